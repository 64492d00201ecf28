/*
 * Opens PhotoBrowseActivity to preview the goddess cover image of one NewCircleInfo, passing a
 * one-item PhotoItem list and a display mode that turns off deletion.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.PhotoItem;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;

import java.util.ArrayList;

class PhotoPreviewClickListener implements View.OnClickListener {
    final MyStudyFragment fragment;
    final NewCircleInfo circleInfo;
    PhotoPreviewClickListener(MyStudyFragment outerInstance, NewCircleInfo circleInfo) {
        this.fragment = outerInstance;
        this.circleInfo = circleInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mContext, PhotoBrowseActivity.class);
        PhotoItem photoItem = new PhotoItem();
        // Requires circleInfo to carry a goddess; a null getGoddess() throws NullPointerException
        // on click.
        photoItem.path = circleInfo.getGoddess().getCoverimg();
        ArrayList<PhotoItem> uris = new ArrayList<PhotoItem>();
        uris.add(photoItem);
        ArrayList<String> display_model = new ArrayList<>();
        display_model.add("display_model_no_delete");
        intent.putStringArrayListExtra("display_model", display_model);
        intent.putExtra("key_photo_uri", uris);
        // Started from the fragment with request code 102, so the result comes back to this
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 102);
    }
}
