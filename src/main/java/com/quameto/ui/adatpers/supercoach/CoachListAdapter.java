/*
 * Shows a school's coaches from the list kept by CoachRowsAdapter. bindCoach fills the part shared
 * with the bind list (photo, name, school, student count, tap to detail), then this row adds
 * price, discount, sign-up text and highlights. setData replaces the rows, appendData adds a page,
 * and both refresh the list.
 */
package com.quameto.ui.adatpers.supercoach;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.supercoach.CoachList$InfolistEntity;

import java.util.List;

/**
 * Rows of the school's coach list: photo, name, school, students, price, discount and
 * highlights. Tapping a row opens the coach's detail page.
 */
public class CoachListAdapter extends CoachRowsAdapter<CoachList$InfolistEntity> {

    public CoachListAdapter(Context context) {
        super(context);
    }

    /** Adds the rows of a further page. */
    public void appendData(List<CoachList$InfolistEntity> data) {
        // A null page adds nothing but still triggers notifyDataSetChanged.
        addData(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coach_list, parent, false);
        }
        final CoachList$InfolistEntity item = getItem(position);
        bindCoach(convertView, item.picurl, item.name, item.jxname, item.stunum, item.detailaction);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(TextUtils.isEmpty(item.money) ? ""
                : mContext.getString(R.string.coach_price, item.money));
        // The discount and sign-up texts are hidden when null or empty, so a reused row shows no
        // blank badge.
        TextView youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
        youhui.setText(item.youhui);
        youhui.setVisibility(TextUtils.isEmpty(item.youhui) ? View.GONE : View.VISIBLE);
        TextView baoming = (TextView) convertView.findViewById(R.id.tv_baoming);
        baoming.setText(item.baoming);
        baoming.setVisibility(TextUtils.isEmpty(item.baoming) ? View.GONE : View.VISIBLE);
        TextView lights = (TextView) convertView.findViewById(R.id.tv_lights);
        // Highlights are joined with two spaces, e.g. ["A", "B"] becomes "A  B"; a null list gives
        // empty text, and a null or empty one hides the view.
        lights.setText(item.lights == null ? "" : TextUtils.join("  ", item.lights));
        lights.setVisibility(item.lights == null || item.lights.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
