/*
 * Binds a list of menu items to rows showing an icon loaded from a URI and a title. When a
 * listener has been set with setOnItemClickListener, each bound row gets a MineItemClickListener
 * that forwards the click with its position and item.
 */
package com.quameto.ui.activitys.account.coach;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.R;
import com.quameto.bean.CoachMineCenterData;

import java.util.List;

public class CoachMineCenterAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private Context mContext;
    private List<CoachMineCenterData.CoachMineCenterItem> mDatas;

    public CoachMineCenterAdapter(Context context, List<CoachMineCenterData.CoachMineCenterItem> data) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getItemCount() {
        // A null and an empty list both give a count of 0.
        return mDatas == null || mDatas.isEmpty() ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as id, so ids only stay meaningful while the list is unchanged.
        return position;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final CoachMineCenterData.CoachMineCenterItem item = mDatas.get(position);
        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // click handler until rebound.
        if (mItemClickListener != null)
            holder.itemView.setOnClickListener(new MineItemClickListener(this, position, item, holder));

        // item.icon is parsed as a URI for the drawee view to load.
        holder.mIcon.setImageURI(Uri.parse(item.icon));
        holder.mTitle.setText(item.title);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coach_mine_center, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Read directly by MineItemClickListener when a row is clicked.
     */
    ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener l) {
        mItemClickListener = l;
    }
}
