/*
 * Shows the image named by the imguri extra full screen in a PhotoDraweeView, closes it when
 * tapped, and uses a fade transition on finish.
 */
package com.quameto.ui.activitys.exercise;

import android.net.Uri;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.views.photodraweeview.PhotoDraweeView;

/**
 * 类说明 </br>大图预览
 */
public class ExericesImageActivity extends BaseActivity {

    PhotoDraweeView mDraweeView;

    @Override
    protected void afterOnCreate() {
        mDraweeView = (PhotoDraweeView)findViewById(R.id.draweeview);
        // Uri.parse throws on a null string, so callers must always pass the imguri extra.
        Uri uri = Uri.parse(getIntent().getStringExtra("imguri"));
        mDraweeView.setImageURI(uri);
        mDraweeView.setOnViewTapListener(new PhotoTapFinishListener(this));
    }

    @Override
    protected int getContentResId() {
        return R.layout.exericesimageactivity;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.night_activity_fade_in, R.anim.night_activity_faded_out);
    }
}
