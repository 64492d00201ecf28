package com.quameto.gifrecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a GIF89a stream in this order: start(), addFrame() once per frame, then finish().
 */
public class GifEncoder {
    protected int width; // image size
    protected int height;
    protected int transparentIndex; // palette index of the transparent color
    protected int colorDepth; // number of bit planes
    protected int offsetX = 0, offsetY = 0; // image position
    protected int transparentColor = -1; // transparent color (-1 for none)
    protected int repeat = -1; // no repeat (-1) for repeat count (0 for infinite loop)
    protected int frameDelay = 0; // delay between frames in hundredths of a second
    protected OutputStream outputStream;
    protected boolean started = false; // ready to output frames
    protected int paletteDepth = 7; // color table size bits
    protected int disposal = -1; // frame disposal code (-1 for default)
    protected boolean closeStream = false; // close stream when finished
    protected boolean firstFrame = true;
    protected boolean sizeSet = false; // if false, size is taken from start()
    protected int quality = 10; // Smaller -> better

    /**
     * Returns index of the used palette color closest to c (RGB), or -1 without a color table
     */
    protected int findClosestColor(int c, byte[] colorTable, boolean[] usedColors) {
        if (colorTable == null) {
            return -1;
        }
        // Splits the packed 0xRRGGBB color, for example 0x336699 gives r=51, g=102, b=153.
        int r = (c >> 16) & 0xFF;
        int g = (c >> 8) & 0xFF;
        int b = (c >> 0) & 0xFF;
        int minpos = 0;
        // This start value is larger than the largest possible distance, 3*255*255 = 195075, so
        // any used entry beats it.
        int dmin = 256 * 256 * 256;

        for (int i = 0, len = colorTable.length; i < len;) {
            int dr = r - (colorTable[i++] & 0xFF);
            int dg = g - (colorTable[i++] & 0xFF);
            // After the two increments, i points at the blue byte, i = 3j+2, so i/3 gives entry j.
            int db = b - (colorTable[i] & 0xFF);
            int d = dr * dr + dg * dg + db * db;
            // If no entry is marked as used, 0 is returned.
            int index = i / 3;
            if (usedColors[index] && (d < dmin)) {
                dmin = d;
                minpos = index;
            }
            i++;
        }
        return minpos;
    }

    /**
     * Quantizes the pixels into a frame holding a color table and LZW-compressed index data.
     */
    protected GifFrame prepareFrame(byte[] pixels) {
        GifFrame curFrame = new GifFrame();
        int pixelslen = pixels.length;
        // Pixels are 3 bytes each. Any 1 or 2 trailing bytes are ignored.
        int nPix = pixelslen / 3;
        byte[] indexedPixels = new byte[nPix];
        NeuQuant nq = new NeuQuant(pixels, pixelslen, quality);
        // initialize quantizer
        curFrame.colorTable = nq.getColormap(); // map BGR to RGB (in-place): "BGR" to
                                                // "RGB"
        byte temp = 0;
        boolean[] usedColors = new boolean[256];
        // Swapping the bytes flips each entry in place, for example (B,G,R) becomes (R,G,B).
        for (int i = 0; i < curFrame.colorTable.length; i += 3) {
            temp = curFrame.colorTable[i];
            curFrame.colorTable[i] = curFrame.colorTable[i + 2];
            curFrame.colorTable[i + 2] = temp;
            usedColors[i / 3] = false; // 有可能颜色表中的颜色个数小于3 * 256
        }
        // map image pixels to new palette
        int k = 0;
        for (int i = 0; i < nPix; i++) {
            // The three increments consume one pixel's bytes in order.
            int index = nq.getClosestIndex(pixels[k++] & 0xff, pixels[k++] & 0xff, pixels[k++] & 0xff);
            usedColors[index] = true;
            indexedPixels[i] = (byte) index;
        }
        // Both depths are reset on every frame, so a table size of 2^(7+1) = 256 entries is always
        // declared.
        colorDepth = 8;
        paletteDepth = 7;
        // Only palette entries that some pixel actually uses can become transparent.
        if (transparentColor != -1) {
            transparentIndex = findClosestColor(transparentColor, curFrame.colorTable, usedColors);
        }
        // The encoder output is captured in memory and stored in the frame. Write errors are only
        // printed.
        LzwEncoder encoder = new LzwEncoder(width, height, indexedPixels, colorDepth);
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        try {
            encoder.writeHeader(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                tmp.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        curFrame.imageData = tmp.toByteArray();
        return curFrame;
    }

    /**
     * Sets the delay between frames in milliseconds (stored in hundredths of a second).
     */
    public void setDelay(int ms) {
        // Integer division truncates, for example 250 ms gives 25, and 5 ms gives 0.
        frameDelay = ms / 10;
    }

    /**
     * Sets the quality passed to the color quantizer. Values below 1 become 1;
     * 10 is the default.
     */
    public void setQuality(int quality) {
        this.quality = (quality <= 0) ? 1 : quality;
    }

    /**
     * Sets the GIF frame size. If this method is not invoked,
     * the size passed to start() is used.
     */
    public void setSize(int w, int h) {
        width = w;
        height = h;
        // Values below 1 fall back to 320x240.
        if (width < 1) {
            width = 320;
        }
        if (height < 1) {
            height = 240;
        }
        // Once set, a later start() keeps this size instead of its own arguments.
        sizeSet = true;
    }

    /**
     * Writes string to output stream
     */
    protected void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Only the low 8 bits of each char are written, so the string must be ASCII.
            outputStream.write((byte) s.charAt(i));
        }
    }

    /**
     * Writes the GIF trailer and flushes the output. The stream
     * is closed only when closeStream is set.
     */
    public boolean finish() {
        if (!started) {
            return false;
        }
        boolean ok = true;
        // Clearing the flag first means later addFrame() or finish() calls return false even if
        // the write fails.
        started = false;
        try {
            // The trailer byte 0x3B ends the GIF.
            outputStream.write(0x3b); // gif trailer
            outputStream.flush();
            if (closeStream) {
                outputStream.close();
            }
        } catch (IOException e) {
            ok = false;
        }

        // The state is reset so the encoder can start() again. The size and sizeSet are kept.
        transparentIndex = 0;
        outputStream = null;
        closeStream = false;
        firstFrame = true;
        return ok;
    }

    /**
     * Writes the next GIF frame. The first frame also writes the logical
     * screen descriptor, the global color table and, if a repeat count is
     * set, the Netscape extension.
     */
    public boolean addFrame(GifFrame imageFrame) {
        // Frames are rejected before start() succeeds and after finish().
        if ((imageFrame == null) || !started) {
            return false;
        }
        boolean ok = true;
        try {
            // The global table and loop extension must come before the first frame's control
            // extension, as GIF requires.
            if (firstFrame) {
                writeLogicalScreenDescriptor();
                writePalette(imageFrame.colorTable);
                if (repeat >= 0) {
                    writeNetscapeExtension();
                }
            }
            writeGraphicControlExt();
            writeImageDescriptor();
            // Later frames carry their own table right after the image descriptor.
            if (!firstFrame) {
                writePalette(imageFrame.colorTable);
            }
            writePixels(imageFrame.imageData);
            firstFrame = false;
        } catch (IOException e) {
            ok = false;
        }
        return ok;
    }

    /**
     * Initiates GIF file creation on the given stream. The stream
     * is not closed automatically.
     */
    public boolean start(OutputStream os, int w, int h) {
        if (os == null) {
            return false;
        }
        boolean ok = true;
        // The caller keeps ownership of the stream, and finish() will not close it.
        closeStream = false;
        outputStream = os;
        if (!sizeSet) {
            setSize(w, h);
        }
        try {
            writeString("GIF89a"); // header
        } catch (IOException e) {
            ok = false;
        }
        // On a failed header write, the encoder stays not started.
        return started = ok;
    }

    /**
     * Writes Graphic Control Extension
     */
    protected void writeGraphicControlExt() throws IOException {
        outputStream.write(0x21); // extension introducer
        outputStream.write(0xf9); // GCE label
        outputStream.write(4); // data block size
        int packed;
        int transp;
        // With a transparent color, disposal 2 is used unless disposal was set explicitly.
        if (transparentColor == -1) {
            transp = 0;
            packed = 0;
        } else {
            transp = 1;
            packed = 2;
        }
        if (disposal >= 0) {
            packed = disposal & 7; // disposal method
        }
        // Disposal occupies bits 2-4, for example disposal 2 with transparency gives 2<<2 | 1 =
        // 0x09.
        packed <<= 2;
        outputStream.write(packed | transp); // disposal method and transparency flag
        writeShort(frameDelay); // delay x 1/100 sec
        outputStream.write(transparentIndex); // transparent color index
        outputStream.write(0); // block terminator
    }

    /**
     * Sets the number of times the set of GIF frames
     * should be played; 0 means play indefinitely. By default
     * no loop extension is written. Must be invoked before the first
     * image is added.
     */
    public void setRepeat(int iter) {
        // Negative counts are ignored, so the loop extension stays off.
        if (iter >= 0) {
            repeat = iter;
        }
    }

    /**
     * Writes Color Table
     */
    protected void writePalette(byte[] colorTable) throws IOException {
        outputStream.write(colorTable, 0, colorTable.length);
        // Pads the table to 256 RGB entries to match the declared size. A 600-byte table gets 168
        // zero bytes.
        int n = (3 * 256) - colorTable.length;
        for (int i = 0; i < n; i++) {
            outputStream.write(0);
        }
    }

    /**
     * Writes Image Descriptor
     */
    protected void writeImageDescriptor() throws IOException {
        outputStream.write(0x2c); // image separator
        writeShort(offsetX); // image position x,y
        writeShort(offsetY);
        writeShort(width); // image size
        writeShort(height);
        // packed fields
        if (firstFrame) {
            // no LCT - GCT is used for first (or only) frame
            outputStream.write(0);
        } else {
            // specify normal LCT
            outputStream.write(0x80 | // 1 local color table 1=yes
                    0 | // 2 interlace - 0=no
                    0 | // 3 sorted - 0=no
                    0 | // 4-5 reserved
                    paletteDepth); // 6-8 size of color table
        }
    }

    /**
     * Writes already encoded pixel data
     */
    protected void writePixels(byte[] pixels) throws IOException {
        outputStream.write(pixels);
    }

    /**
     * Writes Logical Screen Descriptor
     */
    protected void writeLogicalScreenDescriptor() throws IOException {
        //逻辑屏幕宽度
        writeShort(width);
        //逻辑屏幕高度
        writeShort(height);
        // packed fields: global color table, color resolution 7, not sorted, table size paletteDepth
        outputStream.write(0xf0 | paletteDepth);
        //背景色索引
        outputStream.write(0); // background color index
        //象素纵横比
        outputStream.write(0); // pixel aspect ratio - assume 1:1
    }

    /**
     * GIF numbers are little-endian, for example 320 is written as 0x40, 0x01.
     */
    protected void writeShort(int value) throws IOException {
        outputStream.write(value & 0xff);
        outputStream.write((value >> 8) & 0xff);
    }

    /**
     * Writes Netscape application extension to define
     * repeat count.
     */
    protected void writeNetscapeExtension() throws IOException {
        outputStream.write(0x21); // extension introducer
        outputStream.write(0xff); // app extension label
        outputStream.write(11); // block size
        // The 11-byte identifier matches the block size above.
        writeString("NETSCAPE" + "2.0"); // app id + auth code
        outputStream.write(3); // sub-block size
        outputStream.write(1); // loop sub-block id
        // Writes the repeat count as set by setRepeat.
        writeShort(repeat); // loop count (extra iterations, 0=repeat forever)
        outputStream.write(0); // block terminator
    }
}
