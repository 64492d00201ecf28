/*
 * Confirms a TimePickerDialog. It reads the chosen hour and minute strings and writes them into a
 * Calendar made when the dialog was built. It then schedules an alarm, stores that time, and calls
 * the optional click callback.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;

import java.util.Calendar;
import java.util.List;

class TimeConfirmListener implements View.OnClickListener {
    final TimePickerDialog owner;
    final List hours;
    final List minutes;
    final Calendar calendar;
    final View.OnClickListener callback;

    TimeConfirmListener(TimePickerDialog owner, List hours, List minutes, Calendar calendar, View.OnClickListener callback) {
        this.owner = owner;
        this.hours = hours;
        this.minutes = minutes;
        this.calendar = calendar;
        this.callback = callback;
    }

    public void onClick(View view) {
        // Taps before show has created the dialog do nothing.
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
            String hour = (String)this.hours.get(this.owner.hourPicker.getSelectedItem());
            String minute = (String)this.minutes.get(this.owner.minutePicker.getSelectedItem());
            // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; for
            // example, "09" and "30" give 09:30:00.000 on the calendar's date.
            this.calendar.set(11, Integer.valueOf(hour).intValue());
            this.calendar.set(12, Integer.valueOf(minute).intValue());
            this.calendar.set(13, 0);
            this.calendar.set(14, 0);
            AppHelper.scheduleAlarm(this.owner.context, this.calendar.getTimeInMillis(), 100);
            UserPrefs.setCoinAlarmTime(this.calendar.getTimeInMillis());
            if (this.callback != null) {
                this.callback.onClick(view);
            }
        }

    }
}
