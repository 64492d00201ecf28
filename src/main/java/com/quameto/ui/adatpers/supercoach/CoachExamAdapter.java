/*
 * Turns each exam entry of the list kept by CoachRowsAdapter into a row, inflating a layout only
 * when no recycled row is offered.
 */
package com.quameto.ui.adatpers.supercoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.supercoach.CoachExam$ExamListEntity;

/**
 * Rows of the coach's exam schedule: date and subject.
 */
public class CoachExamAdapter extends CoachRowsAdapter<CoachExam$ExamListEntity> {

    public CoachExamAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coach_exam, parent, false);
        }
        // A null date or subject is shown as empty text, so a reused row never keeps the previous
        // entry's text.
        CoachExam$ExamListEntity item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_exam_time)).setText(item.examTime == null ? "" : item.examTime);
        ((TextView) convertView.findViewById(R.id.tv_exam_subject)).setText(item.subject == null ? "" : item.subject);
        return convertView;
    }
}
