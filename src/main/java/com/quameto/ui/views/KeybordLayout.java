/*
 * Hosts panels that slide up from the bottom edge, tracked alongside the soft keyboard. addPanel
 * registers a panel, and on the first layout onLayout records its natural height, collapses it to
 * zero and pins it to the bottom. showPanel, hidePanel and togglePanel set each KeyboardItem's
 * expanded flag and then animate its height. showPanel closes the other panels first. onMeasure
 * infers the keyboard's state from changes in height and tells the listener, and the back key
 * closes any open panel.
 */
package com.quameto.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quameto.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class KeybordLayout extends LinearLayout {
	/**
	 * Milliseconds for each height animation. It is also the delay before follow-up work posted by
	 * showPanel and hidePanel.
	 */
	private final int animDuration = 250;

	private boolean keyboardVisible = false;
	KeyboardListener keyboardListener;
	/**
	 * Kept in order of addition, so findOpenPanel returns the first expanded panel.
	 */
	private List<KeyboardItem> panels = new ArrayList<KeyboardItem>();
	EditText editText;

	public KeybordLayout(Context context) {
		super(context);
	}

	public KeybordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void resetPanel(KeyboardItem panelItem) {
		if (panelItem != null) {
			panelItem.expanded = false;
			// Collapses the panel without animation by setting its height directly and requesting
			// layout.
			panelItem.view.getLayoutParams().height = 0;
			requestLayout();
		}
	}

	void animatePanel(KeyboardItem item) {
		int from;
		int to;

		// expanded already holds the target state when this runs. True animates from 0 up to
		// originalHeight, for example 0 to 300; false animates from 300 back to 0.
		if (item.expanded) {
			from = 0;
			to = item.originalHeight;
		} else {
			from = item.originalHeight;
			to = 0;
		}

		ValueAnimator transition = ValueAnimator.ofInt(from, to);
		transition.addUpdateListener(new KeyboardAnimatorListener(this, item));

		transition.setDuration(animDuration);
		transition.start();
	}

	private KeyboardItem findOpenPanel() {
		for (KeyboardItem item : panels) {
			if (item.expanded) {
				return item;
			}
		}
		return null;
	}

	private KeyboardItem findPanel(View view) {
		for (KeyboardItem item : panels) {
			if (item.view.equals(view)) {
				return item;
			}
		}
		return null;
	}

	public void addPanel(View view) {
		KeyboardItem item = new KeyboardItem(this,view);
		panels.add(item);
		// Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the first measure yields the
		// natural height that onLayout stores.
		addView(view, new LayoutParams(-1, -2));
	}

	public void hidePanel(View panelView, boolean show) {
		// The view must have been added through addPanel, because findPanel returns null otherwise
		// and the result is used at once. showPanel and isPanelOpen have the same precondition.
		KeyboardItem panelItem = findPanel(panelView);
		if (panelItem.expanded) {

			panelItem.expanded = false;
			// show records whether the keyboard should come back. If so, work is posted after
			// animDuration so the panel finishes collapsing first.
			keyboardVisible = show;
			animatePanel(panelItem);

			if (keyboardVisible) {
				// Give some time to animate the panel changes
				this.postDelayed(new KeyboardShowRunnable(this), animDuration);
			}
		}
	}

	public void setAllPanels(boolean visible) {
		// Runs before the loop on every call, including from the back key and from showPanel.
		AppHelper.toggleKeyboard(editText, 0);
		for (KeyboardItem panelItem : panels) {
			// Only panels not already in the requested state are animated.
			if (panelItem.expanded != visible) {
				panelItem.expanded = visible;
				animatePanel(panelItem);
			}
		}
	}



	public boolean isKeyboardVisible() {
		return keyboardVisible;
	}

	public void showPanel(View panelView) {
		KeyboardItem panelItem = findPanel(panelView);
		if (!panelItem.expanded) {
			// Every panel is collapsed first. The chosen one is flagged open now, but its
			// animation starts animDuration later, after the others have closed.
			setAllPanels(false);
			panelItem.expanded = true;
			// Give some time to hide and animate the panel changes
			this.postDelayed(new KeyboardAnimRunnable(this,panelItem), animDuration);
		}
	}

	public void togglePanel(View panelView, boolean showKeyboard) {
		if (isPanelOpen(panelView))
			hidePanel(panelView, showKeyboard);
		else
			showPanel(panelView);
	}

	public boolean hasOpenPanel() {
		return findOpenPanel() != null;
	}

	public boolean isPanelOpen(View panelView) {
		KeyboardItem panelItem = findPanel(panelView);
		return panelItem.expanded;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes only a back-key DOWN while a panel is open. Other keys, and the back key with
		// no panel open, go through normal dispatch.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (findOpenPanel() != null)) {
			setAllPanels(false);
			return true;
		} else
			return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Set panels to bottom
		for (int i = 0; i < panels.size(); i++) {
			KeyboardItem panelItem = panels.get(i);
			// originalHeight 0 means the height is not recorded yet. The height measured with
			// WRAP_CONTENT is kept and the panel is collapsed to 0, so panels start closed.
			if (panelItem.originalHeight == 0) {
				panelItem.originalHeight = panelItem.view.getMeasuredHeight();
				// Collapse initially a panel view
				panelItem.view.getLayoutParams().height = 0;
			}
			// Aligns each panel to the bottom: with b at 1000 and a height of 300, it spans 700 to
			// 1000.
			panelItem.view.layout(0, b - panelItem.view.getLayoutParams().height, r, b);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Detect keyboard visible or not
		if (keyboardListener != null) {
			// Compares the last measured height with the new proposal. Shrinking means the
			// keyboard appeared and growing means it went away. Equal heights, or a first pass
			// with no measured height, change nothing, and the check runs only when a listener is
			// set.
			int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
			final int actualHeight = getMeasuredHeight();

			if (actualHeight != 0) {
				if (actualHeight > proposedheight) {
					keyboardVisible = true;
					keyboardListener.onShow(null);

					// Ensure to reset the open panel immediately
					resetPanel(findOpenPanel());
				} else if (actualHeight < proposedheight) {
					keyboardVisible = false;
					keyboardListener.onHide(null);
				}
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final void setOnSoftKeyboardListener(KeyboardListener listener) {
		keyboardListener = listener;
	}

	public void setText(EditText editText) {
		this.editText = editText;
	}

}
