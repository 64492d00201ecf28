/*
 * Turns the photos chosen for a post into upload items on whatever thread runs it, then sends the
 * list to GroupPostActivity's ImageHandler. A photo with a gif path adds two items, "gif" for the
 * gif file and "gifhead" for its local image. Any other photo is compressed into a temp file and
 * adds one "files" item.
 */
package com.quameto.ui.activitys.examgroup;

import android.os.Message;
import android.text.TextUtils;

import com.quameto.bean.PhotoItem;
import com.quameto.net.CommentItem;
import com.quameto.util.AppHelper;
import com.quameto.util.BitmapLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载发帖选择的照片地址
 */
class ImageUploadRunnable implements Runnable {
    final GroupPostActivity activity;
    private List<PhotoItem> photos;

    public ImageUploadRunnable(final GroupPostActivity activity, List photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void run() {
        List<CommentItem> items = new ArrayList<CommentItem>();
        for (int i = 0; i < photos.size(); i++) {
            PhotoItem item = photos.get(i);
            String fileName;
            if (!TextUtils.isEmpty(item.gifPath)) {
                // Strips the "file:" or "FILE:" prefix so that the rest is used as a plain path;
                // for example "file:/sdcard/a.gif" becomes "/sdcard/a.gif".
                File file = new File(item.gifPath.replace("file:", "").replace("FILE:", ""));
                CommentItem gif = new CommentItem("gif", file);
                items.add(gif);
                File headFile = new File(item.getLocalUrl());
                CommentItem gifHead = new CommentItem("gifhead", headFile);
                items.add(gifHead);
            } else {
                String uri = item.getLocalUrl();
                // The temp name is the photo's index and its last path segment, so "/x/y/a.jpg"
                // becomes "0_a.jpg" and two photos with the same file name get separate temp paths.
                fileName = i + "_" + uri.substring(uri.lastIndexOf('/') + 1);

                String filePath = AppHelper.getTempImagePath(fileName);
                // A photo whose compression fails is skipped without notice, so the list can end
                // up with fewer items than there are photos.
                if (BitmapLoader.compressImage(uri, filePath)) {
                    CommentItem imageItem = new CommentItem("files", new File(filePath));
                    items.add(imageItem);
                }
            }
        }
        // The message is sent even when the list is empty, for example when there were no photos
        // or every compression failed.
        Message msg = activity.ImageHandler.obtainMessage();
        msg.obj = items;
        msg.sendToTarget();
    }
}
