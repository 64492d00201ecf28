/*
 * Per-row click handler built at bind time that captures the position, item and holder, then
 * forwards them with the row's item view to the adapter's listener. The position is the one from
 * the last bind.
 */
package com.quameto.ui.activitys.account.coach;

import android.view.View;

import com.quameto.bean.CoachMineCenterData;

class MineItemClickListener implements View.OnClickListener{
    final CoachMineCenterAdapter mAdapter;
    final int mPosition;
    final CoachMineCenterData.CoachMineCenterItem mItem;
    final ItemViewHolder mHolder;

    MineItemClickListener(CoachMineCenterAdapter adapter, int position, CoachMineCenterData.CoachMineCenterItem item, ItemViewHolder holder) {
        mAdapter = adapter;
        mPosition = position;
        mItem = item;
        mHolder = holder;
    }

    @Override
    public void onClick(View view) {mAdapter.mItemClickListener.onItemClick(mPosition, mItem, mHolder.itemView);
    }}
