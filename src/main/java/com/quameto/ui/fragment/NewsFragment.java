/*
 * Shows a paged news list with pull-to-refresh, loading pages from the news model for the category
 * passed as the url argument. Pulling down reloads page 1 and replaces the adapter's articles;
 * pulling up asks for the next page and appends it. Both the base class callback finishUpdate and
 * direct loads through loadData end in onReceiveData. That method sets the list's has-more flag
 * from the page's last-page marker. Subclasses can add a list header and a top layer view through
 * the protected hooks.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.R;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.impl.DriverNewsModelFactory;
import com.quameto.bean.DriverNewsContent;
import com.quameto.common.data.request.NewsListRequest;
import com.quameto.ui.adatpers.DriverNewsAdapter;
import com.quameto.ui.views.pullableview.PullRefreshCallback;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.wuba.android.lib.commons.ToastUtil;

public class NewsFragment extends BaseNetWorkFragment<DriverNewsContent,NewsListRequest> implements DataCallback<DriverNewsContent>, PullRefreshCallback {
    /**
     * Page last requested. It is -1 until the first request; resetState sets it to 0, and
     * getParams then overwrites that with 1.
     */
    private int mPageIndex = -1;
	private DriverNewsAdapter mAdapter;
	private ViewGroup mRootView;
	private DriverNewsContent mData;
	private PullToRefreshLayout<PullableListView> mListView;
	/**
	 * Replaced by the url argument when the view is first built.
	 */
	private String mUrl = "101";//默认请求101数据
	private boolean mIsPullDown = true;
	private int mLastNetWorkState = 0;
	
	@Override
	protected NetWorkModel<DriverNewsContent, NewsListRequest> getNetWorkModel(Context context) {
		return DriverNewsModelFactory.getInstance(App.getInstance());
	}

	/**
	 * Works out the page from the direction flag. Pulling down always gives page 1. Loading more
	 * adds one unless the last response had isLastPage equal to 1, and with no data yet it starts
	 * at 1. For example, after page 1 with isLastPage 0, loading more requests page 2.
	 */
	@Override
	protected NewsListRequest getParams() {
		if(mIsPullDown){
			mPageIndex = 1;
		}else{
			if(mData!=null && mData.getList()!=null){
				if(1 != mData.getList().getIsLastPage()){
					mPageIndex ++;
				}
			}else{
				mPageIndex = 1;
			}
		}
        return new NewsListRequest(mUrl, 20,mPageIndex, 1);
	}

	@Override
    public void onReceiveData(DriverNewsContent newsListBean) {
		// Results arriving after the activity is gone or finishing are dropped without touching
		// the views. A null response or null list keeps the previous mData and turns off loading
		// more.
		if(getActivity()!=null && !getActivity().isFinishing()){
			boolean hasMore = true;
			
	        if(newsListBean != null && null != newsListBean.getList()){
	            mData = newsListBean;
	            setOnInterceptDisplay(true);
	            setDatas();
	            if(1 == mData.getList().getIsLastPage()){
	            	hasMore =  false;
	            }
	        }else{
	        	hasMore =  false;
	        }
	
	        // 结束刷新状态
			mListView.finishRefresh(0);
			// 如果有更多，则设置mListView可以继续上拉加载，反之则不能
			mListView.getPullableView().setHasMore(hasMore);
		}
    }

	@Override
	public void onError(VolleyError error) {
		mListView.finishRefresh(0);
		mListView.getPullableView().setHasMore(false);
		 ToastUtil.show(getActivity(), "网络异常，请稍后重试");
	}
	
	/**
	 * The first response always creates the adapter, whatever its page. After that, page 1
	 * replaces the adapter's articles and later pages append to them.
	 */
	private void setDatas() {
        if(mAdapter == null){
			mAdapter = new DriverNewsAdapter(getActivity(),mData.getList().getArticles());
			mListView.getPullableView().setAdapter(mAdapter);
		}else if( mData.getList() != null){
            if(mPageIndex == 1){
                mAdapter.setArticles(mData.getList().getArticles());
            }else{
                mAdapter.addArticles(mData.getList().getArticles());
            }

		}
		
	}

	@Override
	protected View getChildRootView(LayoutInflater inflater) {
		if (mRootView == null) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_news, null);
			// Reads the url argument, so the fragment must be created with arguments that contain
			// it.
			mUrl = getArguments().getString("url");
			mListView = (PullToRefreshLayout) mRootView.findViewById(R.id.content_view);
			View view = View.inflate(mContext, R.layout.layout_nodata, null);
			((TextView) view.findViewById(R.id.tv_nodata)).setText("还没有相关帖子呢！");
			mListView.getPullableView().setEmptyView(view);
			mListView.setOnRefreshListener(this);
			mListView.init();
			// A subclass that returns true from hasListHeader must also override
			// getHeadLayoutResId, because addHeader throws on the default -1.
			if(hasListHeader()){
				addHeader();
			}
			View topLayerView = topLayerView();
			if(topLayerView != null){
				((FrameLayout) mRootView.findViewById(R.id.rl_base_fragment)).addView(topLayerView);
			}
		}else{
			ViewGroup mGroup = (ViewGroup) mRootView.getParent();
			if (mGroup != null) {
				mGroup.removeView(mRootView);
			}
		}
		return mRootView;
	}

    /**
     * Requests the page from getParams, computed from the current direction flag, and delivers the
     * results to this fragment's DataCallback methods.
     */
    public void loadData(boolean isRefresh) {
        NetWorkModel<DriverNewsContent, NewsListRequest> model = getNetWorkModel(getActivity());
        model.load(getParams(), this);
    }

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mIsPullDown = true;
		resetState();//重置分页标记
		loadData(true);
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		mIsPullDown = false;
		loadData(false);
	}

	@Override
    public void onError(String message) {
		mListView.finishRefresh(0);
		mListView.getPullableView().setHasMore(false);
        ToastUtil.show(getActivity(), message);
    }

	protected void onHeaderLayoutInflateFinish(View headerLayout) {
	}
	
	protected View topLayerView(){
		return null;
	}
	
	private void resetState(){
		mPageIndex = 0;
	}

	protected boolean hasListHeader() {
		return false;
	}
	
	private void addHeader(){
		int resId = getHeadLayoutResId();
		if(resId == -1){
			throw new RuntimeException("header layout id error");
		}
		View headerView = View.inflate(mContext, resId, null);
		if(headerView != null){
			onHeaderLayoutInflateFinish(headerView);
			mListView.getPullableView().addHeaderView(headerView);
		}
	}
	
	protected int getHeadLayoutResId(){
		return -1;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only when nothing has been received yet, so returning to the fragment keeps the
		// pages already loaded.
		if (mData == null || mData.getList() == null) {
			updateData(getParams());
		}
	}

	@Override
	public void finishUpdate(DriverNewsContent data) {
		onReceiveData(data);
	}
}
