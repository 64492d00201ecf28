/*
 * Builds the post screen's photo grid inside the given layout, with cells made by PhotoViewFactory
 * and 6dp spacing, and stores it in mPhotos. It then applies a FeelItem passed in the launching
 * intent under "choiceIcon", if there is one.
 */
package com.quameto.ui.activitys.examgroup;

import android.widget.FrameLayout;

import com.quameto.ui.views.dialog.FeelItem;
import com.quameto.util.PhotoGridHelper;
import com.wuba.android.lib.commons.DeviceUtil;

import java.io.Serializable;

class InitPhotosRunnable implements Runnable {

    final GroupPostActivity activity;
    final FrameLayout layout;

    InitPhotosRunnable(final GroupPostActivity activity, final FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        int gridSpace = DeviceUtil.dip2px(activity.mContext, 6);
        activity.mPhotos = PhotoGridHelper.createGrid(9, 5, gridSpace, 1.0f, layout,
                new PhotoViewFactory(this));
        // A Serializable of any other type under "choiceIcon" would throw ClassCastException at
        // the cast below.
        Serializable extra = activity.getIntent().getSerializableExtra("choiceIcon");
        if (null != extra) {
            activity.handlerChoice((FeelItem) extra);
        }
    }
}
