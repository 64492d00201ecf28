/*
 * Confirms a NumberPickerDialog2 choice. It reads the selected string and sets that number as the
 * hour of a Calendar created when the dialog was built. It then schedules an alarm, stores the
 * time, and reports the number to the owner's callback according to mode.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;

import java.util.Calendar;
import java.util.List;

class NumberConfirmListener implements View.OnClickListener{

    final NumberPickerDialog2 owner;
    final List values;
    final Calendar calendar;

    NumberConfirmListener(NumberPickerDialog2 owner, List values, Calendar calendar) {
        this.owner = owner;
        this.values = values;
        this.calendar = calendar;
    }

    public void onClick(View view) {
        // The dialog field is set only by show, so taps before that do nothing.
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
            String selected = (String)this.values.get(this.owner.picker.getSelectedItem());
            // Minutes keep the value they had when the calendar was created; for example, in mode
            // 1 index 2 selects "3" and sets the hour to 3.
            this.calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(selected).intValue());
            this.calendar.set(Calendar.SECOND, 0);
            this.calendar.set(Calendar.MILLISECOND, 0);
            AppHelper.scheduleAlarm(this.owner.context, this.calendar.getTimeInMillis(), 100);
            UserPrefs.setCoinAlarmTime(this.calendar.getTimeInMillis());
            // Mode 0 calls setExam with subject and category, and mode 1 calls setTime with
            // subject. Any other mode calls neither, and for these two modes a callback must
            // already be set.
            switch (this.owner.mode) {
                case 0:
                    this.owner.callback.setExam(Integer.valueOf(selected).intValue(), this.owner.subject, this.owner.category);
                    break;
                case 1:
                    this.owner.callback.setTime(Integer.valueOf(selected).intValue(), this.owner.subject);
            }

        }
    }

}
