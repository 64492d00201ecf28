/*
 * Feeds a gallery-style pager with one VipExpertStageView per VIPPhaseLockInfoBean. addAll
 * replaces the whole list and notifies the pager. Because getItemPosition reports every page as
 * gone, each data change makes the pager rebuild its pages rather than keep stale ones.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.ui.views.VipExpertStageView;
import com.quameto.ui.views.galleryEffectsViewPager.adapter.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VIPExpertStageAdapter extends RecyclingPagerAdapter{

	private List<VIPPhaseLockInfoBean> mData;
	
	private final Context mContext;
	
	public VIPExpertStageAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<VIPPhaseLockInfoBean>();
	}
	
	public void addAll(List<VIPPhaseLockInfoBean> datas){
		mData.clear();
		mData.addAll(datas);
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return mData.size();
	}
	

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, which marks every existing page as removed so that
		// notifyDataSetChanged redraws them all.
		return -2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		VipExpertStageView view = null;

        if (convertView == null) {
        	view = new VipExpertStageView(mContext);
        } else {
        	view = (VipExpertStageView) convertView;
        }
        
        // The page's position is stored in its tag, so later code can tell which stage a recycled
        // view shows.
        view.setTag(position);
        // The modulo keeps the index inside the list, e.g. with 4 stages position 4 maps back to
        // stage 0.
        view.setData((VIPPhaseLockInfoBean) mData.get(position % mData.size()));
        return view;
	}
	

}
