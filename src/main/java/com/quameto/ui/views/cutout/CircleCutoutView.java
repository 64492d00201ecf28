/*
 * Draws a semi-transparent overlay with an oval hole punched through it, shaped by the rectangle
 * passed to setRect. The constructor prepares a CLEAR-mode paint. Each draw fills an offscreen
 * bitmap with the overlay colour, erases the oval from it, then copies the bitmap onto the view's
 * canvas.
 */
package com.quameto.ui.views.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quameto.R;

public class CircleCutoutView extends View{

	private Paint paint = new Paint();
	private RectF rect;

	public CircleCutoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	    paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		// CLEAR zeroes every pixel the oval covers, so the paint colour set below has no visible
		// effect.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		paint.setColor(Color.TRANSPARENT);
		paint.setAntiAlias(true);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The overlay and the hole are built in a separate bitmap, so CLEAR erases only the
		// overlay colour there.
		Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(),  
			Bitmap.Config.ARGB_8888); 
		Canvas canvasRound = new Canvas(bmp);
		canvasRound.drawColor(getContext().getResources().getColor(R.color.transparent_50));
		canvasRound.drawOval(rect, paint);
		canvas.drawBitmap(bmp, 0, 0, null);
		if(bmp!= null&&!bmp.isRecycled()){ 
			bmp.recycle(); 
		}
	}

	public void setRect(RectF rect) {
		this.rect = rect;
		invalidate();
	}

}
