/*
 * Lists exam results, one row per ApiSaiboExamDetail. Each row shows the course and a score line
 * that names pass or fail, and passed exams also show a pass line with a red-highlighted
 * percentage. Rows reuse an ExamDetailHolder kept as the view's tag, and only the first row's
 * divider gets a top margin.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.api.ApiSaiboExamDetail;

import java.util.ArrayList;
import java.util.List;

public class ExamDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this default list with the argument; getCount and getItem treat a
     * null list as empty.
     */
    private List<ApiSaiboExamDetail> details = new ArrayList();
    private Context context;

    public ExamDetailAdapter(Context context, List<ApiSaiboExamDetail> details) {
        this.inflater = LayoutInflater.from(context);
        this.details = details;
        this.context = context;
    }

    private void setColoredText(TextView textView, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        // Characters 7 to 9 are coloured red whatever they contain, so the text must be at least
        // 10 characters long or setSpan throws IndexOutOfBoundsException.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), 7, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty or null list yields null instead of throwing; a position past the end of a
        // non-empty list still throws.
        return details == null || details.size() == 0 ? null : details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamDetailHolder holder = null;
        ApiSaiboExamDetail detail = details.get(position);
        if (convertView == null) {
            holder = new ExamDetailHolder(this);
            convertView = inflater.inflate(R.layout.exam_detail_list_item, null);
            holder.courseText = (TextView) convertView.findViewById(R.id.course_tv);
            holder.scoreText = (TextView) convertView.findViewById(R.id.score_tv);
            holder.passText = (TextView) convertView.findViewById(R.id.pass_tv);
            holder.divider = (View) convertView.findViewById(R.id.divider_detail_item);
            convertView.setTag(holder);
        } else {
            holder = (ExamDetailHolder) convertView.getTag();
        }

        // This cast requires the divider's parent in exam_detail_list_item to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.divider.getLayoutParams();
        // The margin is set on every bind because a recycled row may have been position 0 before.
        if (position == 0) {
            params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.padding_normal), 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }

        holder.divider.setLayoutParams(params);

        holder.courseText.setText(detail.course);
        // Any nonzero ispass counts as passed and gets the pass line and the normal score colour;
        // zero hides the pass line and colours the score red54.
        if (detail.ispass != 0) {
            holder.passText.setVisibility(View.VISIBLE);
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.subject_zaixianlianxi_font_color));
        } else {
            holder.passText.setVisibility(View.GONE);
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.red54));
        }

        // Worked example with integer arithmetic: score 95 gives 5 * 6 / 10 = 3, so 95; score 100
        // gives 98; score 90 gives 92. Below 90 the division truncates toward zero, so 85 gives
        // -30 / 10 = -3, so 89.
        int percent = (detail.score - 90) * 6 / 10 + 92;
        // The percent number plus the percent string is formatted into the pass string, then
        // coloured. This runs even when the pass line is hidden.
        setColoredText(holder.passText, context.getString(R.string.students_info_detail_pass, percent + context.getString(R.string.students_info_detail_percent)));
        // The score string is formatted with the numeric score and the pass or unpass word chosen
        // by the same ispass test.
        holder.scoreText.setText(context.getString(R.string.score, detail.score, detail.ispass != 0 ? context.getString(R.string.pass) : context.getString(R.string.unpass)));

        return convertView;
    }
}
