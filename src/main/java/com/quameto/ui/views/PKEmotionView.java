/*
 * Shows two rows of emotion icons and sends a random icon floating through a separate container
 * whenever one is tapped. Taps in the first row use direction 0 and taps in the second row use
 * direction 1, but the icon is drawn from all ten, not the one tapped. Each bubble is a
 * LinearLayout holding one ImageView. It is placed at a random top margin in the container set
 * through setAnim_container and runs a slide animation chosen by direction. When the animation
 * ends, the bubble is removed from the container and from floatingViews. setmBottom bounds the
 * random height, clearEmotions stops running bubbles, and setMachAnim schedules messages to an
 * EmotionHandler.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quameto.R;

import java.util.ArrayList;
import java.util.List;

public class PKEmotionView extends BaseCustomView {

	/**
	 * Exclusive upper bound for a bubble's random top margin. It stays 0 until setmBottom is
	 * called, which puts every bubble at the top.
	 */
	private int maxTopMargin;

	private Context context;

	/**
	 * Bubbles now animating: startFloatAnimation adds them and onAnimationEnd removes them.
	 */
	private List<View> floatingViews;
	private RelativeLayout animContainer;

	private int[] firstRowIcons;
	private int[] secondRowIcons;

	/**
	 * First row followed by second row, so indexes 0 to 4 are row one and 5 to 9 are row two.
	 */
	private int[] allIcons;

	private int computeLeftMargin(int direction, ImageView imageView, LinearLayout parent) {
		// Both views are measured unconstrained because neither is laid out yet. The parent has no
		// child at this point, so its width comes from its background and padding.
		imageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = imageView.getMeasuredWidth();

		parent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int parentWidth = parent.getMeasuredWidth();

		// Uses integer maths. For example, parentWidth 200 and width 60 give 20 + 70 = 90 for
		// direction 0, and (160 - 60) / 2 = 50 otherwise.
		if (direction == 0) {
			return parentWidth * 1 / 10 + (parentWidth - width) / 2;
		} else {
			return (parentWidth * 8 / 10 - width) / 2;
		}
	}

	private RelativeLayout.LayoutParams randomTopParams(int direction) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		double random = Math.random();
		// Math.random is in [0, 1), so the margin runs from 0 to maxTopMargin - 1. For example,
		// 400 and 0.25 give 100.
		params.topMargin = (int) Math.floor(maxTopMargin * random);

		return params;
	}

	/**
	 * Unlike the tap path, this uses the icon at index in the given row, with 1 meaning the first
	 * row and any other value the second, on the bg_emotion background. index must be 0 to 4.
	 */
	void addEmotion(int direction, int index, int rowNumber) {
		LinearLayout parent = new LinearLayout(context);

		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		iconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		if (rowNumber == 1) {
			imageView.setImageResource(firstRowIcons[index]);
		} else {
			imageView.setImageResource(secondRowIcons[index]);
		}
		parent.setBackgroundResource(R.drawable.bg_emotion);
		// The margin is computed before the image is added, so the parent is measured while empty.
		iconParams.leftMargin = computeLeftMargin(direction, imageView, parent);
		parent.addView(imageView, iconParams);

		// animate
		startFloatAnimation(parent, direction);
	}

	private void startFloatAnimation(final LinearLayout parent, int direction) {
		floatingViews.add(parent);

		// Only new bubbles are attached. animContainer must be set through setAnim_container
		// first; clearEmotions hides it, so a new bubble shows it again.
		animContainer.setVisibility(View.VISIBLE);
		if (parent.getParent() == null) {
			RelativeLayout.LayoutParams params = randomTopParams(direction);
			animContainer.addView(parent, params);
		}

		Animation animation;
		if (direction == 0) {
			animation = AnimationUtils.loadAnimation(context, R.anim.emotion_slideleft_in);
		} else {
			animation = AnimationUtils.loadAnimation(context, R.anim.emotion_slideright_in);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removing the bubble from both places keeps floatingViews limited to bubbles
				// still on screen.
				animContainer.removeView(parent);
				floatingViews.remove(parent);
			}
		});
		parent.startAnimation(animation);
	}

	final void addRandomEmotion(int direction) {
		// For example, Math.random 0.97 gives floor(9.7) = 9, the last icon.
		int index = (int) Math.floor(Math.random() * allIcons.length);

		LinearLayout parent = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(allIcons[index]);
		parent.setBackgroundResource(R.drawable.bg_emotion_self);
		params.leftMargin = computeLeftMargin(direction, imageView, parent);
		parent.addView(imageView, params);

		// animate
		startFloatAnimation(parent, direction);
	}

	private void setupEmotionRows() {
		LinearLayout firstRowLayout = (LinearLayout) findViewById(R.id.row_first);
		LinearLayout secondRowLayout = (LinearLayout) findViewById(R.id.row_second);

		for (int i = 0; i < firstRowIcons.length; i++) {
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			iconParams.gravity = Gravity.CENTER;
			iconParams.weight = 1;
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(firstRowIcons[i]);
			imageView.setId(i);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			firstRowLayout.addView(imageView, iconParams);

			imageView.setOnClickListener(new View.OnClickListener() {
				private ImageView imageView;

				public View.OnClickListener setIconImage(ImageView imageView) {
					this.imageView = imageView;
					return this;
				}

				@Override
				public void onClick(View v) {
					// Always uses direction 0, whichever icon in the row was tapped.
					addRandomEmotion(0);
				}
			}.setIconImage(imageView));
		}

		for (int i = 0; i < secondRowIcons.length; i++) {
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			iconParams.gravity = Gravity.CENTER;
			iconParams.weight = 1;

			ImageView imageView = new ImageView(context);
			imageView.setImageResource(secondRowIcons[i]);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setId(i);
			secondRowLayout.addView(imageView, iconParams);

			imageView.setOnClickListener(new View.OnClickListener() {
				private ImageView imageView;

				public View.OnClickListener setIconImage(ImageView imageView) {
					this.imageView = imageView;
					return this;
				}

				@Override
				public void onClick(View v) {
					addRandomEmotion(1);
				}
			}.setIconImage(imageView));
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_emotion_pull;
	}

	@Override
	protected void initViews() {
		context = getContext();
		floatingViews = new ArrayList<View>();
		firstRowIcons = new int[] { R.drawable.emotion_01, R.drawable.emotion_02, R.drawable.emotion_03,
				R.drawable.emotion_04, R.drawable.emotion_05 };
		secondRowIcons = new int[] { R.drawable.emotion_06, R.drawable.emotion_07, R.drawable.emotion_08,
				R.drawable.emotion_09, R.drawable.emotion_10 };
		allIcons = new int[] { R.drawable.emotion_01, R.drawable.emotion_02, R.drawable.emotion_03,
				R.drawable.emotion_04, R.drawable.emotion_05, R.drawable.emotion_06, R.drawable.emotion_07,
				R.drawable.emotion_08, R.drawable.emotion_09, R.drawable.emotion_10 };

		// Runs after the three icon arrays are filled, because the rows are built from them.
		setupEmotionRows();
	}

	public PKEmotionView(Context context) {
		super(context);
	}

	public PKEmotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PKEmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setmBottom(int mBottom) {
		this.maxTopMargin = mBottom;
	}

	public void setAnim_container(RelativeLayout animContainer) {
		this.animContainer = animContainer;
	}

	/**
	 * Cancels and clears each bubble's animation. The container is hidden from inside the loop, so
	 * it is hidden only when at least one bubble exists.
	 */
	public void clearEmotions() {
		for (View floatingView : floatingViews) {
			if (floatingView.getAnimation() != null) {
				floatingView.getAnimation().cancel();
			}
			floatingView.clearAnimation();
			animContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Created along with this view. Its messages carry what 1 and no payload.
	 */
	Handler handler = new EmotionHandler(this);

	public void setMachAnim(boolean mMachAnimRunning) {
		// Sends two delayed messages per call, at 500 and 2000 ms when the argument is true and at
		// 1500 and 3500 ms otherwise. Repeated calls add more messages rather than replacing
		// earlier ones.
		if (mMachAnimRunning) {
			handler.sendEmptyMessageDelayed(1, 500);
			handler.sendEmptyMessageDelayed(1, 2000);
		} else {
			handler.sendEmptyMessageDelayed(1, 1500);
			handler.sendEmptyMessageDelayed(1, 3500);
		}
	}
}
