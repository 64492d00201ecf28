/*
 * Each frame, the animated value becomes the panel's layout height and the layout is asked to lay
 * out again. The new height is then compared with the panel's measured height: larger calls
 * onShow, smaller calls onHide, and equal calls neither. The animator must produce Integer values,
 * as ValueAnimator.ofInt does, or the cast throws.
 */
package com.quameto.ui.views;

import android.animation.ValueAnimator;

/**
 * 
 * 类说明：随动画改变面板高度，并通知显示或隐藏
 */
class KeyboardAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final KeybordLayout layout;

    final KeyboardItem item;

	KeyboardAnimatorListener(KeybordLayout layout, KeyboardItem item) {
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		item.view.getLayoutParams().height = (Integer) animation
				.getAnimatedValue();
		layout.requestLayout();
		if (item.view.getLayoutParams().height > item.view.getMeasuredHeight()) {
			layout.keyboardListener.onShow(item.view);
		} else if (item.view.getLayoutParams().height < item.view
				.getMeasuredHeight()) {
			layout.keyboardListener.onHide(item.view);
		}

	}
}
