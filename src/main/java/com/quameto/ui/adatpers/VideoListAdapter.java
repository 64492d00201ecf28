/*
 * Adapter for a video list whose rows show a cover image loaded by URL, title, time, an optional
 * badge and an optional label. Rows are reused through a VideoViewHolder in the view tag, and each
 * bind also stores the item's Action in the holder. The label is hidden on the last row, e.g. row
 * 4 of 5, even for a unique item.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.video.BaseVideoItem;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.OldHomeVideoItem;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    private List<? extends BaseVideoItem> items;

    private Context context;

    private Resources resources;

    public VideoListAdapter(Context context, List<? extends BaseVideoItem> items) {
        this.context = context;
        this.items = items;
        resources = context.getResources();
    }

    /**
     * Replaces the list and refreshes; null is allowed and shows an empty list.
     */
    public void setItems(List<? extends BaseVideoItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (convertView == null) {
            // Views are looked up only for a newly inflated row; recycled rows take the cached
            // holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_video, null);

            holder = new VideoViewHolder();
            holder.badgeView = convertView.findViewById(R.id.remind_begin_class);
            holder.coverImage = (SimpleDraweeView) convertView.findViewById(R.id.video_item_image);
            holder.timeView = (TextView) convertView.findViewById(R.id.video_item_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.video_item_title);
            holder.labelView = (TextView) convertView.findViewById(R.id.video_item_label);

            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        BaseVideoItem item = items.get(position);

        // The label is hidden on the last row and for old-style items; elsewhere it follows
        // item.unique (set below).
        boolean noLabel = position == getCount() - 1 || item instanceof OldHomeVideoItem;

        // Kept on the holder so code holding the row's view can find the action of the item it
        // shows.
        holder.action = item.getAction();
        // The badge appears only for HomeVideoItem entries in state 3; every other case hides it,
        // which also resets recycled rows.
        if (item.getState() == 3 && (item instanceof HomeVideoItem)) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // Label visibility follows item.unique, except on the rows above.
        holder.labelView.setVisibility(item.unique && !noLabel ? View.VISIBLE : View.GONE);

        holder.titleView.setText(item.getTitle());
        holder.timeView.setText(item.getTime());
        holder.coverImage.setImageURI(Uri.parse(item.getIconurl()));

        return convertView;
    }

}
