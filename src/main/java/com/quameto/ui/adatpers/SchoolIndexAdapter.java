/*
 * Lists school names for an index lookup, one School per row, reusing a SchoolNameHolder kept as
 * the view's tag. The SectionIndexer methods use plain character codes as section numbers: a
 * letter maps to the first school whose pinyin starts with it, and a position maps to the first
 * pinyin character of its school. getSections returns null, so no section labels are offered.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.School;

import java.util.List;

public class SchoolIndexAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<School> schools = null;

    public SchoolIndexAdapter(Context context, List<School> list) {
        this.context = context;
        this.schools = list;
    }

    public void setSchools(List<School> schools) {
        // Replaces the list and redraws the view.
        this.schools = schools;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan in list order. The section is compared as a char code, so section 66 ('B')
        // matches the first school whose upper-cased pinyin begins with B. If no school matches,
        // -1 is returned.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = schools.get(i).getPinyin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first pinyin character's code as it is, without the upper-casing done in
        // getPositionForSection; for example 'b' gives 98.
        return schools.get(position).getPinyin().charAt(0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SchoolNameHolder holder = null;
        if (view == null) {
            holder = new SchoolNameHolder();
            view = LayoutInflater.from(context).inflate(R.layout.query_school_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv_school_name);
            view.setTag(holder);
        } else {
            holder = (SchoolNameHolder) view.getTag();
        }
        holder.nameText.setText(schools.get(position).getName());

        return view;
    }

}
