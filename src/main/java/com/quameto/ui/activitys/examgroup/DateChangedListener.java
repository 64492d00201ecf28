/*
 * Keeps a text view in step with a date picker, showing the picked date as year-month-day.
 */
package com.quameto.ui.activitys.examgroup;

import android.widget.DatePicker;
import android.widget.TextView;

class DateChangedListener implements DatePicker.OnDateChangedListener {
    final MyStudyNoteActivity activity;
    final TextView textView;
    final DatePicker picker;

    DateChangedListener(MyStudyNoteActivity activity2, TextView textView, DatePicker picker) {
        this.activity = activity2;
        this.textView = textView;
        this.picker = picker;
    }

    public void onDateChanged(DatePicker datePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
        // The callback arguments are not used and the values are read back from the picker. Its
        // month is zero-based, hence the +1: month index 0 shows as 1, and single digits are not
        // zero-padded.
        textView.setText(picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());
    }
}
