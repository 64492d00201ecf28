package com.quameto.ui.adatpers.supercoach;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the coach pages (the school's coach list, the bind list, the coach's exams, the user's
 * scores): pages of entries, and the part of a coach row (photo, name, school, students; the row
 * opens the coach's detail page).
 */
public abstract class CoachRowsAdapter<T> extends BaseAdapter {

    protected final Context mContext;

    private final List<T> mData = new ArrayList<T>();

    protected CoachRowsAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows (page 1); a null list empties the adapter. */
    public void setData(List<T> data) {
        mData.clear();
        addData(data);
    }

    /** Adds the rows of a further page. */
    public void addData(List<T> data) {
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
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected void bindCoach(View row, String picurl, String name, String jxname, String stunum,
            final Action detailaction) {
        SimpleDraweeView head = (SimpleDraweeView) row.findViewById(R.id.sdv_coach_head);
        head.setImageURI(Uri.parse(picurl == null ? "" : picurl));
        ((TextView) row.findViewById(R.id.tv_coach_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_school)).setText(jxname);
        ((TextView) row.findViewById(R.id.tv_student)).setText(TextUtils.isEmpty(stunum) ? ""
                : mContext.getString(R.string.coach_student_count, stunum));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(mContext, detailaction);
            }
        });
    }
}
