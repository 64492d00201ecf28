/*
 * Shows a pull-to-refresh, paged list of coaches, plus either a "bind a coach" entry or the bound
 * coach's card, all from one CoachList reply. onResume picks the mode. With no data yet it does a
 * list load, which advances mPageIndex through getPageParams. Otherwise it reloads only the header
 * data at the current page. Replies reach onReceiveData, directly or through finishUpdate, which
 * fills or appends the adapter only in list-load mode and then updates the register notice and
 * bind area. Errors undo the page step in rollbackPageIndex.
 */
package com.quameto.ui.activitys.supercoach;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.supercoach.CoachList;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.supercoach.CoachListAdapter;
import com.quameto.ui.views.pullrefesh.PullLoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.ActionRouter;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 教练列表
 */
public class CoachListActivity extends BaseNetWorkActivity<CoachList, CoachListParams> implements
		DataCallback<CoachList> {

	private PullToRefreshListView mListView;
	private TextView mRegisterView;
	private LinearLayout mBindCoachLayout;
	private LinearLayout mCoachInfoLayout;
	private TextView mBindCoachView;
	private SimpleDraweeView mCoachInfoImage;
	private TextView mCoachInfoName;
	private SimpleNetWorkModel<CoachList, CoachListParams> mNetWorkModel;
	private CoachListAdapter mAdapter;
	/**
	 * Page number sent as "pageindex". In list-load mode getPageParams increments it before each
	 * request, so the first request after onResume sends 1: it is reset to 0, then incremented.
	 */
	int mPageIndex;
	/**
	 * Last reply. It stays null until a first successful response, and that null is what makes
	 * onResume choose a full list load.
	 */
	CoachList mData;
	/**
	 * True while list rows should be loaded and shown. Only onResume sets it, from whether mData
	 * is still null.
	 */
	boolean mLoadListData = false;

	@Override
    protected int getContentResId() {
        return R.layout.activity_coach_list;
    }

	@Override
	protected void initViews() {
		mListView = (PullToRefreshListView) findViewById(R.id.lv_coach);
		mRegisterView = (TextView) findViewById(R.id.tv_register_info);
		mBindCoachLayout = (LinearLayout) findViewById(R.id.ll_bind);
		mBindCoachView = (TextView) findViewById(R.id.tv_bind);
		mCoachInfoLayout = (LinearLayout) findViewById(R.id.ll_coach_info);
		mCoachInfoImage = (SimpleDraweeView) findViewById(R.id.sdv_coach_info_head);
		mCoachInfoName = (TextView) findViewById(R.id.tv_coach_info_name);
		
		// BOTH enables the pull-down header and the pull-up footer, each labelled below.
		mListView.setMode(PullMode.BOTH);
		PullLoadingLayout headerLoadingLayout = mListView.getLoadingLayoutProxy(true, false);
		headerLoadingLayout.setPullLabel("下拉刷新...");
		headerLoadingLayout.setRefreshingLabel("正在载入...");
		headerLoadingLayout.setReleaseLabel("放开刷新...");
		PullLoadingLayout footerLoadingLayout = mListView.getLoadingLayoutProxy(false, true);
		footerLoadingLayout.setPullLabel("上拉加载...");
		footerLoadingLayout.setRefreshingLabel("正在载入...");
		footerLoadingLayout.setReleaseLabel("放开加载...");
		mListView.setOnRefreshListener(new CoachRefreshListener(this));
		mRegisterView.setOnClickListener(new RegisterClickListener(this));
		mBindCoachView.setOnClickListener(new BindClickListener(this));
		mCoachInfoLayout.setOnClickListener(new CoachInfoClickListener(this));
	}

	@Override
	protected String getSubTitle() {
		return "教练";
	}
	
	@Override
	protected NetWorkModel<CoachList, CoachListParams> getNetWorkModel() {
		// Created once and reused, so every request uses the same model with this activity as its
		// callback.
		if(mNetWorkModel == null){
			mNetWorkModel = new CoachListModel(this, this);
		}
		return mNetWorkModel;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLoadListData = mData == null;
		if(mLoadListData){
			// Reset to 0 so getPageParams turns it into 1, which gives a fresh first page.
			mPageIndex = 0;
			updateData(getPageParams());
		} else {
			// Data is already shown, so this reloads with animate true, which skips the last-page
			// check. The page index stays put and the list rows are not redrawn.
			loadData(true);
		}
	}
	
	/**
	 * In list-load mode each call uses up one page number, so call it once per request.
	 * CoachListParams reads mPageIndex in its constructor, so the increment has to happen before
	 * that object is built.
	 */
	private CoachListParams getPageParams(){
		if(mLoadListData){
			mPageIndex++;
		}
		return new CoachListParams(this);
	}
	
	final void loadData(boolean animate) {
		// A non-animated load after the server marked lastpage only stops the spinner and shows a
		// toast. Animated loads always go to the network.
		if(mData != null && mData.lastpage && !animate){
			mListView.onRefreshComplete();
			ToastUtil.show(this, "已经是最后一页了");
		} else {
			getNetWorkModel().load(getPageParams(), this);
		}
	}
	
	final void doBindAction(){
		if(mData != null && mData.bind != null && mData.bind.action != null){
			// Routing the bind action needs a logged-in user. Without one, the login screen opens
			// instead.
			if(AccountManager.getInstance(mContext).isLoggedIn()){
				ActionRouter.route(mContext, mData.bind.action);
			} else {
				AccountManager.getInstance(mContext).startLoginActivity();
			}
		}
	}

	@Override
	public void onReceiveData(CoachList data) {
		if (data != null) {
			mData = data;
			// List rows change only in list-load mode. A header-only refresh leaves the adapter as
			// it is.
			if(mLoadListData && mData.infolist != null){
				mListView.onRefreshComplete();
				// The first reply creates and attaches the adapter. Later, page 1 replaces the
				// rows and higher pages append. For example, pages 1, 2 and 3 at page size 20 give
				// up to 60 rows.
				if (mAdapter == null) {
					mAdapter = new CoachListAdapter(this);
					mAdapter.setData(mData.infolist);
					mListView.setAdapter(mAdapter);
				} else {
					if (mPageIndex == 1) {
						mAdapter.setData(mData.infolist);
					} else {
						mAdapter.appendData(mData.infolist);
					}
				}
			}
			if(mData.reg != null){
				// A missing notice falls back to the default register text resource.
				if(mData.reg.notice == null){
					mData.reg.notice = getString(R.string.txt_default_register_info);
				}
				mRegisterView.setText(mData.reg.notice);
			}
			if(mData.bind != null){
				// A null picture URL or name is replaced with "" so Uri.parse and setText get
				// non-null values.
				if(mData.bind.picurl == null){
					mData.bind.picurl = "";
				}
				if(mData.bind.name == null){
					mData.bind.name = "";
				}
				// Exactly one of the two areas shows: the bind entry when not bound, the coach
				// card when bound.
				mBindCoachLayout.setVisibility(mData.bind.isbind ? View.GONE : View.VISIBLE);
				mCoachInfoLayout.setVisibility(mData.bind.isbind ? View.VISIBLE : View.GONE);
				if(mData.bind.isbind){
					mCoachInfoImage.setImageURI(Uri.parse(mData.bind.picurl));
					mCoachInfoName.setText(mData.bind.name);
				}
			}
		}
	}

	@Override
	public void finishUpdate(CoachList data) {
		onReceiveData(data);
	}

	@Override
	public void onError(VolleyError error) {
		// Undoing the page step first means a retry asks for the same page that failed.
		rollbackPageIndex();
		mListView.onRefreshComplete();
		ToastUtil.show(this, "网络异常，请稍后重试");
	}
	
	@Override
	public void onError(String message) {
		rollbackPageIndex();
		mListView.onRefreshComplete();
		ToastUtil.show(this, message);
	}

	/**
	 * Undoes the increment made by getPageParams, so a retry requests the failed page again. The
	 * guard keeps the index from going below 0.
	 */
	private void rollbackPageIndex(){
		if(mLoadListData && mPageIndex > 0){
			mPageIndex--;
		}
	}
	
}
