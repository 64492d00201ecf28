/*
 * Inflates one icon view per grid item and loads into it the image whose URI string sits at that
 * index in the runnable's items list; the cast assumes items holds strings.
 */
package com.quameto.ui.activitys.examgroup;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.util.ViewFactory;

class GiftIconFactory implements ViewFactory<View> {

    final GiftIconsRunnable runnable;
    GiftIconFactory(GiftIconsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public View createView(int item) {
        SimpleDraweeView imageView = (SimpleDraweeView) View.inflate(runnable.activity.mContext, R.layout.student_list_icons, null);
        imageView.setImageURI(Uri.parse((String) runnable.items.get(item)));
        return imageView;
    }
}
