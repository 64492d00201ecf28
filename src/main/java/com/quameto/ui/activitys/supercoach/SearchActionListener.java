/*
 * Handles the search key of the bind list's field: it accepts the IME search action or a hardware
 * Enter press, hides the keyboard, stores the trimmed keyword on BindListActivity, picks the
 * matching empty-list text and reloads from index 0.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quameto.R;

/**
 * Search key of the bind list: reloads page 1 with the typed keyword.
 */
class SearchActionListener implements TextView.OnEditorActionListener {

	final BindListActivity activity;

	SearchActionListener(BindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// event is null for many IME actions, so it is checked first; only ACTION_DOWN counts, so
		// one Enter press (down then up) searches once.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
			// Returning false leaves any other action to default handling.
			return false;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		activity.mSearchKeyword = v.getText().toString().trim();
		activity.mEmptyText.setText(activity.mSearchKeyword.isEmpty() ? R.string.empty_bind_default
				: R.string.empty_bind_search);
		activity.mPageIndex = 0;
		activity.loadData(true);
		return true;
	}
}
