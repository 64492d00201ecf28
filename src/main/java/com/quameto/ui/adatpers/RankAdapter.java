/*
 * List adapter over the caller's RankItem list, kept by reference. Each row is inflated once from
 * item_rank_row, and every field is set again on each getView call, so a recycled row never keeps
 * the previous player's data.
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

import com.quameto.R;
import com.quameto.bean.RankItem;
import com.quameto.ui.views.RingDraweeView;

import java.util.List;

/**
 * Rows of the mock-exam ranking: place, avatar, nickname, best score and the time it took.
 */
public class RankAdapter extends BaseAdapter {

    private final Context context;
    private final List<RankItem> items;

    public RankAdapter(Context context, List<RankItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index items directly.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_row, parent, false);
        }
        // The place shown is item.rank as stored, not the row position, so the list order and the
        // shown place can differ.
        RankItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.rank_row_place)).setText(String.valueOf(item.rank));
        RingDraweeView face = (RingDraweeView) convertView.findViewById(R.id.rank_row_face);
        // With no avatar URL the image is cleared with a null Uri; without this, a reused row
        // would still show the last avatar it displayed.
        if (!TextUtils.isEmpty(item.face)) {
            face.setImageURI(Uri.parse(item.face));
        } else {
            face.setImageURI((Uri) null);
        }
        ((TextView) convertView.findViewById(R.id.rank_row_name)).setText(item.nickname);
        ((TextView) convertView.findViewById(R.id.rank_row_score)).setText(item.score + "分");
        ((TextView) convertView.findViewById(R.id.rank_row_time)).setText(item.time);
        return convertView;
    }
}
