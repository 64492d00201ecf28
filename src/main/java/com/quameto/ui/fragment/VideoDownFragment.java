/*
 * Lists the downloadable lesson videos for one subject and car type and lets the user start, pause
 * or delete downloads one at a time or all at once. onCreate reads the subject and the "old" flag
 * from the arguments and registers a local receiver for the unbind broadcast. onCreateView builds
 * the views and loads the video list from a bundled raw JSON file, saving it through HomeVideoDao
 * before signalling VideoDownHandler. Downloads go through mDownloadHandler with mProgressListener
 * attached per video URL, and DownloadService is bound on resume, or on stop-all when no handler
 * is held. onDestroy undoes the receiver, the listeners and the binding, in that order.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.util.AppHelper;
import com.quameto.util.DownloadStateListener;
import com.quameto.util.FileUtils;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.service.DownloadHandler;
import com.quameto.service.DownloadService;
import com.quameto.ui.adatpers.VideoDownloadAdapter;
import com.quameto.ui.views.dialog.CustomDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoDownFragment extends BaseFragment implements OnClickListener {
    public static final String KEMU_TYPE = "kemu_type";
    /**
     * Subject type, 2 when no arguments are given. An arguments bundle without the key sets it to
     * 0, which matches none of the subjects getVideoData handles (2, 3 and 5).
     */
    int mKemu = 2;
    private ViewGroup mRootView;
    Context mContext;
    DownloadHandler mDownloadHandler;
    SimpleDraweeView loading_view;
    VideoDownloadAdapter mVideoDownAdapter;
    /**
     * Current video list; getVideoData replaces it whole, and it is iterated by the bulk actions,
     * toggleBottom and onDestroy.
     */
    List<HomeVideoItem> videos = new ArrayList<HomeVideoItem>();
    /**
     * Last requested action: 2 for download-all, 3 for stop-all, 4 for delete, reset to 0 after a
     * single-item click.
     */
    int mWhichStep = 0;
    ListView lvDown;
    int tempStatus;
    /**
     * Item that onProcessDeleteClcik deletes; it must be set before that call, because it is
     * dereferenced directly.
     */
    HomeVideoItem tempVideo;
    int tempAction;
    /**
     * True from the moment a bind is requested until unbindService runs, so repeated bindService
     * calls bind only once.
     */
    boolean mIsBindToService = false;
    private View mBottomLayout;
    private RelativeLayout rlDownAll, rlStopAll;
    private boolean mIsFromOld;
    private BroadcastReceiver mUnBindReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_video_downup, null);
        mContext = getActivity();
        initView();
        getVideoData();
        lvDown.setOnItemClickListener(new VideoDownItemClickListener(this));
        return mRootView;
    }

    /**
     * Runs synchronously on the calling thread. It shows the loading animation, picks a raw file
     * by subject and car type, and every path ends by sending message 1 to the handler, whether or
     * not new data was loaded.
     */
    private void getVideoData() {
        loading_view.setVisibility(View.VISIBLE);
        int cartype = UserPrefs.getCarType(getActivity());
        InputStream inputStream = null;
        switch (mKemu) {
            case 2:
                switch (cartype) {
                    case 0:
                        // For car type 0 the "old" argument selects the _old variant of the file.
                        if (mIsFromOld) {
                            inputStream = getResources().openRawResource(R.raw.video_c1_s2_old);

                        } else {
                            inputStream = getResources().openRawResource(R.raw.video_c1_s2);
                        }
                        break;
                    case 1:
                        inputStream = getResources().openRawResource(R.raw.video_c2_s2);
                        break;
                    case 2:
                        inputStream = getResources().openRawResource(R.raw.video_k1_s2);
                        break;
                    case 3:
                        inputStream = getResources().openRawResource(R.raw.video_k5_s2);
                        break;
                }
                break;
            case 3:
                switch (cartype) {
                    case 0:
                        if (mIsFromOld) {
                            inputStream = getResources().openRawResource(R.raw.video_c1_s3_old);

                        } else {
                            inputStream = getResources().openRawResource(R.raw.video_c1_s3);
                        }
                        break;
                    case 1:
                        inputStream = getResources().openRawResource(R.raw.video_c2_s3);
                        break;
                    case 2:
                        inputStream = getResources().openRawResource(R.raw.video_k1_s3);
                        break;
                    case 3:
                        inputStream = getResources().openRawResource(R.raw.video_k5_s2);
                        break;
                }
                break;
            case 5:
                inputStream = getResources().openRawResource(R.raw.video_kuaijiexiao);
                break;

        }
        // An unlisted subject or car type leaves no stream, so videos keeps its previous contents
        // and only the handler is notified.
        if (inputStream == null) {
            handler.sendEmptyMessage(1);
            return;
        }
        HomeVideoList adList = FileUtils.parseStream(getActivity(), inputStream, HomeVideoList.class);
        List<HomeVideoItem> list = adList.getData();
        if (mIsFromOld) {
            // Iterator.remove lets entries be dropped during iteration without
            // ConcurrentModificationException; with the old flag set, each item whose page type is
            // "oldvideo" is removed.
            Iterator<HomeVideoItem> it = list.iterator();
            while (it.hasNext()) {
                HomeVideoItem item = it.next();
                if (item.getAction().getPagetype().equals("oldvideo")) {
                    it.remove();
                }
            }
        }
        // The filtered list is persisted before it becomes the displayed list.
        HomeVideoDao homeVideoDao = HomeVideoDao.getInstance(mContext);
        homeVideoDao.saveAll(list);
        videos = list;
        handler.sendEmptyMessage(1);
    }

    private void initView() {
        loading_view = (SimpleDraweeView) mRootView.findViewById(R.id.loading_view);
        AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.loading))
                .build();
        loading_view.setController(ctrl);
        mBottomLayout = mRootView.findViewById(R.id.rl_down_load);
        lvDown = (ListView) mRootView.findViewById(R.id.lv_download);
        rlDownAll = (RelativeLayout) mRootView.findViewById(R.id.rl_downall);
        rlStopAll = (RelativeLayout) mRootView.findViewById(R.id.rl_stopall);

        rlDownAll.setOnClickListener(this);
        rlStopAll.setOnClickListener(this);

    }

    /**
     * Neither download path starts directly: each hands its runnable to
     * AppHelper.checkNetworkThen, together with a warning that downloading over a non-Wi-Fi
     * network may incur mobile data charges.
     */
    private void startDownLoad(HomeVideoItem item) {
        String msg = "您当前处于非Wifi网络，下载视频可能会产生流量费用。";
        AppHelper.checkNetworkThen(mContext, msg, new StartDownloadRunnable(this, item));
    }

    private void isWifiDownload() {
        String msg = "您当前处于非Wifi网络，下载视频可能会产生流量费用。";
        AppHelper.checkNetworkThen(mContext, msg, new StartAllDownRunnable(this));
    }

    /**
     * Created along with this fragment; getVideoData sends message 1 to it whenever loading ends.
     */
    private Handler handler = new VideoDownHandler(this);

    /**
     * Requires mDownloadHandler to be non-null. The progress listener is attached for the item's
     * URL before any action, so progress from that action reaches this fragment. Action 1 always
     * starts a download. Action 2 acts by status: 1 or 2 pauses, 4 starts again, and 3 asks to
     * delete. Other combinations change nothing but still reset mWhichStep.
     */
    final void processOnClick(int status, int action, HomeVideoItem videoItem) {
        mDownloadHandler.addListener(videoItem.getUrl(mContext), mProgressListener);
        switch (action) {
            case 1:
                writeToStatistical("VideoDownload_begin", true);
                startDownLoad(videoItem);
                break;
            case 2:
                if (status == 1 || status == 2) {
                    writeToStatistical("VideoDownload_pause", true);
                    mDownloadHandler.pauseDownload(videoItem);
                    mVideoDownAdapter.setVideos(videos);
                    mVideoDownAdapter.notifyDataSetChanged();
                } else if (status == 4) {
                    writeToStatistical("VideoDownload_begin", true);
                    startDownLoad(videoItem);
                } else if (status == 3) {
                    showDeleteDialog(videoItem);
                    writeToStatistical("HomeActivity_download_vediodelete", false);
                }
                break;
        }
        mWhichStep = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered in onCreate. Unbinding happens whenever a bind was requested.
        // The listener leaves the handler first, which outlives this fragment.
        unRegisterUnBindReceiver();
        if (mDownloadHandler != null) {
            for (HomeVideoItem videoItem : videos) {
                mDownloadHandler.removeListener(videoItem.getUrl(mContext), mProgressListener);
            }
        }
        if (mIsBindToService) {
            unbindService();
        }
    }

    /**
     * Sets step 4 and registers the listener again before deleting, so the delete reports to the
     * same listener instance that onDestroy later removes.
     */
    void onProcessDeleteClcik() {
        mWhichStep = 4;
        mDownloadHandler.addListener(tempVideo.getUrl(mContext), mProgressListener);
        mDownloadHandler.deleteDownload(tempVideo, mProgressListener, mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the defaults stay: subject 2 and not old.
        Bundle args = getArguments();
        if (null != args) {
            mKemu = args.getInt(KEMU_TYPE);
            mIsFromOld = args.getBoolean("is_form_old");
        }

        // Registered here and unregistered in onDestroy, so the receiver spans the whole fragment
        // lifetime, not just that of its view.
        registerUnBindReceiver();
    }

    private void registerUnBindReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        mUnBindReceiver = new VideoDownUnbindReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
        localBroadcastManager.registerReceiver(mUnBindReceiver, intentFilter);
    }

    private void unRegisterUnBindReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.unregisterReceiver(mUnBindReceiver);
    }

    /**
     * Both bulk buttons do nothing until mVideoDownAdapter exists. Stop-all sets mWhichStep to 3,
     * then pauses at once if a download handler is held, and otherwise binds the service.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rl_downall:
                if (null != mVideoDownAdapter) {
                    writeToStatistical("VideoDownload_allbegin", false);
                    mWhichStep = 2;
                    isWifiDownload();
                }
                break;
            case R.id.rl_stopall: {
                if (null != mVideoDownAdapter) {
                    mWhichStep = 3;
                    writeToStatistical("VideoDownload_allpause", true);
                    if (mDownloadHandler != null) {
                        stopAllDown();
                    } else {
                        bindService();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The buttons swap even when startAll finds nothing to start, because the handler is null or
     * the list is empty.
     */
    final void startAllDown() {
        startAll();
        rlStopAll.setVisibility(View.VISIBLE);
        rlDownAll.setVisibility(View.GONE);
    }

    final void stopAllDown() {
        stopAll();
        rlStopAll.setVisibility(View.GONE);
        rlDownAll.setVisibility(View.VISIBLE);
    }

    /** Bind to DownloadService */
    final void bindService() {
        if (mIsBindToService == false) {
            mIsBindToService = true;
            Intent intent = new Intent(getActivity(), DownloadService.class);
            // The service is started as well as bound, so it keeps running after unbindService;
            // BIND_AUTO_CREATE creates it if it does not exist yet.
            getActivity().startService(intent);
            getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Cancel binding to DownloadService */
    final void unbindService() {
        if (mIsBindToService == true) {
            mIsBindToService = false;
            getActivity().unbindService(connection);
        }
    }

    /** Service connection interface */
    private ServiceConnection connection = new VideoDownServiceConnection(this);
    DownloadStateListener dlClickStateListener = new VideoDownActionListener(this);

    /**
     * State 2 counts as loading and state 3 as finished. Stop-all replaces download-all only when
     * every video is loading, and the bar is hidden only when every video is finished. With states
     * 2, 2 and 3 neither holds, so the bar stays visible with its buttons unchanged. An empty list
     * matches the first case, since 0 equals the size.
     */
    final void toggleBottom() {
        mBottomLayout.setVisibility(View.VISIBLE);
        int finished = 0;
        int loading = 0;
        for (HomeVideoItem item : videos) {
            if (item.getState() == 2) {
                loading++;
            } else if (item.getState() == 3) {
                finished++;
            }
        }
        if (loading == videos.size()) {
            rlStopAll.setVisibility(View.VISIBLE);
            rlDownAll.setVisibility(View.GONE);
        } else if (finished == videos.size()) {
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    public void showDeleteDialog(HomeVideoItem item) {
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.setMessage(mContext.getResources().getString(R.string.sure_to_delete));
        dialog.setLeftButtonText(mContext.getResources().getString(R.string.sure));
        dialog.setRightButtonText(mContext.getResources().getString(R.string.cancel));
        // Only the left button, labelled as the confirmation, gets a listener here, and that
        // listener carries the item to delete.
        dialog.setOnLeftClickListener(new VideoDownDeleteClickListener(this, item));
        dialog.show();

    }

    /**
     * Finished items (state 3) are left out of the batch, but the adapter still receives the full
     * list. Nothing happens without a download handler or with an empty list.
     */
    public void startAll() {
        if (mDownloadHandler != null && videos != null && videos.size() > 0) {
            Log.e("VideoDownFragment", "dataList.size()、" + videos.size());
            List<HomeVideoItem> mList = new ArrayList<HomeVideoItem>();
            int len = videos.size();
            for (int i = 0; i < len; i++) {
                HomeVideoItem item = videos.get(i);
                if (item.getState() != 3) {
                    mList.add(item);
                }
            }
            mDownloadHandler.startDownloads(mList, mProgressListener);
            mVideoDownAdapter.setVideos(videos);
            mVideoDownAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pauses every unfinished item in one call, under the same guards as startAll.
     */
    public void stopAll() {
        if (mDownloadHandler != null && videos != null && videos.size() > 0) {
            List<HomeVideoItem> mList = new ArrayList<HomeVideoItem>();
            int len = videos.size();
            for (int i = 0; i < len; i++) {
                HomeVideoItem item = videos.get(i);
                if (item.getState() != 3) {
                    mList.add(item);
                }
            }
            mDownloadHandler.pauseDownloads(mList);
            mVideoDownAdapter.setVideos(videos);
            mVideoDownAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only while the app is in the foreground and no handler is held; bindService itself
        // skips a second bind.
        if (App.getInstance().isForeground() && null == mDownloadHandler) {
            bindService();
        }

        // The list is reloaded on a resume only once an adapter exists.
        if (null != mVideoDownAdapter) {
            getVideoData();
        }
    }

    /**
     * One listener instance serves every URL, so removeListener in onDestroy matches the instance
     * added in processOnClick and onProcessDeleteClcik and the one passed to startDownloads.
     */
    com.wuba.android.lib.commons.download.DownloadListener mProgressListener = new VideoDownProgressListener(this);
}
