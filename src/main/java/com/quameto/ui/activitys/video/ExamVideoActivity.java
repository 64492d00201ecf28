/*
 * Plays one exam video and manages its download through a bound DownloadService. onCreate reads
 * the video's parameters from the intent, then replaces size, progress and state with any stored
 * database record for the same URL. It then registers an unbind receiver, starts and binds the
 * service, builds the views and fills them. A download press, or a resume while a download runs,
 * reaches secureDownloadAndStopAfterBind once a DownloadHandler exists; until then the call only
 * binds the service. mState, mTotal and mCurrent feed changeState and updateProgress, which drive
 * the progress button and the size text.
 */
package com.quameto.ui.activitys.video;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.SuperBaseActivity;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.service.DownloadHandler;
import com.quameto.service.DownloadService;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.video.ProgressImageView;
import com.quameto.ui.views.video.VideoPlayerView;
import com.quameto.util.AppHelper;

import java.text.DecimalFormat;

public class ExamVideoActivity extends SuperBaseActivity {
    /**
     * Registered in onCreate and unregistered in onDestroy through LocalBroadcastManager, so it
     * only receives broadcasts sent within this app's process.
     */
    private BroadcastReceiver mUnBindReceiver;

    ProgressImageView mProgressBtn;

    VideoPlayerView mVideoView;

    String mVideoPath;

    HomeVideoItem mItem;

    private CommonWebView mWebView;
    private TextView mTvCenter;
    private TextView mTvMoreVideo;
    private TextView mTvMoreJiqiao;

    private String mCoverPath;
    String mUrl;
    /**
     * Defaults to 2 but is replaced from the intent parameters in onCreate; DownloadPressListener
     * reads it to choose the statistics event.
     */
    int kemuType = 2;
    private String mWebPath;

    long mCurrent;

    long mTotal;
    int mState;
    private String mTitle;

    DownloadHandler mDownloadHandler;

    DownloadListener mDownloadListener;

    View mTipsContainer;
    private String mVideoName;


    /**
     * Guards bindService and unBindService so a bind is requested at most once and released at
     * most once.
     */
    boolean mIsBindToService = false;
    /**
     * Set by onResume when a download is in progress but no handler exists yet; while true,
     * secureDownloadAndStopAfterBind skips the pause and only reattaches the listener.
     */
    boolean mIsNeedResumeDownload = false;

    private ServiceConnection connection = new DownloadServiceConnection(this);
    boolean bFirstIn = true;
    

    /**
     * The service is started before it is bound, so it keeps running after this activity unbinds.
     * The flag is set first, so repeated calls do nothing until unBindService clears it.
     */
    private void bindService() {
        if (!mIsBindToService) {
            mIsBindToService = true;
            Intent i = new Intent(this, DownloadService.class);
            startService(i);
            bindService(i, connection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Only state 3 changes the text, replacing it with the total size in megabytes; for example,
     * an mTotal of 5,242,880 bytes shows as 5.0MB.
     */
    final void changeState(int state) {
        mProgressBtn.setState(state);
        switch (state) {
            case 3:
                DecimalFormat df = new DecimalFormat("0.0");
                mTvCenter.setText(df.format(mTotal / 1024.0F / 1024.0F) + "MB");
                break;
            default:
                break;
        }
    }
    /**
     * Without a handler this call only binds the service; no pause or start happens in it.
     */
    final void doDownloadAndStop() {
        if (mDownloadHandler != null) {
            secureDownloadAndStopAfterBind();
        } else {
            bindService();
        }
    }

    private void initView() {
        mVideoView = (VideoPlayerView) findViewById(R.id.vpv_video);
        mWebView = (CommonWebView) findViewById(R.id.wv_tips);
        mTipsContainer = findViewById(R.id.ll_tips_label);

        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0,1);
        mAlphaAnimation.setDuration(1000);
        mTipsContainer.startAnimation(mAlphaAnimation);

        findViewById(R.id.iv_return).setOnClickListener(new ReturnClickListener(this));
        mProgressBtn = mVideoView.getProgressImage();
        mTvCenter = mVideoView.getCenterTextView();
        mVideoView.setmIvCover(mCoverPath);
        mVideoView.setDownloadPressedListener(new DownloadPressListener(
                this));

        mTvMoreVideo = (TextView) findViewById(R.id.tv_more_video);
        mTvMoreJiqiao = (TextView) findViewById(R.id.tv_more_jiqiao);
        mTvMoreVideo.setOnClickListener(new MoreVideoClickListener(this));
        mTvMoreJiqiao.setOnClickListener(new MoreJiqiaoClickListener(this));
    }

    private void loadData() {
        if (!TextUtils.isEmpty(mVideoPath)) {
            mVideoView.setVideoPath(mVideoPath);
        }
        mWebView.setIsShowLoading(false);
        mWebView.setIsLocal(true);
        // Not every video has a tips page.
        if (!TextUtils.isEmpty(mWebPath)) {
            mWebView.loadUrl(mWebPath);
        }
        mVideoView.setTitle(mTitle);
        changeState(mState);
        updateProgress(mTotal, mCurrent);
    }


    private void registerUnBindReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE");
        mUnBindReceiver = new UnBindReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mUnBindReceiver, filter);
    }
    
    /**
     * Acts on the progress button's state. States 1 and 2 pause the item and show state 4 unless a
     * resume is pending, and in both cases reattach the listener for mUrl. States 0 and 4 start a
     * download, and any other state does nothing.
     */
    final void secureDownloadAndStopAfterBind() {
        switch (mProgressBtn.getState()) {
            case 1:
            case 2:
                if (!mIsNeedResumeDownload) {
                    mDownloadHandler.pauseDownload(mItem);
                    mProgressBtn.setState(4);
                }
                mDownloadHandler.addListener(mUrl, mDownloadListener);
                break;
            case 0:
            case 4:
                startDownload();
                break;
            default:
                break;
        }
    }

    /**
     * Hands off to AppHelper.checkNetworkThen with a warning about mobile-data charges; the
     * download itself is left to NonWifiConfirmListener.
     */
    final void startDownload() {
        AppHelper.checkNetworkThen(this, "您当前处于非Wifi网络，下载视频可能会产生流量费用。", new NonWifiConfirmListener(this));
    }


    final void unBindService() {
        if (mIsBindToService) {
            mIsBindToService = false;
            unbindService(connection);
        }
    }
    private void unRegisterUnBindReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUnBindReceiver);
    }

    /**
     * Does nothing in state 0. When current equals total, or the state is 3, it shows the finished
     * size. Otherwise it shows current/total in MB and a percentage: a total of 10,485,760 with a
     * current of 2,621,440 shows 2.5MB/10.0MB and progress 25. Multiplying before dividing keeps
     * the percentage exact in long arithmetic. The size text uses the mTotal field, not the total
     * argument.
     */
    final void updateProgress(long total, long current) {
        if (mState == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        if (total == current || mState == 3) {
            changeState(3);
            mTvCenter.setText(df.format(mTotal / 1024.0F / 1024.0F) + "MB");
        } else {
            mProgressBtn.setVisibility(View.VISIBLE);
            mTvCenter.setText(df.format(current / 1024.0F / 1024.0F) + "MB/" + df.format(mTotal / 1024.0F / 1024.0F) + "MB");
            mProgressBtn.setProgress((int) (current * 100 / total));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_video);

        // The intent must carry a VideoActionParam under extparam. Its values are defaults that a
        // stored record may replace below.
        VideoActionParam extParams = (VideoActionParam) getIntent().getSerializableExtra("extparam");
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mCoverPath = extParams.getCover();
        mCurrent = extParams.getCurrent();
        kemuType = extParams.getKemutype();
        mVideoName = extParams.getVideoname();
        mVideoPath = extParams.getPath();
        mWebPath = extParams.getWebpath();

        mItem = new HomeVideoItem();
        mItem.setUrl(mUrl);
        mItem.setFilename(mVideoName);
        // mUrl becomes the URL as resolved by HomeVideoItem.getUrl. This is the same key used for
        // the database lookup and for adding and removing the download listener.
        mUrl = mItem.getUrl(this);
        mTotal = extParams.getTotal();
        mCurrent = extParams.getCurrent();

        HomeVideoItem fromDb = HomeVideoDao.getInstance(this).findByUrl(mItem.getUrl(this));
        if (fromDb != null) {
            this.mTotal = fromDb.getTotal();
            this.mCurrent = fromDb.getCurrent();
            this.mState = fromDb.getState();
            // A downloaded video plays from its file.
            if (mState == 3 && !TextUtils.isEmpty(fromDb.getPath())) {
                mVideoPath = fromDb.getPath();
            }
        }

        // The listener is created before binding, and the views are built before loadData, because
        // loadData writes into them.
        mDownloadListener = new DownloadListener(this);
        registerUnBindReceiver();
        bindService();
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is always unregistered, and a requested bind is always released. The
        // listener is removed only when a handler was obtained.
        unRegisterUnBindReceiver();
        if (mDownloadHandler != null) {
            mDownloadHandler.removeListener(mUrl, mDownloadListener);
        }
        unBindService();
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setCurrentActivity(this);
        mVideoView.pausePlay();
    }

    /**
     * States 0 and 4 need nothing. In any other state, and only while the app is in the foreground
     * with no handler yet, a pending resume is marked and the service bound, so the next toggle
     * reattaches the listener instead of pausing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int state = mProgressBtn.getState();
        switch (state) {
            case 0:
            case 4:
                break;
            default:
                if (!App.getInstance().isForeground()) return;
                if (mDownloadHandler == null) {
                    mIsNeedResumeDownload = true;
                    bindService();
                }
                break;
        }
    }
}
