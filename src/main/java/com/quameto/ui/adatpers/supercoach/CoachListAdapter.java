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
import com.quameto.bean.supercoach.CoachList$InfolistEntity;
import com.quameto.util.ActionRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the school's coach list: photo, name, school, students, price, discount and
 * highlights. Tapping a row opens the coach's detail page.
 */
public class CoachListAdapter extends BaseAdapter {

    private final Context mContext;

    private final List<CoachList$InfolistEntity> mData = new ArrayList<CoachList$InfolistEntity>();

    public CoachListAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows (page 1); a null list empties the adapter. */
    public void setData(List<CoachList$InfolistEntity> data) {
        mData.clear();
        appendData(data);
    }

    /** Adds the rows of a further page. */
    public void appendData(List<CoachList$InfolistEntity> data) {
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
    public CoachList$InfolistEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).infoid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coach_list, parent, false);
        }
        final CoachList$InfolistEntity item = getItem(position);
        SimpleDraweeView head = (SimpleDraweeView) convertView.findViewById(R.id.sdv_coach_head);
        head.setImageURI(Uri.parse(item.picurl == null ? "" : item.picurl));
        ((TextView) convertView.findViewById(R.id.tv_coach_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_school)).setText(item.jxname);
        ((TextView) convertView.findViewById(R.id.tv_student)).setText(TextUtils.isEmpty(item.stunum) ? ""
                : mContext.getString(R.string.coach_student_count, item.stunum));
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(TextUtils.isEmpty(item.money) ? ""
                : mContext.getString(R.string.coach_price, item.money));
        TextView youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
        youhui.setText(item.youhui);
        youhui.setVisibility(TextUtils.isEmpty(item.youhui) ? View.GONE : View.VISIBLE);
        TextView baoming = (TextView) convertView.findViewById(R.id.tv_baoming);
        baoming.setText(item.baoming);
        baoming.setVisibility(TextUtils.isEmpty(item.baoming) ? View.GONE : View.VISIBLE);
        TextView lights = (TextView) convertView.findViewById(R.id.tv_lights);
        lights.setText(item.lights == null ? "" : TextUtils.join("  ", item.lights));
        lights.setVisibility(item.lights == null || item.lights.isEmpty() ? View.GONE : View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(mContext, item.detailaction);
            }
        });
        return convertView;
    }
}
