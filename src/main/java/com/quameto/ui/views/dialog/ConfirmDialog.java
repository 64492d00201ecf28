/*
 * A centred, non-cancelable dialog with one confirm button; ConfirmDialogClickListener dismisses
 * it and then calls the listener set here.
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

public class ConfirmDialog {

	private Context context;

	/**
	 * Package-private so that ConfirmDialogClickListener can dismiss it.
	 */
	Dialog dialog;
	
	/**
	 * Read at click time, so setListener takes effect whether it is called before or after show.
	 */
	View.OnClickListener listener;

	public ConfirmDialog(Context c) {
		this.context = c;
	}

	public void show() {
		// Built once on the first call; later calls reshow the same dialog.
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.MyDialog);
			final Window window = dialog.getWindow();
			window.requestFeature(1);
			final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
			window.setContentView(contentView);
			window.setGravity(Gravity.CENTER);
			TextView confirmView = (TextView) contentView.findViewById(R.id.dialog_confirm);
			confirmView.setOnClickListener(new ConfirmDialogClickListener(this));

			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			// Not cancelable, so the back key does not close it; the confirm button does.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}
