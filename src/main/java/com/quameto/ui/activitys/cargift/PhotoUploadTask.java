/*
 * Background job that compresses each selected photo into a temp file named after the original,
 * keeps only those that compressed, and sends the list to the activity's handler as message 0 with
 * the first photo's local path under the "url" bundle key.
 */
package com.quameto.ui.activitys.cargift;

import android.os.Bundle;
import android.os.Message;

import com.quameto.bean.PhotoItem;
import com.quameto.net.CommentItem;
import com.quameto.util.AppHelper;
import com.quameto.util.BitmapLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PhotoUploadTask implements Runnable {
    final CarGiftActivity activity;
    private List<PhotoItem> photos;

    public PhotoUploadTask(CarGiftActivity carGiftActivity, List list) {
        activity = carGiftActivity;
        this.photos = list;
    }

    @Override
    public void run() {
        List<CommentItem> photoList = new ArrayList<CommentItem>();
        for (int i = 0; i < photos.size(); i++) {
            PhotoItem item = photos.get(i);
            // The temp name is the part after the last '/', e.g. /sdcard/DCIM/a.jpg gives a.jpg; a
            // path with no '/' keeps the whole string because lastIndexOf returns -1.
            String path = AppHelper
                    .getTempImagePath(
                            item.getLocalUrl().substring(item.getLocalUrl().lastIndexOf('/') + 1));
            boolean result = BitmapLoader.compressImage(item.getLocalUrl(), path);
            if (result) {
                photoList.add(new CommentItem("cardpics", new File(path)));
            }
        }
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 0;
        msg.obj = photoList;
        Bundle bundle = new Bundle();
        bundle.putString("url", photos.get(0).getLocalUrl());
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
