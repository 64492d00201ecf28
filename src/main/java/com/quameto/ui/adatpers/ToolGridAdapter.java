/*
 * Grid adapter for tool entries that pads the caller's list itself: the constructor appends null
 * entries until the size is a multiple of columns, and those nulls become disabled, blank cells.
 * The padding changes the caller's list in place, and getCount reads it without a null check, so
 * the list must be non-null and allow add.
 */
package com.quameto.ui.adatpers;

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
import com.quameto.bean.AdDownloadItem;

import java.util.List;

/**
 * A grid of tool entries (icon, title, "new" flag) in the cell layout the caller names; the list
 * is padded with empty cells to full rows of columns.
 */
public class ToolGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<AdDownloadItem> items;
    private final int layoutId;

    /**
     * @param layoutId the cell layout: grid_image (SimpleDraweeView), grid_image_title and
     *                 grid_image_new (TextViews)
     */
    public ToolGridAdapter(Context context, List<AdDownloadItem> items, int layoutId, int columns) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        // Example: 7 items and 4 columns add one null, giving 8 cells in two full rows. Columns of
        // 1 or less skip padding, which also avoids a modulo by zero.
        if (columns > 1) {
            while (items.size() % columns != 0) {
                items.add(null);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Padding cells report disabled, so taps on them are not delivered as item clicks.
        return items.get(position) != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.grid_image);
        TextView title = (TextView) convertView.findViewById(R.id.grid_image_title);
        TextView newFlag = (TextView) convertView.findViewById(R.id.grid_image_new);
        AdDownloadItem item = items.get(position);
        // A padding cell hides all three views but keeps their space, so the grid rows stay even.
        if (item == null) {
            icon.setVisibility(View.INVISIBLE);
            title.setVisibility(View.INVISIBLE);
            newFlag.setVisibility(View.INVISIBLE);
            return convertView;
        }
        icon.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getIconurl())) {
            icon.setImageURI(Uri.parse(item.getIconurl()));
        }
        title.setText(item.getTitle());
        // The flag shows only when tips exists and its newflag1 is exactly "true"; any other
        // value, or missing tips, hides it.
        boolean isNew = item.getTips() != null && "true".equals(item.getTips().getNewflag1());
        newFlag.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
