/*
 * A centred, full-width dialog that asks the user to confirm the city at cityIndex in
 * CityData.cityNames. On confirm it dismisses itself and forwards the click to an optional
 * ViewClickCallback.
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
import com.quameto.util.CityData;

public class CitySelectDialog implements View.OnClickListener {

	private Context context;
	private Dialog dialog;
	private TextView titleView;
	private ViewClickCallback listener;
	private int cityIndex = 0;

	public CitySelectDialog(Context c, int cityIndex) {
		this.context = c;
		this.cityIndex = cityIndex;
	}

	public void show() {
		// The views are inflated only on the first call; later calls reshow the same dialog.
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.MyDialog);
			final Window window = dialog.getWindow();
			// A window feature has to be requested before setContentView, which is called a few
			// lines below.
			window.requestFeature(1);
			final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_city, null);
			window.setContentView(contentView);
			window.setGravity(Gravity.CENTER);

			titleView = (TextView) contentView.findViewById(R.id.dialog_title);
			// cityIndex must be a valid index into CityData.cityNames, or building the title
			// throws.
			titleView.setText(context.getResources().getString(R.string.msg_city_confirm, CityData.cityNames[cityIndex]));

			TextView confirmView = (TextView) contentView.findViewById(R.id.dialog_confirm);
			confirmView.setOnClickListener(this);

			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	public void setListener(ViewClickCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the listener runs, so the callback sees it already
		// closed.
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}
}
