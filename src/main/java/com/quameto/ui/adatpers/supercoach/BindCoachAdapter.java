package com.quameto.ui.adatpers.supercoach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.supercoach.BindCoachList$InfolistEntity;
import com.quameto.util.ActionRouter;

/**
 * Rows of the bind list: the coach (photo, name, school, students) with a bind button. The row
 * opens the coach's detail page, the button the bind form (bindaction).
 */
public class BindCoachAdapter extends CoachRowsAdapter<BindCoachList$InfolistEntity> {

    public BindCoachAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bind_coach, parent, false);
        }
        final BindCoachList$InfolistEntity item = getItem(position);
        bindCoach(convertView, item.picurl, item.name, item.jxname, item.stunum, item.detailaction);
        TextView bind = (TextView) convertView.findViewById(R.id.tv_bind);
        bind.setVisibility(item.bindaction == null ? View.GONE : View.VISIBLE);
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter.route(mContext, item.bindaction);
            }
        });
        return convertView;
    }
}
