/*
 * Shows an hour and minute wheel picker. Its confirm button, through TimeConfirmListener,
 * schedules an alarm at the chosen time and then runs the caller's click callback, while cancel
 * only closes it. The constructor inflates and configures the view once, and show wraps it in a
 * new Dialog sized from the screen width. The listeners reach the pickers, context and dialog
 * through package-visible fields.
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
import android.widget.TextView;

import com.quameto.util.AppHelper;
import com.quameto.ui.views.loopview.LoopView;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialog {
    Context context;
    private View contentView;
    private TextView cancelView;
    private TextView confirmView;
    Dialog dialog;
    LoopView hourPicker, minutePicker;

    public TimePickerDialog(Context context, View.OnClickListener callback) {
        this.context = context;
        this.contentView = LayoutInflater.from(this.context).inflate(com.quameto.R.layout.dialog_coin_picker, null);
        initViews(contentView, callback);
    }

    /**
     * Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12"; an exception
     * yields an empty string.
     */
    private String formatTwoDigits(int v) {
        String text = "";
        try {
            text = v < 10 ? String.format("0%d", v) : String.valueOf(v);
        } catch (Exception e) {

        }
        return text;
    }

    private void initViews(View contentView, View.OnClickListener callback) {
        hourPicker = (LoopView) contentView.findViewById(com.quameto.R.id.picker_hour);
        minutePicker = (LoopView) contentView.findViewById(com.quameto.R.id.picker_minute);

        minutePicker.setTextSize(30f);
        hourPicker.setTextSize(30f);

        int padding = AppHelper.dpToPx(context, 20);
        hourPicker.setItemPadding(padding, padding);
        minutePicker.setItemPadding(padding, padding);

        List<String> hours = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            // Hour strings run from "01" to "24", so index i shows i + 1.
            hours.add(formatTwoDigits(i + 1));
        }
        hourPicker.setItems(hours);

        List<String> minutes = new ArrayList<>(24);
        for (int j = 0; j < 60; j++) {
            minutes.add(formatTwoDigits(j));
        }
        minutePicker.setItems(minutes);

        // Shared with the confirm listener, so the date and the unchanged fields come from
        // construction time.
        final Calendar calendar = Calendar.getInstance();

        int hour = 9;
        int minute = 0;
        // Index 9 of the hour list is "10", and index 0 of the minute list is "00".
        hourPicker.setInitPosition(hour);
        minutePicker.setInitPosition(minute);

        cancelView = (TextView) contentView.findViewById(com.quameto.R.id.textCancel);
        confirmView = (TextView) contentView.findViewById(com.quameto.R.id.textConfirm);

        confirmView.setOnClickListener(new TimeConfirmListener(this, hours, minutes, calendar, callback));
        cancelView.setOnClickListener(new TimeCancelListener(this));
    }

    public void show(){
        Activity activity = (Activity) context;
        if(activity.isFinishing()){
            return;
        }
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(com.quameto.R.drawable.float_ad_dialog_bg);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the screen width minus 40 dp.
        lp.width = DeviceUtil.getScreenWidth(activity) - AppHelper.dpToPx(context, 40);
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }
}
