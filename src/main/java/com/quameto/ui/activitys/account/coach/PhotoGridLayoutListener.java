/*
 * Builds a grid of image slots inside a FrameLayout once that layout has been measured. The views
 * go into the activity's mMultiPics under "cover" or "photo". SaveImagesRunnable later reads them
 * from there. Each slot gets its index as id and a PhotoClickListener, so a tap knows its grid and
 * position.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

class PhotoGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final CoachDriverStudyJoinUsActivity activity;
    final FrameLayout layout;
    final int type;

    PhotoGridLayoutListener(CoachDriverStudyJoinUsActivity activity, FrameLayout layout, int type){
        this.activity = activity;
        this.layout = layout;
        this.type = type;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the grid is built on the first layout pass only. Each later pass
        // would otherwise add another set of views.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The cover grid gets one slot, stored under "cover". Any other type gets four slots,
        // stored under "photo". Spacing is 6 dp.
        final List<SimpleDraweeView> views = activity.CreateGridView(activity.mContext, R.id.ImagePickerCoverView == type ? 1 : 4, 4, DeviceUtil.dpToPx(activity.mContext, 6), 1.0f, layout);
        /**
         *photo封面
         */
        List list;
        // The list is created on first use and stored under the same key, so later readers of
        // mMultiPics find these views.
        if ((list = (List) activity.mMultiPics.get(R.id.ImagePickerCoverView == type ? "cover" : "photo")) == null) {
            list = new ArrayList<SimpleDraweeView>(R.id.ImagePickerCoverView == type ? 1 : 4);
            activity.mMultiPics.put(R.id.ImagePickerCoverView == type ? "cover" : "photo", list);
        }
        // addAll appends: if a list already existed under this key, the new views follow the old
        // ones and the numbering below covers both.
        list.addAll(views);
        for (int i = 0; i < list.size(); i++) {
            SimpleDraweeView v = (SimpleDraweeView) list.get(i);
            // Only the first slot starts visible, and the rest stay hidden.
            if (i != 0) {
                v.setVisibility(View.GONE);
            }
            // The id equals the slot index, which PhotoClickListener sends as the browse position.
            v.setId(i);
            PhotoClickListener photoClickListener = new PhotoClickListener(this);
            v.setOnClickListener(photoClickListener);
        }
    }
}
