/*
 * Shows a single-wheel number picker with a title and message; its confirm button, through
 * NumberConfirmListener, schedules an alarm and calls a PickerCallback. The constructor inflates
 * and fills the view once, the mode picks the list of values, and show wraps the view in a new
 * Dialog on each call. setCallback must run before the confirm tap in modes 0 and 1. The listener
 * reads the package-visible picker, dialog, context, mode, subject, category and callback fields.
 */
package com.quameto.ui.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.AppHelper;
import com.quameto.ui.views.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NumberPickerDialog2 {

    Context context;
    Dialog dialog;
    LoopView picker;
    private int paddingHorizontal;
    private String title;
    private String message;
    /**
     * Either 0 or 1; it selects both the values list and which callback method the confirm
     * listener calls.
     */
    int mode;
    private View contentView;
    private RelativeLayout confirmButton;
    private List<String> values;
    /**
     * First value of mode 0's list.
     */
    private static final int VALUES_START = 90;
    int subject;
    int category;
    PickerCallback callback;


    public NumberPickerDialog2(Context context, int mode, String title, String message, int subject, int padding, int category) {
        this.context = context;
        this.subject = subject;
        this.title = title;
        this.message = message;
        this.mode = mode;
        this.paddingHorizontal = padding;
        this.category = category;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_picker, null);
        initViews(contentView);
    }

    private void initViews(View contentView) {

        TextView titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        // The horizontal padding is applied to both sides of the title only.
        titleView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        titleView.setText(title);
        TextView messageView = (TextView) contentView.findViewById(R.id.dialog_msg);
        messageView.setText(message);
        picker = (LoopView) contentView.findViewById(R.id.picker);
        picker.setItemsVisible(5);

        picker.setTextSize(24f);

        int padding = AppHelper.dpToPx(context, 50);
        picker.setItemPadding(padding, padding);

        switch (mode) {
            case 0:
                // Mode 0 offers the 11 strings "90" through "100".
                values = new ArrayList<>(11);
                for (int i = 0; i < 11; i++) {
                    values.add("" + (VALUES_START + i));
                }
                break;

            case 1:
                // Mode 1 offers the 4 strings "1" through "4"; any other mode leaves values null.
                values = new ArrayList<>(7);
                for (int j = 1; j < 5; j++) {
                    values.add("" + j);
                }
        }
        picker.setItems(values);


        // Captured now, so the alarm's date and minute come from when the dialog was built, not
        // from when it is confirmed.
        Calendar calendar = Calendar.getInstance();
        picker.setInitPosition(0);

        confirmButton = (RelativeLayout) contentView.findViewById(R.id.dialog_button);
        confirmButton.setOnClickListener(new NumberConfirmListener(this, values, calendar));
    }

    public void show() {
        // The context must be an Activity; a finishing activity gets no dialog.
        Activity activity = ((Activity) context);
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(context, R.style.Theme_Dialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.float_ad_dialog_bg);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.show();
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }
}
