/*
 * Shows a circular image and paints a VIP badge on top of it. The ring itself is not drawn here:
 * applyRounding gives the Drawee hierarchy circular rounding params with a 2 dp border, and these
 * are rebuilt whenever the ring or VIP flag changes. onDraw lets the image draw first. Then, only
 * for a VIP, it fills a badge shape in the VIP colour, and that shape's rect also positions the
 * centred label.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A round avatar. setShowRing draws a ring around it (gold for a VIP, white otherwise); setIsVip
 * adds the VIP mark, whose look setVipIconType picks: VIP_ICON a round "V" badge at the lower
 * right, VIP_ICON_TYPE a "VIP" tag across the bottom, VIP_ICON_TYPE_VIP a larger "VIP" tag at the
 * lower right. Everything is drawn in code.
 */
public class RingDraweeView extends SimpleDraweeView {

    public static final int VIP_ICON = 0;
    public static final int VIP_ICON_TYPE = 1;
    public static final int VIP_ICON_TYPE_VIP = 2;

    private static final int COLOR_VIP = Color.rgb(0xF5, 0xB4, 0x1E);
    private static final int COLOR_RING = Color.WHITE;

    private boolean showRing = true;
    private boolean isVip = false;
    private int vipIconType = VIP_ICON;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by onDraw and drawText: the badge shape sets it, and the label is centred in it.
     */
    private final RectF rect = new RectF();

    public RingDraweeView(Context context) {
        super(context);
        init();
    }

    public RingDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        badgePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        applyRounding();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void applyRounding() {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // Skips rounding when there is no hierarchy yet.
        if (hierarchy == null) {
            return;
        }
        // Built fresh on each call, so turning the ring off also removes the border.
        RoundingParams params = RoundingParams.asCircle();
        if (showRing) {
            params.setBorder(isVip ? COLOR_VIP : COLOR_RING, dp(2));
        }
        hierarchy.setRoundingParams(params);
    }

    public void setShowRing(boolean showRing) {
        this.showRing = showRing;
        applyRounding();
        invalidate();
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
        applyRounding();
        invalidate();
    }

    public void setVipIconType(int type) {
        this.vipIconType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isVip) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is zero, leaving no room to place a badge.
        if (w == 0 || h == 0) {
            return;
        }
        badgePaint.setColor(COLOR_VIP);
        if (vipIconType == VIP_ICON_TYPE) {
            // Tag height is a fifth of the view, at least 10 dp. Example: h 100 px and w 100 px at
            // density 2 give max(20, 20) = 20, so the tag spans x 20..80 and y 80..100, with 15 px
            // text.
            float tagHeight = Math.max(h / 5f, dp(10));
            rect.set(w * 0.2f, h - tagHeight, w * 0.8f, h);
            canvas.drawRoundRect(rect, tagHeight / 2, tagHeight / 2, badgePaint);
            drawText(canvas, "VIP", tagHeight * 0.75f);
        } else if (vipIconType == VIP_ICON_TYPE_VIP) {
            float tagHeight = Math.max(h / 4f, dp(12));
            rect.set(w * 0.45f, h - tagHeight, w, h);
            canvas.drawRoundRect(rect, tagHeight / 2, tagHeight / 2, badgePaint);
            drawText(canvas, "VIP", tagHeight * 0.75f);
        } else {
            // Radius is a seventh of the smaller side, at least 6 dp. The badge fills the 2r
            // square in the lower right corner, with "V" drawn at 1.4 r.
            float radius = Math.max(Math.min(w, h) / 7f, dp(6));
            rect.set(w - 2 * radius, h - 2 * radius, w, h);
            canvas.drawOval(rect, badgePaint);
            drawText(canvas, "V", radius * 1.4f);
        }
    }

    private void drawText(Canvas canvas, String text, float size) {
        textPaint.setTextSize(size);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent + descent from the rect's centre puts
        // the glyphs' vertical middle on the centre line.
        float y = rect.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, rect.centerX(), y, textPaint);
    }
}
