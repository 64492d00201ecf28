/*
 * Records camera preview frames into an animated GIF and also saves the first decoded frame of
 * each recording as a JPEG. Preview callbacks randomly drop frames and post the rest to a looper
 * thread. There DecodeHandler converts each frame to rotated RGB, gzips it and puts it on the
 * shared frameQueue. An encode thread started by startRecording takes frames back out,
 * decompresses them and feeds them to GifEncoder in parallel batches. The flags recording, paused,
 * drain and encoding are shared by these threads and decide when encoding ends. Events reach the
 * RecorderListener through CallbackHandler as codes 0 to 3.
 */
package com.quameto.gifrecord;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quameto.util.AppHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GifRecorder a utility class for recording a GIF video on android.
 */
public class GifRecorder implements Camera.ErrorCallback, Camera.PreviewCallback, SurfaceHolder.Callback {

    private final int stateIdle = 0x00;
    private final int stateRecording = 0x01;
    private final int stateEncoding = 0x02;
    private final int stateFinished = 0x03;

    /**
     * Assigned on the decode thread once its Looper is prepared; onPreviewFrame posts to it and
     * destroy quits its Looper. It is static, so every recorder shares the one assigned last.
     */
    static Handler decodeHandler;

    RecorderListener listener;
    /**
     * Seconds the decode thread waits for room in frameQueue.
     */
    int frameTimeout = 1;
    /**
     * While true, preview frames are queued and the encode loop keeps running; setDrain clears it.
     */
    boolean recording = false;
    /**
     * Set by startEncodeThread and cleared by EncodeRunnable as it ends, so startEncodeThread
     * starts no second thread while one runs.
     */
    boolean encoding = false;
    private boolean paused = false;
    /**
     * When true, the encode loop stops after its current batch once recording ends, even if frames
     * are still queued; when false, it runs until frameQueue is empty.
     */
    boolean drain = false;
    /**
     * Pixel count passed to chooseSize when picking the preview size.
     */
    private final int targetPixels = 153600;
    private int cameraId = 0;

    private Context context;
    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private boolean previewing;
    /**
     * Created during construction, so messages run on the constructing thread's Looper.
     */
    private Handler callbackHandler = new CallbackHandler(this);
    /**
     * Preview size in camera orientation; frames are rotated after decoding, so the GIF and JPEG
     * use previewHeight as their width.
     */
    int previewWidth;
    int previewHeight;
    int droppedFrames = 0;
    int totalFrames = 0;
    File gifFile;
    File imageFile;
    private Thread decodeThread;


    /**
     * Carries gzip-compressed RGB frames from the decode thread to the encode thread; capacity
     * 500, fair to waiting threads, shared by all instances.
     */
    static ArrayBlockingQueue<byte[]> frameQueue
            = new ArrayBlockingQueue<byte[]>(500, true);
    GifEncoder gifEncoder;

    /**
     * Creates a new GIF recorder that will compose the record frames to an
     * animated GIF image. The output files are saved in the "com.quameto"
     * folder of the public DCIM directory.
     * @param context the context in which the camera is being used.
     * @param cameraId the id of the camera to open.
     * @param previewView a SurfaceView that will be used for previewing recording.
     * @param quality the quality setting passed to the GIF encoder.
     * @param fps the desired frames per second.
     * @param listener a listener that implements the RecorderListener to send callbacks
     * to.
     */
    public GifRecorder(final Context context, int cameraId, SurfaceView previewView, int quality, int fps, RecorderListener listener) {
        this.context = context;
        this.listener = listener;
        this.cameraId = cameraId;

        gifEncoder = new GifEncoder();
        gifEncoder.setRepeat(0);
        gifEncoder.setQuality(quality);
        // Delay in ms by integer division: fps 10 gives 100 and fps 15 gives 66; fps 0 throws
        // ArithmeticException.
        gifEncoder.setDelay(1000/fps);
        this.previewView = previewView;
        surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
        // The decode thread starts at construction and runs until destroy quits its Looper.
        decodeThread=new Thread(new DecodeLoopRunnable(this));
        decodeThread.start();

    }

    int pixelCount(Camera.Size size) {
        return size.height * size.width;
    }

    /**
     * @return returns an output file with a unique file name that depends on the
     * current time and file extension, or null when less than 15 MB of storage
     * are available.
     */
    private File createOutputFile(String extension) {
        // Whole megabytes by integer division, so 15.9 MB passes and 14.99 MB counts as 14 and
        // returns null.
        long size = AppHelper.getAvailableStorageBytes() / 1024L / 1024L;
        if (size < 15) {
            return null;
        }
        File outputFile = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM)
                        + File.separator
                        + "com.quameto");
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        // The name is the millisecond timestamp followed by the extension.
        return new File(outputFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + extension);
    }


    void notifyListener(int eventCode){
        // The message runs later on callbackHandler's thread, not on the caller's.
        Message message=callbackHandler.obtainMessage(eventCode);
        message.sendToTarget();
    }

    /**
     * Converts a buffer that holds a full luma plane followed by interleaved chroma byte pairs,
     * one pair per 2x2 pixel block, then rotates the result. Returns null if any exception occurs,
     * such as an index out of range on a short buffer.
     */
    int[] decodeYuv(byte[] data){
        try{

            final int frameSize = previewWidth * previewHeight;
            int rgb[] = new int[frameSize];
            int yp = 0;
            for (int j = 0; j < previewHeight; j++) {
                for (int i = 0; i < previewWidth; i++) {
                    int y = data[j*previewWidth+i] & 0xff;
                    int uIndex = i / 2;
                    int vIndex = j / 2;
                    // For a 4x2 preview, frameSize is 8; pixel i=3, j=1 reads luma at 7, and with
                    // uIndex 1 and vIndex 0 it reads u at 10 and v at 11; the chroma row advances
                    // once per two luma rows.
                    float u = (data[frameSize + (int) (2*uIndex) + vIndex*previewWidth] & 0xff) - 128.0f;
                    float v = (data[frameSize + 1 + (int) (2*uIndex) + vIndex*previewWidth] & 0xff) - 128.0f;
                    float y1 = y*1.164f - 16.0f;

                    int r=(int)(y1+1.596f*v);
                    int g=(int)(y1-0.813f*v-0.391f*u);
                    int b=(int)(y1+2.018f*u);
                    // Clamps each channel to 0..255, so a sum of -20 becomes 0 and 300 becomes
                    // 255.
                    r = r<0 ? 0 : (r>255 ? 255 : r);
                    g = g<0 ? 0 : (g>255 ? 255 : g);
                    b = b<0 ? 0 : (b>255 ? 255 : b);
                    rgb[yp] = 0xff000000 | (r<<16) | (g<<8) | b;
                    yp++;
                }
            }
            // Arguments are swapped because rotate takes the source row count as srcWidth.
            return rotate(rgb, previewHeight, previewWidth);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rotates 90 degrees clockwise: source row j, column i lands at output row i, column
     * srcWidth-1-j. For a 4-wide, 2-tall source, the top-left pixel ends at row 0, column 1, the
     * top-right corner of a 2-wide, 4-tall result.
     */
    private int[] rotate(int[] srcData, int srcWidth, int srcHeight) {
        int[] tmp = new int[srcWidth * srcHeight];
        for (int i = 0; i < srcHeight; i++) {
            for (int j = 0; j < srcWidth; j++) {
                tmp[srcWidth - 1 - j + srcWidth * i] = srcData[j * srcHeight + i];
            }
        }
        return tmp;
    }

    /**
     * Runs only while imageFile is null, which startRecording resets, so each recording writes its
     * first decoded frame; a null buffer is skipped.
     */
    void saveJpeg(int[] rgbBuffer){
        if (imageFile == null && rgbBuffer != null) {
            int[] ints = rgbBuffer.clone();
            for (int i = 0; i < rgbBuffer.length; i++) {
                // Swaps red and blue, keeps green and forces alpha to 0xFF; e.g. 0xFF102030
                // becomes 0xFF302010.
                ints[i] = 0xFF000000 | rgbBuffer[i] << 16 | rgbBuffer[i] & 0xFF00 | rgbBuffer[i] >> 16 & 0xff;
            }
            Bitmap bitmap = null;
            FileOutputStream fos = null;
            try {
                imageFile = createOutputFile(".jpg");
                // Width previewHeight and height previewWidth match the already rotated pixels.
                bitmap = Bitmap.createBitmap(ints,
                        previewHeight, previewWidth,
                        Bitmap.Config.RGB_565);
                fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                // Sent only after compress returns; any exception before it skips the event.
                notifyListener(3);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                AppHelper.recycleBitmap(bitmap);
                AppHelper.closeQuietly(fos);
            }
        }
    }

    /**
     * toByteArray runs after the finally block, so whatever closing the GZIP stream writes is
     * included; after a write failure the bytes may be partial.
     */
    byte[] gzipCompress(byte[] data){
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;
        try {
            gzipOutputStream = new GZIPOutputStream(arrayOutputStream );
            gzipOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            AppHelper.closeQuietly(gzipOutputStream);
        }
        return arrayOutputStream.toByteArray();
    };

    private byte[] gzipDecompress(byte[] rgb_gzip){
        ByteArrayInputStream bais = new ByteArrayInputStream(rgb_gzip);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        GZIPInputStream gis = null;
        try {
            gis = new GZIPInputStream(bais);
            // Reads 1024-byte chunks until read returns -1; on corrupt input it prints the error
            // and returns what was inflated so far.
            while ((len = gis.read(buffer, 0, 1024)) > 0) {

                out.write(buffer, 0, len);

                Arrays.fill(buffer, (byte) 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            AppHelper.closeQuietly(out);
            AppHelper.closeQuietly(gis);
        }
        return out.toByteArray();
    };

    private final boolean shouldDrop()
    {
        // rand is 1..5 with equal odds and 3, 4 and 5 drop, so about 3 frames in 5 (60%) are
        // dropped.
        int rand = (int)(Math.random() * 5) + 1;
        return (rand > 2);
    }

    /**
     * Waits up to 100 ms; returns null on timeout, an empty entry or interruption, otherwise the
     * decompressed RGB bytes.
     */
    final byte[] pollFrame() {
        byte[] rgb_gzip = null;
        try {
            rgb_gzip =  frameQueue.poll(100, TimeUnit.MILLISECONDS);
            if (rgb_gzip == null || rgb_gzip.length<=0) {
                return null;
            }
            return gzipDecompress(rgb_gzip);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void startEncodeThread() {
        if (!encoding) {
            encoding = true;
            new Thread(new EncodeRunnable(this)).start();
        }
    }

    @Override
    public void onError(final int code, final Camera camera) {
        // Every error code shows the same toast; the camera is not released here.
        Toast.makeText(context, "Couldn't find a camera on this device!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only frames during an unpaused recording are counted or queued.
        if (recording && !paused) {
            totalFrames++;
            if (shouldDrop()) {
                droppedFrames++;
            } else {
                // The preview buffer goes to the decode thread as the message obj; DecodeHandler
                // does not check what.
                decodeHandler.obtainMessage(0, data).sendToTarget();
                // With 10 frames and 6 dropped the log shows 60.0%.
                Log.e("com.xjedt", ">>>>onPreviewFrame " +
                        " Allcount:" + totalFrames + " dropcount:" + droppedFrames + " per:" + (float) droppedFrames / (float) totalFrames * 100 + "%");
            }
        }
    }

    private void releaseCamera() {
        // Nulling camera lets surfaceCreated open it again.
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Sorts the sizes by pixel count and searches them for a size near the
     * given pixel count.
     * @param sizes the list of available sizes to choose from.
     * @param targetPixels the wanted number of pixels.
     */
    public Camera.Size chooseSize(List<Camera.Size> sizes, int targetPixels) {
        // Sorts the caller's list in place, ascending by pixel count.
        Collections.sort(sizes, new SizeComparator(this));
        int lo = 0;
        int hi = sizes.size() - 1;
        int idx;
        // Halving search that narrows lo and hi; an exact pixel match returns at once. diff is
        // measured before a bound moves, so the loop ends after the step taken with a gap of 2 or
        // less.
        while (lo != hi) {
            idx = (lo + hi) / 2;
            int diff = hi - lo;
            int idxPixels = pixelCount(sizes.get(idx));
            if (targetPixels == idxPixels) {
                return sizes.get(idx);
            } else if (targetPixels <= idxPixels) {
                hi = idx;
            } else {
                lo = idx;
            }
            if (diff <= 2) {
                break;
            }
        }
        Camera.Size res;
        // Picks hi when the target exceeds the mean of the two remaining counts. With counts 100,
        // 200, 400, 800 and target 300 the search stops at 200 and 400; the mean 300 is not below
        // 300, so 200 is returned, while target 350 returns 400. A single-size list skips the loop
        // and returns that size.
        if ((pixelCount(sizes.get(hi)) + pixelCount(sizes.get(lo))) / 2 < targetPixels) {
            res = sizes.get(hi);
        } else {
            res = sizes.get(lo);
        }
        return res;
    }

    /**
     * Stops recording with drain set, so encoding ends after its current batch, then ends the
     * decode thread, which this instance does not start again.
     */
    public void destroy() {
        releaseCamera();
        setDrain(true);
        decodeHandler.getLooper().quit();
    }

    /**
     * Always clears recording and paused; drain false lets the encode thread finish every queued
     * frame.
     */
    public void setDrain(boolean drain) {
        this.recording = false;
        this.paused = false;
        this.drain = drain;
    }


    /**
     * Drops alpha and writes 3 bytes per pixel in R, G, B order, e.g. 0xFF102030 gives 0x10, 0x20,
     * 0x30.
     */
    protected byte[] toRgbBytes(int[] pixels) {

        byte r;
        byte g;
        byte b;
        byte[] result = new byte[pixels.length * 3];

        int position = 0;
        for (int pixel : pixels) {
            r = (byte) ((pixel >> 16) & 0xFF);
            g = (byte) ((pixel >> 8) & 0xFF);
            b = (byte) ((pixel >> 0) & 0xFF);
            result[position++] = r;
            result[position++] = g;
            result[position++] = b;
        }
        return result;
    }

    public void setPaused(boolean paused){
        if(this.paused!=paused){
            this.paused=paused;
            // Posts code 2 when pausing and 0 when resuming; setting the current state again posts
            // nothing.
            notifyListener(this.paused ? 2 : 0);
        }
    }



    public boolean startRecording() {
        // Reset so the first decoded frame of this recording becomes the JPEG.
        imageFile = null;
        gifFile = createOutputFile(".gif");
        // Fails when fewer than 15 MB are free or the folder is missing; recording stays false.
        if (gifFile == null || !gifFile.getParentFile().isDirectory())
            return false;
        recording = true;
        paused = false;
        // Starts the encode thread unless encoding is already set.
        startEncodeThread();
        return true;
    }



    public boolean isRecording() {
        return recording;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the camera only when none is held.
            if (camera == null) {
                camera = Camera.open(cameraId);
                camera.setErrorCallback(this);
                Camera.Parameters parameters = camera.getParameters();
                // The chosen size sets previewWidth and previewHeight used by decoding.
                Camera.Size previewSize = chooseSize(
                        parameters.getSupportedPreviewSizes(),
                        targetPixels);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
                ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
                // Sets the view's height parameter to the display width.
                layoutParams.height = context.getResources().getDisplayMetrics().widthPixels;
                if(parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
                    camera.setDisplayOrientation(0);
                }else{
                    // Portrait turns only the on-screen preview; decodeYuv rotates the frame bytes
                    // separately.
                    camera.setDisplayOrientation(90);
                }

                camera.setParameters(parameters);
                camera.setPreviewDisplay(surfaceHolder);
                // onPreviewFrame receives frames once surfaceChanged starts the preview.
                camera.setPreviewCallback(this);
            }
        } catch(IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseCamera();
            Toast.makeText(context, "Couldn't find a camera on this device!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Starts the preview once; later surface changes are ignored while previewing.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
}
