package com.quameto.ui.adatpers.supercoach;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.supercoach.BindCoachList$InfolistEntity;
import com.quameto.util.ActionRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the bind list: the coach (photo, name, school, students) with a bind button. The row
 * opens the coach's detail page, the button the bind form (bindaction).
 */
public class BindCoachAdapter extends BaseAdapter {

    private final Context mContext;

    private final List<BindCoachList$InfolistEntity> mData = new ArrayList<BindCoachList$InfolistEntity>();

    public BindCoachAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows (page 1); a null list empties the adapter. */
    public void setData(List<BindCoachList$InfolistEntity> data) {
        mData.clear();
        addData(data);
    }

    /** Adds the rows of a further page. */
    public void addData(List<BindCoachList$InfolistEntity> data) {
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
    public BindCoachList$InfolistEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).infoid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bind_coach, parent, false);
        }
        final BindCoachList$InfolistEntity item = getItem(position);
        SimpleDraweeView head = (SimpleDraweeView) convertView.findViewById(R.id.sdv_coach_head);
        head.setImageURI(Uri.parse(item.picurl == null ? "" : item.picurl));
        ((TextView) convertView.findViewById(R.id.tv_coach_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_school)).setText(item.jxname);
        ((TextView) convertView.findViewById(R.id.tv_student)).setText(TextUtils.isEmpty(item.stunum) ? ""
                : mContext.getString(R.string.coach_student_count, item.stunum));
        TextView bind = (TextView) convertView.findViewById(R.id.tv_bind);
        bind.setVisibility(item.bindaction == null ? View.GONE : View.VISIBLE);
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(mContext, item.bindaction);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(mContext, item.detailaction);
            }
        });
        return convertView;
    }
}
