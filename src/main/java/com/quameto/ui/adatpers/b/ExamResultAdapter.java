/*
 * Binds a list of exam results to the rows of a list view, using one inflated examresult_item
 * layout per row. getView reuses a recycled row through the ExamResultHolder stored in its tag. It
 * then fills the index, date, score, time used, result name and question icon from the result at
 * that position.
 */
package com.quameto.ui.adatpers.b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.ExamResoult;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class ExamResultAdapter extends BaseAdapter {

    private List<ExamResoult> results = new ArrayList<ExamResoult>();
    private LayoutInflater inflater;
    private int titleColor;
    private int subColor;

    public ExamResultAdapter(Context context, List<ExamResoult> results) {
        inflater = LayoutInflater.from(context);
        titleColor = context.getResources().getColor(R.color.global_black_text);
        subColor = context.getResources().getColor(R.color.global_gray_text);
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // up after notifyDataSetChanged; a null list gives an empty view through getCount.
        this.results = results;
    }

    @Override
    public int getCount() {
        return (results == null) ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return (results == null || results.size() == 0) ? null : results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamResoult result = results.get(position);
        ExamResultHolder holder = null;

        if (convertView == null) {
            holder = new ExamResultHolder(this);
            // Because the parent is null, any layout params on the item layout's root are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.examresult_item, null);
            holder.index = (TextView) convertView.findViewById(R.id.result_index);
            holder.date = (TextView) convertView.findViewById(R.id.result_date);
            holder.score = (TextView) convertView.findViewById(R.id.result_score);
            holder.useTime = (TextView) convertView.findViewById(R.id.result_usetime);
            holder.resultName = (TextView) convertView.findViewById(R.id.result_name);
            holder.questionIcon = (ImageView) convertView.findViewById(R.id.result_ques_icon);
            convertView.setTag(holder);
        } else {
            holder = (ExamResultHolder) convertView.getTag();
        }

        // Rows are numbered from 1, so position 0 shows "1".
        holder.index.setText(String.valueOf(position + 1));
        String date = DateUtils.format(result.add_time, "MM-dd");
        holder.date.setText(date);
        holder.score.setText(result.score + "分");
        String time = StringUtils.formatUseTime(result.use_time);
        holder.useTime.setText("" + time);
        holder.resultName.setText(result.result_name);
        // Both visibility states are set because a recycled row may still show the icon of an
        // earlier result; GONE also frees the icon's space.
        holder.questionIcon.setVisibility(result.question_count > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

}
