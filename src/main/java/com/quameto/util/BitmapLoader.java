package com.quameto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quameto.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures the user picked (a file path, a "file://" or a "content://" address) at a
 * bounded size, and writes upload copies of them.
 */
public class BitmapLoader {

    /** Longest side of pictures loaded for upload. */
    static final int MAX_SIDE = 1280;

    /** JPEG quality of upload copies. */
    static final int UPLOAD_QUALITY = 80;

    private BitmapLoader() {
    }

    /**
     * Icon of a question type of the classification practice, chosen by the words of its name
     * (true/false, single choice, multiple choice, picture, animation); other types share one icon.
     */
    public static int getIconResId(String type) {
        if (type == null) {
            return com.quameto.R.drawable.practical_tong;
        }
        if (type.contains("判断")) {
            return com.quameto.R.drawable.practical_ke;
        } else if (type.contains("单选")) {
            return com.quameto.R.drawable.practical_xing;
        } else if (type.contains("多选")) {
            return com.quameto.R.drawable.practical_yi;
        } else if (type.contains("图")) {
            return com.quameto.R.drawable.practical_lu;
        } else if (type.contains("动画") || type.contains("视频")) {
            return com.quameto.R.drawable.practical_she;
        }
        return com.quameto.R.drawable.practical_tong;
    }

    /** The picture with its longest side at most 1280 px, or null when it can't be read. */
    public static Bitmap load(String path) {
        return decodeBitmap(path, MAX_SIDE, MAX_SIDE);
    }

    /**
     * The picture scaled down (keeping its proportions) to fit width x height, or null when it
     * can't be read. It is decoded with a power-of-two sample size first, so large pictures never
     * load at full size.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Writes a JPEG copy of the picture at src, at most 1280 px on its longest side, to the file
     * dst. False when src can't be read or dst can't be written.
     */
    public static boolean compressImage(String src, String dst) {
        Bitmap bitmap = load(src);
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(dst);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        } catch (IOException e) {
            Logger.error("BitmapLoader", "can't write " + dst, e);
            return false;
        } finally {
            AppHelper.closeQuietly(out);
            bitmap.recycle();
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("content://")) {
            Context context = App.getInstance();
            InputStream in = null;
            try {
                in = context.getContentResolver().openInputStream(Uri.parse(path));
                return BitmapFactory.decodeStream(in, null, options);
            } catch (FileNotFoundException e) {
                return null;
            } finally {
                AppHelper.closeQuietly(in);
            }
        }
        String file = path.startsWith("file://") ? Uri.parse(path).getPath() : path;
        return BitmapFactory.decodeFile(file, options);
    }
}
