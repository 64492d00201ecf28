/*
 * Backs a list of flower gifts using the list and the user's coin count that GetFlowersActivity
 * passes in. getView reuses rows through FlowerViewHolder tags. It then marks a row activated when
 * the flower's coin price is above the user's coins, and attaches a click listener only to rows
 * the user can afford. A click goes to FlowerClickListener, which reaches back through this
 * adapter's shared activity and flowers fields to open the amount dialog and send the gift.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.examgroup.GetFlowersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment: 鲜花列表
 */

public class FlowersAdapter extends BaseAdapter {

    /**
     * The coin balance is set only by the constructor and is compared with each flower's price in
     * getView, so a new balance needs a new adapter.
     */
    private int userCoins = 0;
    List<GetFlowersBean.FlowersEntity> flowers = new ArrayList<>();
    final GetFlowersActivity activity;

    public FlowersAdapter(GetFlowersActivity activity,List flowersList, int userCoins) {
        this.activity = activity;
        this.flowers = flowersList;
        this.userCoins = userCoins;
    }

    @Override
    public int getCount() {
        return flowers == null ? 0 : flowers.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlowerViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new FlowerViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.flower_list_item, null);
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.tv_flower_unit);
            viewHolder.coinsView = (TextView) convertView.findViewById(R.id.tv_flower_coins);
            viewHolder.clickableView = (LinearLayout) convertView.findViewById(R.id.ll_click_view);
            viewHolder.backgroundView = (LinearLayout) convertView.findViewById(R.id.ll_background);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FlowerViewHolder) convertView.getTag();
        }

        // Example: with 50 coins, a price of 30 gets a listener, and a price of 80 is activated
        // and has its listener cleared; the clear is needed because a recycled row would otherwise
        // keep a listener from an affordable flower.
        if (userCoins >= flowers.get(position).getCoins()) {
            viewHolder.unitView.setActivated(false);
            viewHolder.coinsView.setActivated(false);
            viewHolder.clickableView.setActivated(false);
            viewHolder.backgroundView.setActivated(false);
            viewHolder.clickableView.setOnClickListener(new FlowerClickListener(this, position));
        } else {
            viewHolder.unitView.setActivated(true);
            viewHolder.coinsView.setActivated(true);
            viewHolder.clickableView.setActivated(true);
            viewHolder.backgroundView.setActivated(true);
            viewHolder.clickableView.setOnClickListener(null);
        }
        viewHolder.unitView.setText("" + flowers.get(position).getUnit());
        viewHolder.coinsView.setText(activity.getString(R.string.str_lbl_flower_bellow, flowers.get(position).getCoins()));
        return convertView;
    }
}
