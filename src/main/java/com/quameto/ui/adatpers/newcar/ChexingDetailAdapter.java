/*
 * Lists the dealers from the caller's list, which is read again on every call; a null list counts
 * as zero dealers. notifyDataSetChanged is overridden so each refresh also rewrites and shows the
 * count text in the header view: 3 dealers give "本地经销商3家" and none give "本地暂无经销商". The constructor
 * does not write that text, so it appears only after the first notifyDataSetChanged.
 */
package com.quameto.ui.adatpers.newcar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.newcar.ChexingDetailList;

import java.util.List;

/**
 * The dealers selling a model: name, kind (4S or other), address and price, and a call button
 * that opens the dialer. The header view given gets the number of dealers shown (its
 * tv_dealer_count) on every data change. Reads the caller's list on every call.
 */
public class ChexingDetailAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list, kept by reference. The caller refills it and calls notifyDataSetChanged.
     */
    private final List<ChexingDetailList.FranchiserEntity> mDealers;
    private final View mHeaderView;
    private final LayoutInflater mInflater;

    public ChexingDetailAdapter(Context context, List<ChexingDetailList.FranchiserEntity> dealers, View headerView) {
        mContext = context;
        mDealers = dealers;
        mHeaderView = headerView;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // A null header, or a header without tv_dealer_count, just skips the count text.
        TextView count = mHeaderView == null ? null : (TextView) mHeaderView.findViewById(R.id.tv_dealer_count);
        if (count != null) {
            count.setVisibility(View.VISIBLE);
            count.setText(getCount() == 0 ? "本地暂无经销商" : "本地经销商" + getCount() + "家");
        }
    }

    @Override
    public int getCount() {
        return mDealers == null ? 0 : mDealers.size();
    }

    @Override
    public ChexingDetailList.FranchiserEntity getItem(int position) {
        return mDealers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_newcar_detail2, parent, false);
        }
        final ChexingDetailList.FranchiserEntity dealer = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_dealer_name)).setText(dealer.getName());
        ((TextView) convertView.findViewById(R.id.tv_dealer_type)).setText(dealer.getFranchiserType() == 1 ? "4S店" : "综合店");
        ((TextView) convertView.findViewById(R.id.tv_dealer_address)).setText(dealer.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_dealer_price)).setText(dealer.getPrice() == null ? "" : dealer.getPrice());
        View call = convertView.findViewById(R.id.btn_dealer_call);
        // With no phone number the call button is hidden, so it cannot open an empty dialer.
        if (TextUtils.isEmpty(dealer.getTel())) {
            call.setVisibility(View.GONE);
        } else {
            call.setVisibility(View.VISIBLE);
            // The listener is set each time the button is shown, so a recycled row dials the
            // dealer it now shows.
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills the dialer with the number and the user still places
                    // the call, so no call permission is needed.
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dealer.getTel())));
                }
            });
        }
        return convertView;
    }
}
