/*
 * Shows a paged list of exam news articles from the list named by the intent's "url" extra, with
 * pull-down to reload and pull-up for more. Each refresh resets mPageIndex, and each load asks
 * getNextPageParams for the next page, so pages go 1, 2, 3 with 20 entries each. The model reports
 * back through this activity's callback methods; finishUpdate forwards to onReceiveData, which
 * fills the adapter and tells the list whether more pages exist. When a push opens the screen, the
 * app's current activity is saved and put back in onPause, and finish can relaunch a screen if
 * is_launch_main was set.
 */
package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.DriverNewsContent;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.impl.DriverNewsModelFactory;
import com.quameto.common.data.request.NewsListRequest;
import com.quameto.ui.adatpers.DriverNewsAdapter;
import com.quameto.ui.views.pullableview.PullRefreshCallback;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.android.volley.VolleyError;
import com.wuba.android.lib.commons.ToastUtil;

public class DriverExamNewsActivity extends BaseNetWorkActivity<DriverNewsContent, NewsListRequest> implements
        PullRefreshCallback, DataCallback<DriverNewsContent> {
    private PullToRefreshLayout<PullableListView> mListView;
    private DriverNewsContent mData;
    private DriverNewsAdapter mAdapter;
    /**
     * The list shown when the intent names none (the headlines).
     */
    private String mUrl = "101";
    /**
     * Last page requested; 0 after resetState, so the next request is for page 1.
     */
    private int mPageIndex;
    private boolean mIsFromPush;

    /**
     * The app's current activity at the moment a push opened this screen; it stays null otherwise,
     * which makes finish fall back to GuideActivity.
     */
    private Activity mCurrentActivity;

    private boolean mIsLaunchMain;

    @Override
    protected int getContentResId() {
        return R.layout.activity_driver_exam_news;
    }

    @Override
    protected String getSubTitle() {
        return "驾考头条";
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "url" keeps the default, while a missing title is passed to setTitle as
            // null.
            mUrl = bundle.getString("url", mUrl);
            String title = bundle.getString("title");
            mIsLaunchMain = bundle.getBoolean("is_launch_main", false);
            setTitle(title);
        }
        mListView = (PullToRefreshLayout) findViewById(R.id.pull_refresh_layout);
        View emptyView = View.inflate(mContext, R.layout.empty_page, null);
        TextView emptyHint = (TextView) emptyView.findViewById(R.id.empty_message_textview);
        emptyHint.setText("还没有相关帖子呢！");
        mListView.getPullableView().setEmptyView(emptyView);
        mListView.setOnRefreshListener(this);
        checkFrom();
        mListView.autoRefresh();
    }

    private void checkFrom() {
        mIsFromPush = getIntent().getBooleanExtra("is_from_push", false);
        if (mIsFromPush) {
            mCurrentActivity = App.getInstance().getCurrentActivity();
        }

    }

    private void setDatas() {
        if (mAdapter == null) {
            // On the first result the adapter is built from its articles; onReceiveData has
            // already set mData, so it is not null here.
            mAdapter = new DriverNewsAdapter(this, mData.getList().getArticles());
            mListView.getPullableView().setAdapter(mAdapter);
        } else {
            if (mData == null || mData.getList() == null) {
                return;
            }
            // Page 1 replaces the articles, as after a pull-down, and later pages are appended;
            // e.g. a refresh gives page 1 via setArticles, then two pull-ups give pages 2 and 3
            // via addArticles.
            if (mPageIndex == 1) {
                mAdapter.setArticles(mData.getList().getArticles());
            } else {
                mAdapter.addArticles(mData.getList().getArticles());
            }
        }
    }

    @Override
    public void finishUpdate(DriverNewsContent item) {
        onReceiveData(item);
    }

    private void resetState() {
        // Set to 0 because getNextPageParams increments before building the request.
        mPageIndex = 0;
    }

    public void loadData() {
        // Passes this activity as the callback, so results come back through finishUpdate or the
        // onError methods.
        getNetWorkModel().load(getNextPageParams(), this);
    }

    @Override
    public void onReceiveData(DriverNewsContent result) {
        boolean hasMore = false;
        // Only a result with a list and articles replaces mData; anything else leaves the old
        // articles shown and reports no more pages.
        if (result != null && result.getList() != null && result.getList().getArticles() != null) {
            mData = result;
            setDatas();
            // getIsLastPage of 1 marks the last page; any other value allows more.
            hasMore = result.getList().getIsLastPage() == 1 ? false : true;
        }
        // The refresh indicator is ended on every result, whether or not it held articles.
        mListView.finishRefresh(0);
        mListView.getPullableView().setHasMore(hasMore);
    }

    @Override
    public void onError(VolleyError error) {
        mListView.finishRefresh(0);
        // hasMore is cleared after an error; the next result that has articles sets it again.
        mListView.getPullableView().setHasMore(false);
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String error) {
        mListView.finishRefresh(0);
        mListView.getPullableView().setHasMore(false);
        ToastUtil.show(this, error);
    }

    @Override
    public void onRefresh(PullToRefreshLayout view) {
        resetState();
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        loadData();
    }

    private NewsListRequest getNextPageParams() {
        // Incremented before use, so the index already names the page in flight; e.g. after
        // resetState a refresh asks for page 1.
        mPageIndex++;
        return new NewsListRequest(mUrl, 20, mPageIndex);
    }

    @Override
    protected NetWorkModel getNetWorkModel() {
        return DriverNewsModelFactory.getInstance(App.getInstance());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIsFromPush) {
            // Puts back the activity saved by checkFrom as the app's current one.
            App.getInstance().setCurrentActivity(mCurrentActivity);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mIsLaunchMain) {
            // Relaunches the saved activity's class, or GuideActivity when none was saved;
            // SINGLE_TOP reuses that activity if it is already on top instead of creating another.
            Intent intent = new Intent(this, mCurrentActivity == null ? GuideActivity.class : mCurrentActivity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
