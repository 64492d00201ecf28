/*
 * An image span that draws its drawable vertically centred in the line box and reports font
 * metrics that centre the image on the text line.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // getBounds().bottom is used as the image height. Example: top 0, bottom 40 and an image
        // height of 20 give (40 - 0 - 20) / 2 + 0 = 10, which leaves 10 pixels above and below.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetric = paint.getFontMetricsInt();
            int textHeight = textMetric.bottom - textMetric.top;
            int imageHeight = rect.bottom - rect.top;

            // center the image vertically on the text line
            int fmPtop = -(textHeight/2 + imageHeight/2);
            // Example: a text height of 20 and an image height of 30 give ascent and top of -(10 +
            // 15) = -25, and descent and bottom of 15 - 10 = 5. Integer division truncates odd
            // heights.
            int fmPbot = imageHeight/2 - textHeight/2;
            fm.ascent = fmPtop;
            fm.top = fmPtop;
            fm.bottom = fmPbot;
            fm.descent = fmPbot;
        }
        return rect.right;
    }

}
