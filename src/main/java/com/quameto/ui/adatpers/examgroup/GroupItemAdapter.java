/*
 * Shows group entries in a grid, each cell an icon loaded from the entry's normal icon URL with a
 * text label under it. Each bound cell carries its GroupItemInfo under a tag keyed by the cell's
 * own id, which is where GroupItemClickListener reads it on click.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.examgroup.GroupItemInfo;

import java.util.List;

public class GroupItemAdapter extends BaseAdapter {

    private List<GroupItemInfo> groupItems;
    Context context;

    public GroupItemAdapter(Context context, List<GroupItemInfo> groupItems) {
        this.context = context;
        this.groupItems = groupItems;
    }

    @Override
    public int getCount() {
        return groupItems == null ? 0 : groupItems.size();
    }

    @Override
    public Object getItem(int position) {
        return groupItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupItemHolder holder;
        if (convertView == null) {
            holder = new GroupItemHolder(this);
            convertView = View.inflate(context, R.layout.item_group_gridview, null);
            // The click listener is attached once per inflated cell; reused cells keep it and get
            // a fresh info tag on each bind.
            convertView.setOnClickListener(new GroupItemClickListener(this));
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.icon);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (GroupItemHolder) convertView.getTag();
        }

        GroupItemInfo info = groupItems.get(position);
        holder.iconView.setImageURI(Uri.parse(info.getNormalicon()));
        holder.textView.setText(info.getText());

        // A keyed tag is used so the holder stored in the plain tag is not overwritten; the
        // listener reads it back with the same key.
        convertView.setTag(convertView.getId(), info);
        return convertView;
    }


}
