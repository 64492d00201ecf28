package com.quameto.ui.activitys.examgroup.photo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wuba.android.lib.commons.ToastUtil;

/**
 * Image helpers of the photo screens: a new image entry in the shared pictures collection that a
 * camera or crop app may write into, and the system crop screen for a head picture.
 */
public class CropHelper {

    /** Side of the square head picture, in pixels. */
    private static final int HEAD_SIZE = 200;

    private CropHelper() {
    }

    /**
     * Opens the crop screen for source (square, HEAD_SIZE pixels); its answer arrives in the
     * activity's onActivityResult under requestCode with the cropped bitmap as "data". Returns
     * where the cropped picture is also saved, or null when no crop screen could be opened.
     */
    public static Uri cropImage(Activity activity, Uri source, int requestCode) {
        Uri output = newImageUri(activity, "head_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(toContentUri(activity, source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", HEAD_SIZE);
        intent.putExtra("outputY", HEAD_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                throw new IllegalStateException("no crop activity");
            }
            activity.startActivityForResult(intent, requestCode);
            return output;
        } catch (RuntimeException e) {
            ToastUtil.show(activity, "无法裁剪图片");
            if (output != null) {
                activity.getContentResolver().delete(output, null, null);
            }
            return null;
        }
    }

    /**
     * A new, empty JPEG entry in the shared pictures collection, or null when none can be made.
     */
    static Uri newImageUri(Context context, String prefix) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, prefix + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The file path of a media-store image, or null when it has none.
     */
    static String queryPath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no such entry
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The media-store uri of a file:// image the media store knows (other apps may not be handed
     * file uris), otherwise uri as it is.
     */
    static Uri toContentUri(Context context, Uri uri) {
        if (uri == null || !"file".equalsIgnoreCase(uri.getScheme())) {
            return uri;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                    new String[]{uri.getPath()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            // not in the media store
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }
}
