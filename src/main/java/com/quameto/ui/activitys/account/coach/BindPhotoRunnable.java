/*
 * Binds one picked photo into the image slot at a given index, and can be posted to run later. The
 * view comes from photos and the path from the PhotoItem at the same index in photoItems, so both
 * lists need matching order and at least index + 1 entries.
 */
package com.quameto.ui.activitys.account.coach;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.PhotoItem;

import java.util.ArrayList;
import java.util.List;

class BindPhotoRunnable implements Runnable{
    final CoachDriverStudyJoinUsActivity activity;

    final List photos;
    final int index;
    final ArrayList photoItems;
    final int focusIndex;

    BindPhotoRunnable(CoachDriverStudyJoinUsActivity activity,List photos, int index, ArrayList photoItems, int focusIndex){
        this.activity = activity;
        this.photos = photos;
        this.index = index;
        this.photoItems = photoItems;
        this.focusIndex = focusIndex;
    }

    @Override
    public void run() {
        SimpleDraweeView image = (SimpleDraweeView) photos.get(index);
        String path = ((PhotoItem) photoItems.get(index)).path;
        // The path is kept as the view's tag, where code in this package reads slot paths back.
        image.setTag(path);
        CoachDriverStudyJoinUsActivity.bind(image, path);
        // Only the slot whose index equals focusIndex takes focus.
        if (index == focusIndex) {
            image.requestFocus();
        }
    }
}
