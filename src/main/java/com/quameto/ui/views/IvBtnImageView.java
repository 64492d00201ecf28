/*
 * Draws an image button from one or two bitmaps and shows the pressed bitmap while a finger is
 * down, if the press effect is on. loadAttributes decodes the bitmaps named in XML and sizes the
 * content box to the larger of the two. onMeasure reports that box unless the parent fixes the
 * size, and onDraw places the current bitmap inside it by the alignment value. onTouchEvent flips
 * the pressed flag and redraws. set_Bmp and set_duiqi_type change the normal bitmap and the
 * alignment at runtime.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quameto.R;

public class IvBtnImageView extends ImageView {

	/**
	 * Values for set_duiqi_type: onDraw treats 0 as centre, -1 as left and any other value as
	 * right.
	 */
	public static int ALIGN_LEFT = -1;
	public static int ALIGN_CENTER = 0;
	public static int ALIGN_RIGHT = 1;

		Context context;
		Resources resources;
		AttributeSet attrs;

		boolean pressEffect;
		Bitmap normalBitmap;
		Bitmap pressBitmap = null;

		int alignment = 0;
		/**
		 * Size of the box the bitmaps are placed in, taken as the larger width and larger height
		 * of the normal and pressed bitmaps.
		 */
		int contentWidth, contentHeight;

		private boolean pressed;
		private boolean hasPressBitmap;

		public IvBtnImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.context = context;
			this.attrs = attrs;

			resources = context.getResources();

			loadAttributes();

			pressed = false;

		}

		/**
		 * Determine the width of this view.
		 */
		private int measureWidth(int measureSpec) {
			// EXACTLY uses the parent's size, AT_MOST caps contentWidth by it, and UNSPECIFIED
			// takes contentWidth. For example, contentWidth 50 under AT_MOST 30 gives 30.
			int result = 0;
			int specMode = MeasureSpec.getMode(measureSpec);
			int specSize = MeasureSpec.getSize(measureSpec);

			if (specMode == MeasureSpec.EXACTLY)
				result = specSize;
			else {
				result = contentWidth;
				if (specMode == MeasureSpec.AT_MOST)
					result = Math.min(result, specSize);
			}
			return result;
		}

		/**
		 * Determine the height of this view.
		 */
		private int measureHeight(int measureSpec) {
			// Same rule as measureWidth, applied to contentHeight.
			int result = 0;
			int specMode = MeasureSpec.getMode(measureSpec);
			int specSize = MeasureSpec.getSize(measureSpec);

			if (specMode == MeasureSpec.EXACTLY)
				result = specSize;
			else {
				result = contentHeight;
				if (specMode == MeasureSpec.AT_MOST)
					result = Math.min(result, specSize);
			}
			return result;
		}

		/**
		 * Get the property information from the xml file: 1. Property index 0,
		 * the bitmap when the layout state is normal; 2. Property index 1, the
		 * bitmap when the layout state is pressed; 3. Property index 2, whether
		 * the press effect is enabled.
		 */
		void loadAttributes() {

			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.iv_btn);
			int normal_id;
			int press_id;
			// An unset normal attribute falls back to ibtn_submit. -1 marks an unset pressed
			// attribute, which turns hasPressBitmap off.
			normal_id = typedArray.getResourceId(0, R.drawable.ibtn_submit);
			press_id = typedArray.getResourceId(1, -1);
			pressEffect = typedArray.getBoolean(2, false);
			typedArray.recycle();

			if (press_id == -1)
				hasPressBitmap = false;
			else
				hasPressBitmap = true;

			/* Get the bitmap information. */
			normalBitmap = android.graphics.BitmapFactory.decodeResource(resources, normal_id);
			if (hasPressBitmap)
				pressBitmap = android.graphics.BitmapFactory.decodeResource(resources, press_id);

			/* Set the size of the layout. */
			if (pressBitmap != null){
				// The box takes the larger of each dimension, so normal 40x20 and pressed 50x30
				// give 50x30. Without a pressed bitmap the box is the normal bitmap's size.
				contentWidth = Math.max(normalBitmap.getWidth(),
						pressBitmap.getWidth());
				contentHeight = Math.max(normalBitmap.getHeight(),
						pressBitmap.getHeight());
			}else{
				contentWidth = normalBitmap.getWidth();
				contentHeight = normalBitmap.getHeight();
			}

		}

		/**
		 * Override the ondraw method.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			// super draws the ImageView's own drawable first, and the bitmap is then painted over
			// it.
			super.onDraw(canvas);
			Paint paint = new Paint();

			// Every case centres the bitmap vertically in the box. Horizontally, with a 50x30 box
			// and a 40x20 bitmap, centre draws at x 5, left at 0 and right at 10, all at y 5.
			if (!pressed) {
				/* Draw the normal bitmap. */
				if (alignment == 0)
					canvas.drawBitmap(
							normalBitmap,
							(contentWidth - normalBitmap.getWidth())
									/ 2,
							(contentHeight - normalBitmap
									.getHeight()) / 2, paint);
				else if (alignment == -1)
					canvas.drawBitmap(normalBitmap, 0,
							(contentHeight - normalBitmap.getHeight()) / 2, paint);
				else
					canvas.drawBitmap(normalBitmap, contentWidth
							- normalBitmap.getWidth(),
							(contentHeight - normalBitmap.getHeight()) / 2, paint);
			} else {
				/* Draw the pressed bitmap. */
				if (alignment == 0)
					canvas.drawBitmap(
							pressBitmap,
							(contentWidth - pressBitmap.getWidth()) / 2,
							(contentHeight - pressBitmap
									.getHeight()) / 2, paint);
				else if (alignment == -1)
					canvas.drawBitmap(pressBitmap, 0,
							(contentHeight - pressBitmap.getHeight()) / 2,
							paint);
				else
					canvas.drawBitmap(pressBitmap, contentWidth
							- pressBitmap.getWidth(),
							(contentHeight - pressBitmap.getHeight()) / 2,
							paint);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measures from contentWidth and contentHeight rather than from the drawable, so the
			// bitmaps fix the size.
			setMeasuredDimension(measureWidth(widthMeasureSpec),
					measureHeight(heightMeasureSpec));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// There are three cases. With the press effect off, ImageView handles the event as
			// usual. With it on and a pressed bitmap, DOWN, UP and CANCEL are tracked, the view
			// redraws and the event is passed on. With it on and no pressed bitmap, the method
			// returns true and consumes the event without default handling.
			boolean flag = true;
			if (!pressEffect)
				flag = super.onTouchEvent(event);
			else if (hasPressBitmap) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					pressed = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					pressed = false;
				}
				// Redraws on every event, including MOVE, so onDraw picks up the current flag.
				invalidate();
				flag = super.onTouchEvent(event);
			}
			return flag;
		}

		public void set_Bmp(Bitmap b) {
			// Replaces only the normal bitmap. The box is reset to this bitmap's size, no longer
			// counting the pressed one, and the layout params are resized to match, so the view
			// must already have layout params.
			normalBitmap = b;
			contentWidth = normalBitmap.getWidth();
			contentHeight = normalBitmap.getHeight();
			ViewGroup.LayoutParams params = getLayoutParams();
			params.width = contentWidth;
			params.height = contentHeight;
			setLayoutParams(params);
			invalidate();
		}

		public void set_duiqi_type(int type) {
			// Takes ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT. The view redraws without
			// re-measuring, because the box size is unchanged.
			alignment = type;
			invalidate();
		}

	}
