/*
 * Builds the shared home page for exam subjects 2 and 3. A subclass supplies the subject number,
 * and that number chooses the bundled JSON lists behind the link grid and the video grid, the
 * video title, the statistics event names and whether the voice area is shown. The root view is
 * inflated once and reused whenever the view is re-created. The download service is started and
 * bound from onResume and unbound in onDestroy. Download progress reaches the video items through
 * one shared listener. That listener is added to the service's handler under each video URL once
 * the handler is set, and removed again before unbinding.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.banner.BannerData;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.service.DownloadHandler;
import com.quameto.service.DownloadService;
import com.quameto.ui.activitys.LightVoiceActivity;
import com.quameto.ui.activitys.VideoDownActivity;
import com.quameto.ui.adatpers.AdListAdapter;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.VideoListAdapter;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.examgroup.CircleHomeView;
import com.quameto.util.AppHelper;
import com.quameto.util.FileUtils;
import com.quameto.common.data.impl.BannerDataManager;

import java.io.InputStream;
import java.util.List;

/**
 * 考科2-3的base
 *
 */
@SuppressLint("ValidFragment")
public abstract class AbsExam2or3Fragment extends Fragment implements OnClickListener {
    private View mRootView;
    /**
     * Subject number. Only 2 and 3 are handled below; any other value leaves the link and video
     * streams unopened and the title unset.
     */
    int mKemuType;
    private GridView mGvLinkArea;
    List<HomeVideoItem> mDataList;
    VideoListAdapter mVideoAdapter;
    private GridView mGvVideoArea;
    private BaseAdapter mLinkAdapter;
    private ScollBanner mBanner;
    private ScollBannerAdapter mBannerAdapter;
    private View mBtnOffLine;
    private TextView mVideoListTitle;
    private View mBtnVoice;
    private View mBtnLight;
    private View mVoiceArea;
    private CircleHomeView vHomeView;
    private BroadcastReceiver mUnBindReceiver;
    /**
     * Set when a bind is requested, not when the connection arrives. This stops onResume from
     * binding twice while one bind is pending, and tells onDestroy there is something to unbind.
     */
    boolean mIsBindToService = false;
    /**
     * One connection instance is kept because unbindService must receive the same object that was
     * passed to bindService.
     */
    private ServiceConnection connection = new DownloadServiceConnection(this);
    DownloadProgressListener mDownloadListener;

    /**
     * Null until set outside this class. registDownloadListener, onResume and onDestroy all check
     * it before use.
     */
    DownloadHandler mDownloadHandler;

    protected abstract int getKemuType();


    /**
     * The subject is read once, through the subclass override. That override must not rely on the
     * subclass's own fields, which are still unset while a superclass constructor runs.
     */
    public AbsExam2or3Fragment() {
        super();
        mKemuType = getKemuType();
    }

    private void bindService() {
        if (mIsBindToService == false) {
            // The flag is raised before the calls so a repeated call during a pending bind does
            // nothing.
            mIsBindToService = true;
            Intent _intent = new Intent(getActivity(), DownloadService.class);
            getActivity().startService(_intent);// 无论client有没有被创建都会创建service
            // Because the service is also started, it keeps running after this fragment unbinds.
            getActivity().bindService(_intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    private List<AdDownloadItem> getLinkData() {
        InputStream inputStream = null;
        // The subject picks one of two bundled link files, and FileUtils.parseStream turns the
        // stream into the returned list.
        switch (mKemuType) {
            case 2:
                inputStream = this.getResources().openRawResource(R.raw.list_two_adapter_link);
                break;
            case 3:
                inputStream = this.getResources().openRawResource(R.raw.list_three_adapter_link);
                break;
            default:
                break;
        }
        AdDownloadList videoList = FileUtils.parseStream(getActivity(), inputStream, AdDownloadList.class);

        return videoList.getData();
    }

    private List<HomeVideoItem> getVideoData() {
        InputStream inputStream = null;
        int carType = UserPrefs.getCarType(getActivity());
        if (mKemuType == 2) {
            // The car type from prefs picks the file: 0 truck, 1 car, 2 motorbike, 3 bus. Case 0
            // comes after default but still matches, because case order in a switch does not
            // affect matching.
            switch (carType) {
                case 1:
                    inputStream = this.getResources().openRawResource(R.raw.list_two_adapter_car);
                    break;
                case 2:
                    inputStream = this.getResources().openRawResource(R.raw.list_two_adapter_motorbike);
                    break;
                case 3:
                    inputStream = this.getResources().openRawResource(R.raw.list_two_adapter_bus);
                    break;
                default:
                    break;
                case 0:
                    inputStream = this.getResources().openRawResource(R.raw.list_two_adapter_truck);
            }
        } else if (mKemuType == 3) {
            switch (carType) {
                case 1:
                    inputStream = this.getResources().openRawResource(R.raw.list_three_adapter_car);
                    break;
                case 2:
                    inputStream = this.getResources().openRawResource(R.raw.list_three_adapter_motorbike);
                    break;
                case 3:
                    inputStream = this.getResources().openRawResource(R.raw.list_three_adapter_bus);
                    break;
                default:
                    break;
                case 0:
                    inputStream = this.getResources().openRawResource(R.raw.list_three_adapter_truck);
            }
        }
        HomeVideoList videoList = FileUtils.parseStream(getActivity(), inputStream, HomeVideoList.class);
        List<HomeVideoItem> items = videoList.getData();
        // Every call also stores the parsed list in HomeVideoDao, so the stored list follows the
        // current subject and car type. refreshCarType repeats this on each resume.
        HomeVideoDao.getInstance(getActivity()).saveAll(items);//存储视频列表
        return items;
    }

    private void initBannerData() {
        mBanner = (ScollBanner) mRootView.findViewById(R.id.banner);
        // Uses banner channel 1. This method only ever makes the banner visible, so an empty or
        // null list leaves it as the layout sets it.
        List<BannerData> dataList = BannerDataManager.getInstance(getActivity()).getBanners(1);
        mBannerAdapter = new ScollBannerAdapter(this.getActivity(), dataList);
        mBannerAdapter.addBannerClickListener(new BannerClickListener3(this));//添加banner点击回调
        mBanner.setAdapter(mBannerAdapter);
        if (dataList != null && !dataList.isEmpty()) {//有数据时才显示banner
            mBanner.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        if (mKemuType == 3) {//考科三才显示语音栏
            mVoiceArea = mRootView.findViewById(R.id.voice_area);
            mVoiceArea.setVisibility(View.VISIBLE);
        }

        vHomeView = (CircleHomeView) mRootView.findViewById(R.id.home_marquee);
        // The marquee type is 1 for subject 2 and 2 for any other subject.
        vHomeView.setHomeType(mKemuType == 2 ? 1 : 2);
        mGvLinkArea = (GridView) mRootView.findViewById(R.id.gv_link_area);
        List<AdDownloadItem> linkDataList = getLinkData();
        mLinkAdapter = new AdListAdapter(getActivity(), linkDataList);
        mGvLinkArea.setAdapter(mLinkAdapter);

        initBannerData();

        mGvVideoArea = (GridView) mRootView.findViewById(R.id.gv_video_area);
        // mDataList must be set here because registDownloadListener and onDestroy iterate it to
        // get each item's URL.
        mDataList = getVideoData();
        mVideoAdapter = new VideoListAdapter(this.getActivity(), mDataList);
        mGvVideoArea.setAdapter(mVideoAdapter);
        mGvVideoArea.setOnItemClickListener(new VideoItemClickListener2(this));//注册点击事件回调


        mBtnOffLine = mRootView.findViewById(R.id.btn_go_offline);
        mBtnOffLine.setOnClickListener(this);

        mVideoListTitle = (TextView) mRootView.findViewById(R.id.video_list_area);
        switch (mKemuType) {
            case 2:
                mVideoListTitle.setText(R.string.video_instruction_title_2);
                break;
            case 3:
                mVideoListTitle.setText(R.string.video_instruction_title_3);
                break;
            default:
                break;
        }

        mBtnLight = mRootView.findViewById(R.id.light_operate);
        mBtnVoice = mRootView.findViewById(R.id.voice_simulation);

        mBtnLight.setOnClickListener(this);
        mBtnVoice.setOnClickListener(this);

        vHomeView.setCardIndex(getKemuType());
        refreshVideoItemData();
    }

    private void refreshCarType() {
        // The reload waits until initView has built the adapter. After that, each resume re-reads
        // the list for the current car type, so a car type changed elsewhere shows up without
        // rebuilding the view.
        if (mVideoAdapter != null) {
            mDataList = getVideoData();
            mVideoAdapter.setItems(mDataList);

        }
    }

    private void refreshVideoItemData() {
        // A fresh task object is made on every call. It runs from both initView and onStart, so on
        // first display it executes twice.
        VideoSaveTask task = new VideoSaveTask(this);
        task.execute();
    }

    final void registDownloadListener() {
        // Does nothing until both the list and the handler exist. On the first start binding has
        // not yet begun, because onResume follows onStart, so registration only happens on a start
        // after the handler has been set.
        if (mDataList != null && mDownloadHandler != null) {
            for (HomeVideoItem videoItem : mDataList) {
                // The same listener object is added under every item's URL, so progress for any
                // listed video reaches it.
                mDownloadHandler.addListener(videoItem.getUrl(getActivity()), mDownloadListener);
            }
        }

    }

    private void registerUnBindReceiver() {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(getActivity());
        mUnBindReceiver = new DownloadUnbindReceiver(this);
        IntentFilter inter = new IntentFilter();
        inter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach the
        // receiver.
        bm.registerReceiver(mUnBindReceiver, inter);
    }

    final void unBindService() {
        if (mIsBindToService) {
            // The flag is cleared first so a second call skips unbinding.
            mIsBindToService = false;
            getActivity().unbindService(connection);
        }
    }

    private void unRegisterUnBindReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUnBindReceiver);
    }

    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_offline:
                // The event name depends on the subject, and the same subject is passed on as the
                // kemuType extra.
                switch (mKemuType) {
                    case 2:
                        writeToStatistical("TwoAdapter_download", true);
                        break;
                    case 3:
                        writeToStatistical("ThreeAdapter_download", true);
                        break;
                    default:
                        break;
                }
                startActivity(new Intent(this.getActivity(), VideoDownActivity.class)
                        .putExtra("kemuType", mKemuType));
                break;
            case R.id.light_operate: {
                writeToStatistical("ThreeAdapter_dengguangcaozuo", true);
                // The light button passes light_voice 1 and the voice button passes 2 to the same
                // activity.
                startActivity(new Intent(getActivity(), LightVoiceActivity.class).putExtra("light_voice", 1));
                break;
            }

            case R.id.voice_simulation: {
                writeToStatistical("ThreeAdapter_yuyinmoni", true);
                startActivity(new Intent(getActivity(), LightVoiceActivity.class).putExtra("light_voice", 2));
                break;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the receiver survives view
        // re-creation.
        registerUnBindReceiver();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mRootView == null) {
            // initView runs only on this first inflation. Later calls return the cached, already
            // initialised view.
            mRootView = inflater.inflate(R.layout.fragment_exam2or3_child, null);
            initView();
        } else {
            // A View can have only one parent, and adding it to a new container while attached
            // throws IllegalStateException, so it is detached first.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        // Created once and kept, so the object added to the handler is the same one onDestroy
        // removes.
        if (mDownloadListener == null) {
            mDownloadListener = new DownloadProgressListener(this);
        }


        return mRootView;
    }


    public void onDestroy() {
        super.onDestroy();
        unRegisterUnBindReceiver();
        // Unbinding also runs while a bind is pending, before mDownloadHandler is set. The listeners
        // leave the handler first, which outlives this fragment.
        if (mDownloadHandler != null || mIsBindToService) {
            if (mDownloadHandler != null) {
                for (HomeVideoItem videoItem : mDataList) {
                    mDownloadHandler.removeListener(videoItem.getUrl(getActivity()), mDownloadListener);
                }
            }
            unBindService();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        vHomeView.restartMarquee();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCarType();
        // Advanced car types hide the marquee view; all others show it.
        if (AppHelper.isAdvancedCarType(getActivity())) {
            vHomeView.setVisibility(View.GONE);
        } else {
            vHomeView.setVisibility(View.VISIBLE);
        }

        // Binds only while the app is in the foreground and no handler has been set yet.
        if (App.getInstance().isForeground() && mDownloadHandler == null) {
            bindService();
        }
        vHomeView.setCardIndex(getKemuType());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-scroll starts here and stops in onStop, so it runs only while the fragment is
        // visible.
        mBanner.scheduleNextPage();
        refreshVideoItemData();
        registDownloadListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoScroll();
    }


    public void updateBannerData(List<BannerData> dateList) {
        // Ignored before initBannerData has run or when the list is null. Unlike initBannerData,
        // an empty list here hides the banner.
        if (mBannerAdapter != null && mBanner != null && dateList != null) {
            mBannerAdapter.setDataList(dateList);
            mBannerAdapter.notifyDataSetChanged();
            mBanner.setupBanner();

            if (!dateList.isEmpty()) { //数据为空时隐藏banner
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    public void writeToStatistical(String pageName, boolean fromClick) {
        // Passes this fragment along with the event name and the click flag.
        StatisticsManager.onEvent(this, pageName, fromClick);
    }
}
