/*
 * A bottom sheet that shows a NumberPicker over the given display strings. The index the user
 * scrolls to is tracked in selected and can be read through getSelected. Any click dismisses the
 * dialog, but only the confirm button reaches the listener.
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
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.ui.views.CustomeNumberPicker;

public class NumberPickerDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

	private Context context;
	private Dialog dialog;
	private String title;
	private String[] items;
	/**
	 * Updated only by onValueChange, so it stays 0, the first item, if the user confirms without
	 * scrolling.
	 */
	private int selected = 0;
	private NumberPicker picker;
	private View.OnClickListener listener;

	public NumberPickerDialog(Context c, String[] items, String title) {
		this.context = c;
		this.items = items;
		this.title = title;
	}
	
	public int getSelected() {
		return selected;
	}
	
	public void setListener(View.OnClickListener c) {
		this.listener = c;
	}

	public void show() {
		if (dialog != null) {
			// Reshowing keeps the picker position and selected from the previous time; both are
			// reset only when the dialog is first built.
			dialog.show();
		} else {
			dialog = new Dialog(context, R.style.MyDialog);
			final Window window = dialog.getWindow();
			window.requestFeature(1);
			final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null);
			window.setContentView(contentView);
			window.setGravity(Gravity.BOTTOM);

			TextView titleView = (TextView) contentView.findViewById(R.id.picker_title);
			titleView.setText(title);

			View confirm = contentView.findViewById(R.id.picker_confirm);
			confirm.setOnClickListener(this);

			picker = (NumberPicker) contentView.findViewById(R.id.picker);
			picker.setDisplayedValues(items);
			picker.setMinValue(0);
			// Picker values are the indices 0..items.length-1, each showing the item at that
			// index, so items needs at least one entry.
			picker.setMaxValue(items.length - 1);
			picker.setValue(0);
			picker.setOnValueChangedListener(this);
			// Blocking descendant focus keeps the picker's inner text field from taking focus and
			// opening the keyboard.
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			CustomeNumberPicker.applyDividerStyle(context, picker);
			CustomeNumberPicker.applyTextStyle(context, picker);

			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(params);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picker_confirm:
			if (listener != null) {
				// Only the confirm view is passed; the chosen index is available from getSelected.
				listener.onClick(v);
			}
			break;

		default:
			break;
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		this.selected = newVal;
	}
}
