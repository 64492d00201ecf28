/*
 * View that paints a vertical dotted line at x = 5, reaching the device screen height, in the
 * color set through setColor.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.wuba.android.lib.commons.DeviceUtil;

public class DashedHeightLine extends View {

	public DashedHeightLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Resolved ARGB value; it stays 0, fully transparent, until setColor is called.
	 */
	private int color;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint aPaint = new Paint();
		aPaint.setStyle(Paint.Style.FILL);
		aPaint.setStrokeWidth(2);
		aPaint.setColor(color);
		aPaint.setAntiAlias(true);
		Path tPath = new Path();
		tPath.moveTo(5, 0);
		tPath.lineTo(5, DeviceUtil.getScreenHeight(getContext()));
		tPath.addCircle(0, 0, 2, Path.Direction.CW);
		// The same path is both the drawn contour and the stamp: a copy of it is placed every 10
		// px along the contour, starting 1 px in, translated without rotation.
		PathEffect tPathEffect = new PathDashPathEffect(tPath, 10, 1, PathDashPathEffect.Style.TRANSLATE);
		aPaint.setPathEffect(tPathEffect);
		canvas.drawPath(tPath, aPaint);
	}
	
	
	/**
	 * 设置显示颜色
	 * @param color
	 */
	public void setColor(int color) {
		// Takes a color resource id, not a color value, and redraws.
		this.color = getResources().getColor(color);
		invalidate();
	}
}
