/*
 * A centred dialog inflated from dialog_simple whose confirm button is handled by
 * SimpleDialogClickListener; the class exposes no listener of its own.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quameto.R;

public class SimpleDialog {

	private Context context;

	/**
	 * Package-private so that SimpleDialogClickListener, which is given this instance, can reach
	 * it.
	 */
	Dialog dialog;

	public SimpleDialog(Context c) {
		this.context = c;
	}

	public void show() {
		// The views are built on the first call only; later calls reshow the same dialog.
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.MyDialog);
			final Window window = dialog.getWindow();
			window.requestFeature(1);
			final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
			window.setContentView(contentView);
			window.setGravity(Gravity.CENTER);
			TextView confirmView = (TextView) contentView.findViewById(R.id.dialog_confirm);
			confirmView.setOnClickListener(new SimpleDialogClickListener(this));

			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			// Not cancelable, so the back key does not close it.
			dialog.setCancelable(false);
			dialog.show();
		}
	}
}
