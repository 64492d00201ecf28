package com.quameto.ui.adatpers.supercoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.supercoach.CoachExam$ExamListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the coach's exam schedule: date and subject.
 */
public class CoachExamAdapter extends BaseAdapter {

    private final Context mContext;

    private final List<CoachExam$ExamListEntity> mData = new ArrayList<CoachExam$ExamListEntity>();

    public CoachExamAdapter(Context context) {
        mContext = context;
    }

    /** A null list empties the adapter. */
    public void setData(List<CoachExam$ExamListEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CoachExam$ExamListEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coach_exam, parent, false);
        }
        CoachExam$ExamListEntity item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_exam_time)).setText(item.examTime == null ? "" : item.examTime);
        ((TextView) convertView.findViewById(R.id.tv_exam_subject)).setText(item.subject == null ? "" : item.subject);
        return convertView;
    }
}
