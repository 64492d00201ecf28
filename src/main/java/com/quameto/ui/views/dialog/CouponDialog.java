/*
 * A bottom-anchored dialog for entering a coupon code that opens the keyboard on first show. It
 * hands any non-empty code to a CouponConfirmCallback, whose answer decides whether the dialog
 * closes.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.AnimationUtil;

public class CouponDialog implements View.OnClickListener {

	private Context context;
	private Dialog dialog;
	/**
	 * Package-private so that ShowKeyboardRunnable can focus it.
	 */
	EditText codeEdit;
	private RelativeLayout container;
	private CouponConfirmCallback listener;

	public CouponDialog(Context c) {
		this.context = c;
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.MyDialog);
			final Window window = dialog.getWindow();
			window.requestFeature(1);
			final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
			window.setContentView(contentView);
			window.setGravity(Gravity.BOTTOM);

			container = (RelativeLayout) contentView.findViewById(R.id.dialog_container);
			TextView confirmView = (TextView) contentView.findViewById(R.id.coupon_confirm);
			confirmView.setOnClickListener(this);
			codeEdit = (EditText) contentView.findViewById(R.id.edittext_coupon);
			// Posted with a 100 ms delay, so it runs after this method has shown the dialog; it is
			// posted only when the dialog is first built.
			codeEdit.postDelayed(new ShowKeyboardRunnable(this), 100);

			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	public void setListener(CouponConfirmCallback listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing if show was never called.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_confirm:
			String code = codeEdit.getText().toString();
			// An empty code shows a toast and shakes the container with a strength of 7, and the
			// dialog stays open.
			if (com.wuba.android.lib.commons.StringUtils.isEmpty(code)) {
				com.wuba.android.lib.commons.ToastUtil.show(context, "请输入优惠码");
				container.startAnimation(AnimationUtil.createShakeAnimation(7));
				break;
			} else {
				if (listener != null) {
					// With no listener set, any non-empty code closes the dialog.
					if (!listener.onClick(v, code, container)) {
						break;
					}
				}
			}
			// an accepted code falls through and closes the dialog

		default:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		}

	}
}
