package com.quameto.gifrecord;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Colour quantizer for the GIF encoder: learns a palette of 256 colours for one frame with a
 * self-organising (Kohonen) network, then maps each pixel to its nearest palette entry.
 * <p>
 * Pixels are 3 bytes each; the recorder's frames hold them as B, G, R (its YUV decoding reads the
 * NV21 chroma bytes the other way round, and GifRecorder.saveJpeg swaps them back the same way).
 * The palette comes back in the pixels' byte order, which GifEncoder reverses into the RGB a GIF
 * palette needs. The network samples every quality-th pixel (1 = every pixel, best and slowest;
 * 10 is a good default). Each sample pulls its nearest neuron, and while the learning radius is
 * large also that neuron's neighbours, towards the sample; a per-neuron bias lets rarely winning
 * neurons win too, so the whole palette is used. Learning runs in the constructor.
 */
public class NeuQuant {

    /** Palette size. */
    private static final int NET_SIZE = 256;
    /** Steps through the pixels: a prime that does not divide the pixel count, so samples spread out. */
    private static final int[] PRIMES = {499, 491, 487, 503};
    /** Learning rate and radius shrink in this many steps over the samples. */
    private static final int CYCLES = 100;
    /** Frequency learning rate. */
    private static final double BETA = 1.0 / 1024;
    /** Bias strength, in colour distance units. */
    private static final double GAMMA = 1024;

    private final byte[] pixels;
    private final int length;
    private final int sampleFactor;

    /** Neuron colours, channels in pixel byte order. */
    private final double[][] network = new double[NET_SIZE][3];
    /** How often each neuron wins, estimated. */
    private final double[] freq = new double[NET_SIZE];
    /** Head start of neurons that win less often than they should. */
    private final double[] bias = new double[NET_SIZE];

    /** Learned colours, rounded to bytes. */
    private final int[][] colors = new int[NET_SIZE][3];
    /** Neuron indices sorted by their middle (green) channel. */
    private final Integer[] byGreen = new Integer[NET_SIZE];
    /** For each green value, the first position in byGreen whose green is at least that value. */
    private final int[] greenStart = new int[257];

    /**
     * @param pixels  the frame, 3 bytes a pixel
     * @param len     the number of bytes of pixels to use
     * @param quality sampling factor, 1 to 30
     */
    public NeuQuant(byte[] pixels, int len, int quality) {
        this.pixels = pixels;
        int usable = Math.min(len, pixels == null ? 0 : pixels.length);
        this.length = usable - usable % 3;
        this.sampleFactor = Math.max(1, Math.min(30, quality));
        for (int i = 0; i < NET_SIZE; i++) {
            // Start spread along the grey line from black to white.
            double v = (i * 256.0) / NET_SIZE;
            network[i][0] = v;
            network[i][1] = v;
            network[i][2] = v;
            freq[i] = 1.0 / NET_SIZE;
        }
        learn();
        buildColors();
        buildIndex();
    }

    private void learn() {
        int pixelCount = length / 3;
        if (pixelCount == 0) {
            return;
        }
        int samples = Math.max(1, pixelCount / sampleFactor);
        int step = 3;
        if (pixelCount >= PRIMES[3]) {
            for (int prime : PRIMES) {
                if (pixelCount % prime != 0) {
                    step = 3 * prime;
                    break;
                }
            }
        }
        double alpha = 1.0;
        double alphaDecay = 30 + (sampleFactor - 1) / 3.0;
        double radius = NET_SIZE / 8.0;
        int cycleLength = Math.max(1, samples / CYCLES);
        int pos = 0;
        for (int i = 0; i < samples; i++) {
            int c0 = pixels[pos] & 0xFF;
            int c1 = pixels[pos + 1] & 0xFF;
            int c2 = pixels[pos + 2] & 0xFF;
            int winner = contest(c0, c1, c2);
            pull(winner, alpha, c0, c1, c2);
            int rad = (int) radius;
            if (rad > 1) {
                pullNeighbours(winner, rad, alpha, c0, c1, c2);
            }
            pos += step;
            if (pos >= length) {
                pos -= length;
            }
            if ((i + 1) % cycleLength == 0) {
                alpha -= alpha / alphaDecay;
                radius -= radius / 30;
            }
        }
    }

    /**
     * The neuron that takes this sample: the nearest one once the biases are counted. Updates the
     * win frequencies and biases on the way.
     */
    private int contest(int c0, int c1, int c2) {
        double bestDist = Double.MAX_VALUE;
        double bestBiasDist = Double.MAX_VALUE;
        int nearest = 0;
        int chosen = 0;
        for (int i = 0; i < NET_SIZE; i++) {
            double[] n = network[i];
            double dist = Math.abs(n[0] - c0) + Math.abs(n[1] - c1) + Math.abs(n[2] - c2);
            if (dist < bestDist) {
                bestDist = dist;
                nearest = i;
            }
            double biasDist = dist - bias[i];
            if (biasDist < bestBiasDist) {
                bestBiasDist = biasDist;
                chosen = i;
            }
            double decay = freq[i] * BETA;
            freq[i] -= decay;
            bias[i] += decay * GAMMA;
        }
        freq[nearest] += BETA;
        bias[nearest] -= BETA * GAMMA;
        return chosen;
    }

    private void pull(int index, double amount, int c0, int c1, int c2) {
        double[] n = network[index];
        n[0] += amount * (c0 - n[0]);
        n[1] += amount * (c1 - n[1]);
        n[2] += amount * (c2 - n[2]);
    }

    /**
     * Pulls the neurons within rad of index, less the further they are.
     */
    private void pullNeighbours(int index, int rad, double alpha, int c0, int c1, int c2) {
        int from = Math.max(0, index - rad + 1);
        int to = Math.min(NET_SIZE - 1, index + rad - 1);
        for (int j = from; j <= to; j++) {
            if (j == index) {
                continue;
            }
            double d = (double) (j - index) / rad;
            pull(j, alpha * (1 - d * d), c0, c1, c2);
        }
    }

    private void buildColors() {
        for (int i = 0; i < NET_SIZE; i++) {
            for (int c = 0; c < 3; c++) {
                int v = (int) Math.round(network[i][c]);
                colors[i][c] = v < 0 ? 0 : (v > 255 ? 255 : v);
            }
        }
    }

    private void buildIndex() {
        for (int i = 0; i < NET_SIZE; i++) {
            byGreen[i] = i;
        }
        Arrays.sort(byGreen, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return colors[a][1] - colors[b][1];
            }
        });
        int pos = 0;
        for (int g = 0; g <= 256; g++) {
            while (pos < NET_SIZE && colors[byGreen[pos]][1] < g) {
                pos++;
            }
            greenStart[g] = pos;
        }
    }

    /**
     * The palette, 3 bytes an entry in the pixels' byte order; entry i is the colour of index i.
     */
    public byte[] getColormap() {
        byte[] map = new byte[3 * NET_SIZE];
        int k = 0;
        for (int i = 0; i < NET_SIZE; i++) {
            map[k++] = (byte) colors[i][0];
            map[k++] = (byte) colors[i][1];
            map[k++] = (byte) colors[i][2];
        }
        return map;
    }

    /**
     * The palette index nearest to a pixel given in its byte order, each channel 0 to 255.
     */
    public int getClosestIndex(int c0, int c1, int c2) {
        int best = Integer.MAX_VALUE;
        int bestIndex = 0;
        int g = c1 < 0 ? 0 : (c1 > 255 ? 255 : c1);
        int up = greenStart[g];
        int down = up - 1;
        // Walks outwards in green order; a side stops once its green difference alone is no
        // better than the best distance found.
        while (up < NET_SIZE || down >= 0) {
            if (up < NET_SIZE) {
                int[] col = colors[byGreen[up]];
                int dist = col[1] - c1;
                if (dist >= best) {
                    up = NET_SIZE;
                } else {
                    dist += Math.abs(col[0] - c0) + Math.abs(col[2] - c2);
                    if (dist < best) {
                        best = dist;
                        bestIndex = byGreen[up];
                    }
                    up++;
                }
            }
            if (down >= 0) {
                int[] col = colors[byGreen[down]];
                int dist = c1 - col[1];
                if (dist >= best) {
                    down = -1;
                } else {
                    dist += Math.abs(col[0] - c0) + Math.abs(col[2] - c2);
                    if (dist < best) {
                        best = dist;
                        bestIndex = byGreen[down];
                    }
                    down--;
                }
            }
        }
        return bestIndex;
    }
}
