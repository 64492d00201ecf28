/*
 * Pages through a list of items, inflating one page per position that shows the item's image from
 * its URL, its title and its description. Pages are built on demand in instantiateItem and
 * detached in destroyItem. The page view itself is the key object, which is why isViewFromObject
 * compares by identity.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.BiaozhiGridItem;

import java.util.ArrayList;

public class BiaozhiDetailPageAdapter extends PagerAdapter {

    private Context mContext;

    private ArrayList<BiaozhiGridItem> mDatas;

    private LayoutInflater inflater;

    public BiaozhiDetailPageAdapter(Context context, ArrayList<BiaozhiGridItem> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * These fields only hold the views of the page built most recently; each instantiateItem call
     * overwrites them.
     */
    private SimpleDraweeView mImageView;
    private TextView mTvTitle;
    private TextView mTvDesc;

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with no parent; the view is attached explicitly by the addView call below.
        View view = inflater.inflate(R.layout.detail_pager_item, null);
        mImageView = (SimpleDraweeView) view.findViewById(R.id.fresco_bz_detail);
        mTvTitle = (TextView) view.findViewById(R.id.tv_biaozhi_name);
        mTvDesc = (TextView) view.findViewById(R.id.tv_detail_desc);
        mImageView.setImageURI(Uri.parse(mDatas.get(position).getImageurl()));
        mTvTitle.setText(mDatas.get(position).getTitle());
        mTvDesc.setText(mDatas.get(position).getDesc());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
