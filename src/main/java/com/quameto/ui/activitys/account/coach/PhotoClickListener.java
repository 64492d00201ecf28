/*
 * Handles a tap on one slot of a photo grid built by PhotoGridLayoutListener. The grid's type
 * picks the cover or photo mode and the key used to look up already chosen items. An empty slot
 * opens the picker, and a filled slot opens the browser at that slot. Results come back to the
 * activity with request code 1 for the cover and 2 for photos.
 */
package com.quameto.ui.activitys.account.coach;

import android.content.Intent;
import android.view.View;

import com.quameto.R;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener{
    final PhotoGridLayoutListener gridListener;

    PhotoClickListener(PhotoGridLayoutListener gridListener){
        this.gridListener = gridListener;
    }

    @Override
    public void onClick(View v) {
        //添加图片
        ArrayList items = (ArrayList) gridListener.activity.mItemsUris.get(R.id.ImagePickerCoverView == gridListener.type ? "cover" : "photo");
        // A slot with no tag shows no picture, so the tap opens the picker. A tagged slot is
        // already filled, so the tap opens the browser.
        if (v.getTag() == null) {
            if (R.id.ImagePickerCoverView == gridListener.type) {
                Intent intent = new Intent(((CoachDriverStudyJoinUsActivity) gridListener.activity).mContext, PhotoSelectActivity.class);
                // The cover picker is marked with from = 64 and answers under request code 1.
                intent.putExtra("from", 64);
                gridListener.activity.startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(((CoachDriverStudyJoinUsActivity) gridListener.activity).mContext, PhotoSelectActivity.class);
                // selected_num is the current count plus 5, or 5 when nothing is chosen: with 2
                // items it sends 7.
                intent.putExtra("selected_num", items != null && items.size() > 0 ? items.size() + 5 : 5);
                gridListener.activity.startActivityForResult(intent, 2);
            }
        } else {
            Intent intent = new Intent(((CoachDriverStudyJoinUsActivity) gridListener.activity).mContext, PhotoBrowseActivity.class);
            // The list and position are added only when items exist. The view id is the slot index
            // set by PhotoGridLayoutListener.
            if (items != null && items.size() > 0) {
                intent.putExtra("key_photo_uri", items);
                intent.putExtra("current_positon", v.getId());
            }
            // The same request code as the picker lets the activity tell which grid a browse
            // result belongs to.
            gridListener.activity.startActivityForResult(intent, R.id.ImagePickerCoverView == gridListener.type ? 1 : 2);
        }
    }
}
