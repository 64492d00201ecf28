/*
 * Shows a fixed list of selectable records, each row a logo from a URI string and a title. The
 * list is passed in at construction and never replaced, and a null list gives zero rows.
 */
package com.quameto.ui.adatpers.examgroup.record;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.examgroup.RecordSelectInfo;

import java.util.List;

public class RecordSelectAdapter extends BaseAdapter {
    List<RecordSelectInfo> selectInfos;
    Context context;

    public RecordSelectAdapter(Context context, List<RecordSelectInfo> selectInfos) {
        this.context = context;
        this.selectInfos = selectInfos;
    }

    /**
     * Gives typed access to an entry and backs getItem; the index must be below getCount.
     */
    public RecordSelectInfo getSelectInfo(int i) {
        return selectInfos.get(i);
    }

    @Override
    public int getCount() {
        return selectInfos == null ? 0 : selectInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return getSelectInfo(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        RecordSelectHolder holder;

        // Rows are inflated once and then reused, and the holder keeps the logo and title views so
        // rebinding skips the lookups.
        if (convertView == null) {
            holder = new RecordSelectHolder(this);
            convertView = View.inflate(context, R.layout.item_record_select, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (RecordSelectHolder) convertView.getTag();
        }

        RecordSelectInfo info = selectInfos.get(position);
        // The logo string is parsed into a URI for the ImageView, and the title is set as given.
        holder.logoView.setImageURI(Uri.parse(info.getLogo()));
        holder.titleView.setText(info.getTitle());
        return convertView;
    }
}
