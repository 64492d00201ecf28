/*
 * Fresco postprocessor that, after a question image is decoded, resizes the linked
 * SimpleDraweeView to suit both the bitmap and the screen. setDraweeView must be called before
 * processing, because process reads the view's LinearLayout params and posts the result back to
 * that view.
 */
package com.quameto.ui.fragment.exerices;

import android.graphics.Bitmap;
import android.os.Build;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.wuba.android.lib.commons.ScreenUtils;

class ImagePostprocessor extends BasePostprocessor {
    SimpleDraweeView draweeView;
    final QuestionBaseFragment fragment;

    ImagePostprocessor(QuestionBaseFragment questionbasefragment)
    {
        super();
        fragment = questionbasefragment;
    }

    public String getName()
    {
        return "Postprocessor";
    }

    // Sizes the image view to fit the screen, capped at a third of the screen height
    public void process(Bitmap bitmap)
    {
        // Bitmap.setHasAlpha only exists from API 12, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 12)
            bitmap.setHasAlpha(true);
        int i = 2 * fragment.getResources().getDimensionPixelSize(0x7f070080);
        int j = bitmap.getWidth();
        int k = bitmap.getHeight();
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)draweeView.getLayoutParams();
        int l = ScreenUtils.getScreenWidth(fragment.mContext);
        int i1 = ScreenUtils.getScreenHeight(fragment.mContext);
        // The available width is the screen width less twice a dimension resource, and k1 is the
        // height cap, one third of the screen height.
        int j1 = l - i;
        int k1 = i1 / 3;
        // Tall image on a wide screen: with a 1080x1920 screen, k1 is 640, so a 400x800 bitmap
        // gets height 960 and width 480 here, and the cap below then shrinks it to 320x640.
        if (k > k1 && l > 15 * j / 10)
        {
            int i2 = k1 * 15 / 10;
            layoutparams.width = j * i2 / k;
            layoutparams.height = i2;
        } else
        if (j < 300 && l > 2 * j)
        {
            // Images narrower than 300 px are doubled when the screen is more than twice as wide,
            // so a 200x100 bitmap becomes 400x200.
            layoutparams.width = 2 * j;
            layoutparams.height = layoutparams.width * k / j;
        } else
        {
            // Otherwise the image spans the available width and keeps its aspect ratio, using
            // integer division.
            layoutparams.width = j1;
            layoutparams.height = j1 * k / j;
        }
        if (layoutparams.height > k1)
        {
            layoutparams.width = k1 * layoutparams.width / layoutparams.height;
            layoutparams.height = k1;
        }
        // View.post makes the layout change run on the view's UI thread.
        draweeView.post(new ApplyLayoutParamsTask(this, layoutparams));
    }

    public void setDraweeView(SimpleDraweeView simpledraweeview)
    {
        draweeView = simpledraweeview;
    }
}
