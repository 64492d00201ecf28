/*
 * A bottom sheet with three option rows; a tap reports a number to an OptionCallback and then
 * closes the dialog. The first row can be hidden through showFirst, which is set at construction.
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
import android.widget.LinearLayout;

import com.quameto.R;

public class ThreeOptionDialog implements View.OnClickListener {

	private Context context;
	private Dialog dialog;
	private OptionCallback listener;
	private boolean showFirst = true;

	public ThreeOptionDialog(Context c, boolean showFirst) {
		this.context = c;
		this.showFirst = showFirst;
	}

	public void show() {
		// Built once on the first call; later calls reshow the same dialog.
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.MyDialog);
			final Window window = dialog.getWindow();
			window.requestFeature(1);
			final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_three_option, null);
			window.setContentView(contentView);
			window.setGravity(Gravity.BOTTOM);

			LinearLayout option1View = (LinearLayout) contentView.findViewById(R.id.dialog_option1);
			// With showFirst false the first row is GONE, so only the codes 2 and 0 can be
			// reported.
			if (showFirst) {
				option1View.setVisibility(View.VISIBLE);
			} else {
				option1View.setVisibility(View.GONE);
			}
			LinearLayout option2View = (LinearLayout) contentView.findViewById(R.id.dialog_option2);
			LinearLayout option3View = (LinearLayout) contentView.findViewById(R.id.dialog_option3);

			// All three rows share this class as their click handler, and onClick tells them apart
			// by view id.
			option1View.setOnClickListener(this);
			option2View.setOnClickListener(this);
			option3View.setOnClickListener(this);

			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	public void setListener(OptionCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_option1:
			if (listener != null) {
				listener.onClick(1);
			}
			break;

		case R.id.dialog_option2:
			if (listener != null) {
				listener.onClick(2);
			}
			break;

		case R.id.dialog_option3:
			if (listener != null) {
				// The third row reports 0 rather than 3.
				listener.onClick(0);
			}
			break;

		default:
			break;
		}
		// Dismisses after the callback on every click, including when no listener is set.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
