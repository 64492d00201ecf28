/*
 * Right-button handler of the unbind dialog ("暂不取消"). Its onClick does nothing, so the binding
 * stays unchanged.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

import com.quameto.ui.views.dialog.OnRightClickListener;

class UnbindCancelListener implements OnRightClickListener{

	final UnbindClickListener parent;

	UnbindCancelListener(UnbindClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
	}
}
