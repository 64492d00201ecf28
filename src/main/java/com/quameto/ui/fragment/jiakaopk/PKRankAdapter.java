/*
 * Keeps its own list of ranking rows and binds one row view per place; setData replaces the whole
 * list and redraws. Row views are reused, so each bind sets every field, the avatar included.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.jiakaopk.PKRank;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of a PK ranking: place, avatar, name, matches won and points.
 */
class PKRankAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Holds its own list, so changes to the caller's list do not reach the rows until the next
     * setData.
     */
    private final List<PKRank.RankItem> items = new ArrayList<PKRank.RankItem>();

    PKRankAdapter(Context context) {
        this.context = context;
    }

    void setData(List<PKRank.RankItem> data) {
        items.clear();
        // Null data leaves the ranking empty.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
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
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; a reused view keeps this layout, so only empty slots
            // inflate.
            convertView = View.inflate(context, R.layout.item_pk_rank, null);
        }
        PKRank.RankItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.item_pk_rank_index)).setText(String.valueOf(item.rank));
        ((TextView) convertView.findViewById(R.id.item_pk_rank_name)).setText(item.username);
        ((TextView) convertView.findViewById(R.id.item_pk_rank_win))
                .setText(context.getString(R.string.pk_rank_win_count, item.wincount));
        ((TextView) convertView.findViewById(R.id.item_pk_rank_score)).setText(String.valueOf(item.score));
        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.item_pk_rank_img);
        // An empty or null address clears the image, so a reused row does not keep the previous
        // player's avatar.
        if (!TextUtils.isEmpty(item.img)) {
            avatar.setImageURI(Uri.parse(item.img));
        } else {
            avatar.setImageURI((Uri) null);
        }
        return convertView;
    }
}
