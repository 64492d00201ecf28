/*
 * Lists ApiSaiboStudentInfo records, one row each, showing car type, ID card, real name and
 * keywords. An icon is shown only when iseffective is 1. Rows are inflated once and reused through
 * a StudentInfoHolder kept as the view's tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.api.ApiSaiboStudentInfo;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this default list with the argument; getCount and getItem treat a
     * null list as empty.
     */
    private List<ApiSaiboStudentInfo> students = new ArrayList();

    public StudentInfoAdapter(Context context, List<ApiSaiboStudentInfo> students) {
        this.inflater = LayoutInflater.from(context);
        this.students = students;
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty or null list yields null; a position past the end of a non-empty list still
        // throws.
        return students == null || students.size() == 0 ? null : students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentInfoHolder holder = null;
        ApiSaiboStudentInfo info = students.get(position);
        if (convertView == null) {
            holder = new StudentInfoHolder(this);
            convertView = inflater.inflate(R.layout.student_info_list_item, null);
            holder.effectiveIcon = (ImageView) convertView.findViewById(R.id.effective_iv);
            holder.carTypeText = (TextView) convertView.findViewById(R.id.car_type_tv);
            holder.idCardText = (TextView) convertView.findViewById(R.id.id_card_tv);
            holder.realNameText = (TextView) convertView.findViewById(R.id.real_name_tv);
            holder.keywordsText = (TextView) convertView.findViewById(R.id.keywords_tv);
            convertView.setTag(holder);
        } else {
            holder = (StudentInfoHolder) convertView.getTag();
        }

        holder.carTypeText.setText(info.getCartype());
        holder.idCardText.setText(info.getIdcard());
        holder.realNameText.setText(info.getRealname());
        holder.keywordsText.setText(info.getKeywords());

        // Any value other than 1 hides the icon. Visibility is set on every bind, so a recycled
        // row shows the current record's state.
        if (info.getIseffective() == 1) {
            holder.effectiveIcon.setVisibility(View.VISIBLE);
        } else {
            holder.effectiveIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
