/*
 * Creates the cells of the post screen's photo grid. Each cell is a SimpleDraweeView with 5dp
 * rounded corners, a placeholder fitted to the centre, centre-cropped images, no image set yet,
 * its position as view id and a PhotoClickListener.
 */
package com.quameto.ui.activitys.examgroup;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.util.ViewFactory;
import com.wuba.android.lib.commons.DeviceUtil;

class PhotoViewFactory implements ViewFactory {

    /**
     * The task gives access to the activity, both here and in PhotoClickListener through
     * factory.task.activity.
     */
    final InitPhotosRunnable task;

    PhotoViewFactory(final InitPhotosRunnable task) {
        this.task = task;
    }

    @Override
    public View createView(int posion) {
        return createPhotoView(posion);
    }

    public SimpleDraweeView createPhotoView(int position) {
        final SimpleDraweeView sdvIcon = new SimpleDraweeView(task.activity.mContext);
        sdvIcon.getHierarchy().setRoundingParams(
                RoundingParams.fromCornersRadius(DeviceUtil.dip2px(task.activity.mContext, 5)));
        sdvIcon.getHierarchy().setPlaceholderImage(
                task.activity.getResources().getDrawable(R.drawable.default_img),
                ScalingUtils.ScaleType.FIT_CENTER);
        sdvIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // A null URI leaves only the placeholder showing until an image is loaded into the cell.
        sdvIcon.setImageURI((Uri) null);
        // The position becomes the view id, which PhotoClickListener reads back as the index into
        // the activity's items.
        sdvIcon.setId(position);
        sdvIcon.setOnClickListener(new PhotoClickListener(this));
        return sdvIcon;
    }
}
