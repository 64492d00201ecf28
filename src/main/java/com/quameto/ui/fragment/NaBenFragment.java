/*
 * Builds a home screen that combines a banner, a grid of bundled videos, a grid of download items
 * from the network model, and a row of buttons that open bundled articles. The root view is
 * inflated once and reused; each later call only detaches it from its old parent before returning
 * it again. Video items come from a raw JSON resource and are saved to the video database each
 * time they are read. A download service is started and bound in onResume while the app is in the
 * foreground and no handler is held. Listeners are registered per video URL in onStart, and
 * onDestroy removes those listeners before unbinding.
 */
package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.util.model.AdDownloadModelBase;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.model.manager.AdDownloadManager;
import com.quameto.common.data.impl.BannerDataManager;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.Article;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.business.WebPageLauncher;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.service.DownloadHandler;
import com.quameto.service.DownloadService;
import com.quameto.ui.activitys.ArticleListActivity;
import com.quameto.ui.activitys.VideoDownActivity;
import com.quameto.ui.adatpers.AdGridAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.VideoListAdapter;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class NaBenFragment extends BaseNetWorkFragment<List<AdDownloadItem>, Integer> implements View.OnClickListener{
	private Context mContext;
	private View mRootView;
	private ScollBanner mBanner;
	private ScollBannerAdapter mBannerAdapter;
	private View mBottomToolsContainer;
	private NoScrollGridView bottom_tools;
	private CircleHomeView vHomeView;
	private GridView mGvVideoArea;
	private TextView mVideoListTitle;
	private View mBtnOffLine;
	private AdDownloadModelBase mAdDownloadModel;
	AdGridAdapter mBottomToolsAdapter;
	VideoListAdapter mVideoAdapter;
	List<HomeVideoItem> mDataList;
	DownloadHandler mDownloadHandler;
	NaBenDownloadListener mDownloadListener;
	private BroadcastReceiver mUnBindReceiver;
	private Map<String, Article> arts;
	
	/**
	 * Guards bindService and unBindService so the connection is bound at most once at a time and
	 * unbound only when bound. It is set before the bind call, so it is already true while the
	 * connection is still pending.
	 */
	boolean mIsBindToService = false;
	private ServiceConnection connection = new NaBenServiceConnection(this);
	
	private void bindService() {
		if (!mIsBindToService) {
			mIsBindToService = true;
			Intent serviceIntent = new Intent(getActivity(), DownloadService.class);
			getActivity().startService(serviceIntent);
			getActivity().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
		}
	}
	
	/**
	 * Reparses the bundled JSON on every call, writes every parsed item through saveAll and
	 * returns that same list. Each call therefore both rebuilds the list and rewrites the stored
	 * rows.
	 */
	private List<HomeVideoItem> getVideoData() {
		List<HomeVideoItem> dataList = null;
		UserPrefs.getCarType(getActivity());
		InputStream inputStream = getResources().openRawResource(R.raw.videolist_json);
		// 解析JSON
		HomeVideoList videoList = FileUtils.parseStream(getActivity(), inputStream, HomeVideoList.class);
		dataList = videoList.getData();
		// 更新数据库数据
		HomeVideoDao.getInstance(getActivity()).saveAll(dataList);
		return dataList;
	}
	
	private void goToArticleList(String type, String title) {
		Intent intent = new Intent(mContext,
				ArticleListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		startActivity(intent);
	}
	private AdapterView.OnItemClickListener mBottomToolsClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			handleAction(mBottomToolsAdapter, position);
		}

		
	}; 
	
	/**
	 * Logs the tapped item under a key built from its name, so an item named Maps gives
	 * Drivernecessarily_Maps, then routes its action. A null item from the adapter does nothing.
	 */
	final void handleAction(AdGridAdapter adapter, int position) {
		AdDownloadItem item = (AdDownloadItem) adapter.getItem(position);
		if (null != item) {
			String key = "Drivernecessarily" + "_" + item.getItemname();
			writeToStatistical(key, true);
			ActionRouter.route(getActivity(),item.getAction());
		}
	}
	 
	/**
	 * The banner is made visible only when the fetched list has entries. With null or empty data
	 * the view keeps the visibility from the layout until updateBannerData changes it.
	 */
	private void initBannerData() {
		mBanner = (ScollBanner) mRootView.findViewById(R.id.minebanner);
		List<BannerData> dataList = BannerDataManager.getInstance(getActivity()).getBanners(6);
		//设置滚动Banner的数据和点击监听
		mBannerAdapter = new ScollBannerAdapter(getActivity(),dataList);
		mBannerAdapter.addBannerClickListener(new BannerClickListener(this));
		mBanner.setAdapter(mBannerAdapter);
		if (dataList != null && !dataList.isEmpty()) {
			mBanner.setVisibility(View.VISIBLE);
		}
	}

	private void initVideoView() {
		mGvVideoArea = (GridView) mRootView.findViewById(R.id.gv_video_area);
		mDataList = getVideoData();
		mVideoAdapter = new VideoListAdapter(getActivity(), mDataList);
		mGvVideoArea.setAdapter(mVideoAdapter);
		mGvVideoArea.setOnItemClickListener(new VideoItemClickListener(this));
		mBtnOffLine = mRootView.findViewById(R.id.btn_man_off_line);
		mBtnOffLine.setOnClickListener(this);
		mVideoListTitle = (TextView) mRootView.findViewById(R.id.tv_video_list_title);
		writeToStatistical("LicenceAdaper_video", true);
		mVideoListTitle.setText(R.string.naben_video_list_title);
	}
	
	/**
	 * Every button in ids shares this fragment's onClick, which picks the article to open by view
	 * id.
	 */
	private void initViews() {
		vHomeView = (CircleHomeView) mRootView.findViewById(R.id.home_view);
		vHomeView.setHomeType(4);
		
		bottom_tools = (NoScrollGridView) mRootView.findViewById(R.id.bottom_tools);
		mBottomToolsContainer = mRootView.findViewById(R.id.lr_tools);
		int[] ids = { R.id.btn_nianshen, R.id.btn_yishi, R.id.btn_guashi,R.id.btn_huanzheng, R.id.btn_caozuo,R.id.btn_tianqi, R.id.btn_shigu,R.id.btn_tingche };
		setOnClickListener(ids);
		updateBottomTools();
		vHomeView.setCardIndex(5);
	}
	
	/**
	 * Reloads only once initVideoView has created the adapter. Before that, initVideoView does the
	 * first load itself.
	 */
	private void refreshCarType() {
		if (mVideoAdapter != null) {
			mDataList = getVideoData();
			mVideoAdapter.setItems(mDataList);
		}
	}

	private void refreshVideoItemData() {
		SaveVideosTask task = new SaveVideosTask(this);
		task.execute();
	}
	
	/**
	 * Adds the one shared listener under each video's URL. It registers nothing until both the
	 * video list and mDownloadHandler are set, so a call made before the handler exists has no
	 * effect.
	 */
	final void registDownloadListener() {
		if (mDataList != null && mDownloadHandler != null) {
			for (HomeVideoItem videoItem : mDataList) {
				mDownloadHandler.addListener(videoItem.getUrl(getActivity()), mDownloadListener);
			}
		}
	}
	
	/**
	 * Uses the app-local broadcast manager for the unbind action. It is registered in onCreate and
	 * removed in onDestroy, so it stays active for the whole fragment lifetime, not only while a
	 * view exists.
	 */
	private void registerUnBindReceiver() {
		// 注册一个本地广播接收器
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
		mUnBindReceiver = new NaBenUnbindReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
		instance.registerReceiver(mUnBindReceiver, intentFilter);
	}

	private void setOnClickListener(int[] ids) {
		for (int id : ids) {
			mRootView.findViewById(id).setOnClickListener(this);
		}
	}
	
	final void unBindService() {
		if (mIsBindToService) {
			mIsBindToService = false;
			getActivity().unbindService(connection);
		}
	}

	private void unRegisterUnBindReceiver() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUnBindReceiver);
	}

	/**
	 * Depends on mAdDownloadModel, which only getNetWorkModel assigns. A null or empty list hides
	 * the whole container instead of showing an empty grid. A non-empty list gets a fresh adapter
	 * rather than refreshing the old one.
	 */
	private void updateBottomTools() {
		List<AdDownloadItem> dataList = mAdDownloadModel.getDrivingNecessaryItems();
		if(dataList != null && dataList.size() >0){
			mBottomToolsContainer.setVisibility(View.VISIBLE);
			mBottomToolsAdapter = new AdGridAdapter(mContext, dataList);
			bottom_tools.setAdapter(mBottomToolsAdapter);
			bottom_tools.setOnItemClickListener(mBottomToolsClickListener);
		}else{
			mBottomToolsContainer.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected View getChildRootView(LayoutInflater inflater) {
		// Inflating only once keeps the banner, the video grid and their adapters. A reused view
		// must leave its previous parent before it can be attached again.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_bdkcnaben, null);
			initBannerData();
			initVideoView();
		} else {
			ViewGroup mParent = (ViewGroup) mRootView.getParent();
			if (null != mParent) {
				mParent.removeView(mRootView);
			}
		}
		mContext = getActivity();
		// Loads the article map from assets, keyed by the localized button names that onClick
		// looks up. On a read or parse error, arts keeps its previous value.
		try {
			arts = new com.google.gson.GsonBuilder().enableComplexMapKeySerialization().create().fromJson(FileUtils.readStream(mContext, mContext.getAssets().open("article_json/article_map")),
					new ArticleMapType(this).getType());
		} catch (com.google.gson.JsonSyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		initViews();
		updateData();
		// Created once so the same instance is added to and removed from the handler across
		// starts.
		if (mDownloadListener == null) {
			mDownloadListener = new NaBenDownloadListener(this);
		}
		return mRootView;
	}

	@Override
	protected NetWorkModel<List<AdDownloadItem>, Integer> getNetWorkModel(Context context) {
		// Also caches the model so updateBottomTools can read the driving items directly.
		mAdDownloadModel = AdDownloadManager.getInstance(getActivity());
		return mAdDownloadModel;
	}

	@Override
	protected Integer getParams() {
		return 2;
	}

	@Override
	protected boolean interceptDisplay() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Each article case logs a fixed key, looks the article up in arts by a string resource
		// name and opens it as a local web page. Only the parking case opens an article list
		// instead, passing the article id as the type string.
		switch (v.getId()) {
		case R.id.btn_man_off_line:
			startActivity(new Intent(getActivity(),VideoDownActivity.class).putExtra("kemuType", 5));
			break;
		case R.id.btn_nianshen:
			writeToStatistical("Licence_nianshen", false);
			Article article = arts.get(getResources().getString(R.string.nianshen));
			WebPageLauncher.openLocalWebPage(mContext, article.getTitle(), article.getUrl());
			break;
		case R.id.btn_guashi:
			writeToStatistical("Licence_guashi", false);
			article = arts.get(getResources().getString(R.string.guashi));
			WebPageLauncher.openLocalWebPage(mContext, article.getTitle(), article.getUrl());
			break;
		case R.id.btn_tingche:
			writeToStatistical("Licence_tingche", false);
			article = arts.get(getResources().getString(R.string.tingchezhuanju));
			goToArticleList(article.getId()+"", article.getTitle());
			break;
		case R.id.btn_huanzheng:
			writeToStatistical("Licence_huanzheng", false);
			article = arts.get(getResources().getString(R.string.huanzheng));
			WebPageLauncher.openLocalWebPage(mContext, article.getTitle(), article.getUrl());
			break;
		case R.id.btn_caozuo:
			writeToStatistical("Licence_caozuodaquan", false);
			article = arts.get(getResources().getString(R.string.caozuodaquan));
			WebPageLauncher.openLocalWebPage(mContext, article.getTitle(), article.getUrl());
			break;
		case R.id.btn_tianqi:
			writeToStatistical("Licence_teshutianqi", false);
			article = arts.get(getResources().getString(R.string.tianqicaozuo));
			WebPageLauncher.openLocalWebPage(mContext, article.getTitle(), article.getUrl());
			break;
		case R.id.btn_yishi:
			writeToStatistical("Licence_yishi", false);
			article = arts.get(getResources().getString(R.string.yishizhunbei));
			WebPageLauncher.openLocalWebPage(mContext, article.getTitle(), article.getUrl());
			break;
		case R.id.btn_shigu:
			writeToStatistical("Licence_shiguchuli", false);
			article = arts.get(getResources().getString(R.string.shiguchuli));
			WebPageLauncher.openLocalWebPage(mContext, article.getTitle(), article.getUrl());
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerUnBindReceiver();// 注册解绑服务广播接收器
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterUnBindReceiver();// 反注册广播
		// The service is unbound when a download handler was obtained or a bind is still pending.
		// The listeners leave the handler first, which outlives this fragment.
		if (mDownloadHandler != null || mIsBindToService) {
			if (mDownloadHandler != null) {
				// Removes the listener under the same URLs used in registDownloadListener, so both
				// methods must derive the keys the same way.
				for (HomeVideoItem videoItem : mDataList) {
					mDownloadHandler.removeListener(videoItem.getUrl(getActivity()), mDownloadListener);
				}
			}
			unBindService();// 解绑服务
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		vHomeView.restartMarquee();
	}


	@Override
	public void onReceiveData(List<AdDownloadItem> data) {
		// Ignores the delivered list and rereads the items from the cached model to rebuild the
		// bottom grid.
		updateBottomTools();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshCarType();// 刷新开车类别
		vHomeView.setCardIndex(5);
		// Binds only when the app is in the foreground and no handler is held yet. The flag check
		// inside bindService prevents a second bind while one is pending.
		if (App.getInstance().isForeground() && mDownloadHandler == null) {
			bindService();// 绑定服务
		}
		vHomeView.setCardIndex(5);
	}

	@Override
	public void onStart() {
		super.onStart();
		refreshVideoItemData();// 刷新视频项的状态
		registDownloadListener();// 注册下载回调
	}

	/**
	 * Null data leaves the banner untouched. An empty list clears the adapter and hides the
	 * banner, while a non-empty list rebuilds it through setupBanner and shows it.
	 */
	public void updateBannerData(List<BannerData> dataList) {
		//展示banner广告数据
		if (mBannerAdapter != null && mBanner != null && dataList!= null) {
			mBannerAdapter.setDataList(dataList);
			mBannerAdapter.notifyDataSetChanged();
			mBanner.setupBanner();
			if (dataList != null && !dataList.isEmpty()) {
				mBanner.setVisibility(View.VISIBLE);
			} else {
				mBanner.setVisibility(View.GONE);
			}
		}
	}

}
