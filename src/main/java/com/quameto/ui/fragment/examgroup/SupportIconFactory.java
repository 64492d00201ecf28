/*
 * Creates each icon in MyStudyFragment's ngvSupportIcons grid: it inflates layout_room_member_item
 * as a SimpleDraweeView and loads the image URI at the given position of the runnable's item list,
 * which must be a String.
 */
package com.quameto.ui.fragment.examgroup;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.util.ViewFactory;

class SupportIconFactory implements ViewFactory<View> {
    final SupportIconsRunnable runnable;

    SupportIconFactory(SupportIconsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public View createView(int position) {
        SimpleDraweeView draweeView = (SimpleDraweeView) View.inflate(runnable.fragment.mContext, R.layout.layout_room_member_item, null);
        draweeView.setImageURI(Uri.parse((String) runnable.items.get(position)));
        return draweeView;
    }
}
