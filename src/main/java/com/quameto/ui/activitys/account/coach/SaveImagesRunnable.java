package com.quameto.ui.activitys.account.coach;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.util.AppHelper;
import com.quameto.util.BitmapLoader;

import java.util.List;

class SaveImagesRunnable implements Runnable{
    final CoachDriverStudyJoinUsActivity activity;

    SaveImagesRunnable(CoachDriverStudyJoinUsActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bmp = null;
        /**
         * 压缩图片，转成base64格式
         */
        List cover;
        // The cover is skipped when there is no cover list, or when its first slot is null or has
        // no tag. mCoverStr then stays as it was.
        if ((cover = (List) activity.mMultiPics.get("cover")) == null || cover.get(0) == null || ((SimpleDraweeView) cover.get(0)).getTag() == null) {
        } else {
            String path = (String) ((SimpleDraweeView) cover.get(0)).getTag();
            if (path != null && path.startsWith("http://")) {
                /**
                 * 网络图片
                 */
                activity.mCoverStr = path;
            } else {
                /**
                 * 在本机目录
                 */
                bmp = BitmapLoader.load(path.replace("file:", "").replace("FILE:", ""));
                // The file was loaded with any file: or FILE: prefix removed, so
                // file:/sdcard/a.jpg loads as /sdcard/a.jpg.
                activity.mCoverStr = AppHelper.bitmapToBase64(bmp, 75, Bitmap.CompressFormat.JPEG, false);
                // Recycled right after encoding, since only the string is kept.
                bmp.recycle();
            }
        }

        //只处理已选中的图片
        List list;
        if ((list = (List) activity.mMultiPics.get("photo")) != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                SimpleDraweeView v = (SimpleDraweeView) list.get(i);
                // A slot without a tag was never filled, so its mMultiPhotoStr entry stays
                // untouched. Index i keeps each string at its slot's position, so the array needs
                // at least as many entries as the list.
                if (v != null && v.getTag() != null) {
                    String path = (String) v.getTag();
                    if (path != null && path.startsWith("http://")) {
                        activity.mMultiPhotoStr[i] = path;
                    } else {
                        bmp = BitmapLoader.load(path.replace("file:", "").replace("FILE:", ""));
                        activity.mMultiPhotoStr[i] = AppHelper.bitmapToBase64(bmp, 75, Bitmap.CompressFormat.JPEG, false);
                        bmp.recycle();
                    }
                }
            }
        }
        // Sent only after both the cover and the photos are processed.
        activity.mHandler.sendEmptyMessage(161);
    }
}
