/*
 * Base for fragments that show paged network data in a pull-to-refresh list. getChildRootView
 * builds the list with an empty view and optional header and registers this fragment for pull
 * callbacks. onRefresh and onLoadMore set the refresh flag on the current request and call
 * updateData, and getParams then builds a new request carrying that flag and the subclass's tail
 * URL. onReceiveData and load statuses 3 and 4 end the pull indicator and set load-more from
 * isLastPage.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.DataReceiver;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.PagedBaseRequest;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.pullableview.PullRefreshCallback;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

public abstract class PullToRefreshBaseFragment<T> extends BaseNetWorkFragment<T,PagedBaseRequest> implements
        DataReceiver<T>, PullRefreshCallback {
    /**
     * 显示圆圈的listview
     */
    protected PullToRefreshLayout<PullableListView> lvCircleContainer;

    @Override
    protected final View getChildRootView(LayoutInflater inflater) {
        final View rootView = inflater.inflate(R.layout.fragment_pull_circle, null);
        lvCircleContainer = (PullToRefreshLayout<PullableListView>) rootView
                .findViewById(R.id.lv_circle_container);
        final View emptyView = inflater.inflate(R.layout.empty_view_circle, null);
        lvCircleContainer.getPullableView().setEmptyView(emptyView);
        lvCircleContainer.setOnRefreshListener(this);
        // Arguments are initialized before the header is inflated, so onFinishInflateAtHeaderView
        // can already use what initArguments set.
        initArguments();
        addHeader(inflater);
        ((TextView) emptyView.findViewById(R.id.textview)).setText(getEmptyString());
        return rootView;
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        // A null adapter is ignored, leaving any adapter already set in place.
        if (baseAdapter != null) {
            lvCircleContainer.getPullableView().setAdapter(baseAdapter);
        }
    }

    protected PagedBaseRequest buildNewParams() {
        return new PullParams(this);
    }

    protected void initArguments() {
    }

    private void addHeader(LayoutInflater inflater) {
        // -1 means no header; the default resHeaderLayoutId returns it, so a header is added only
        // when a subclass supplies a layout id.
        int id = resHeaderLayoutId();
        if (id != -1) {
            View headerView = inflater.inflate(id, null);
            onFinishInflateAtHeaderView(headerView);
            lvCircleContainer.getPullableView().addHeaderView(headerView);
        }
    }

    protected void onFinishInflateAtHeaderView(View headerView) {
    }

    protected abstract String getTailUrl();

    public int resHeaderLayoutId() {
        return -1;
    }

    @Override
    protected abstract NetWorkModel<T, PagedBaseRequest> getNetWorkModel(Context context);


    /**
     * Most recent request built by getParams; null until the first load, it carries the refresh or
     * load-more flag from the pull callbacks into the next build.
     */
    protected PagedBaseRequest mNetParams;

    @Override
    protected final PagedBaseRequest getParams() {
        // Each call replaces mNetParams with a newly built request and stamps the subclass's tail
        // URL on it; the refresh or load-more flag that onRefresh/onLoadMore set goes with it.
        boolean refresh = mNetParams == null || mNetParams.mRefresh;
        mNetParams = buildNewParams();
        mNetParams.mRefresh = refresh;
        mNetParams.setTailUrl(getTailUrl());
        return mNetParams;
    }

    @Override
    public void onReceiveData(T data) {
        // UI updates are skipped once the host activity is gone or finishing, since its views may
        // no longer be shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            setOnInterceptDisplay(true);
            lvCircleContainer.finishRefresh(0);
            // Subclasses' isLastPage() answers whether more pages follow (GroupListFragment,
            // GroupArgueFragment); the default false turns load-more off.
            lvCircleContainer.getPullableView().setHasMore(isLastPage());
        }
    }

    public boolean isLastPage() {
        return false;
    }

    public boolean isRefresh() {
        return mNetParams != null ? mNetParams.mRefresh : false;
    }
    //刷新处理
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        if (mNetParams != null) {
            mNetParams.mRefresh = true;
        }
        updateData();
    }
    //加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // With no request built yet, neither callback can set the flag here, and getParams still
        // treats that first load as a refresh.
        if (mNetParams != null) {
            mNetParams.mRefresh = false;
        }
        updateData();
    }

    protected String getEmptyString() {
        return "相关帖子为空";
    }

    @Override
    protected void setLoadStatus(int status) {
        super.setLoadStatus(status);
        // Statuses 3 and 4 stop the pull indicator and recompute load-more the same way
        // onReceiveData does.
        if (status == 3 || status == 4) {
            lvCircleContainer.finishRefresh(0);
            lvCircleContainer.getPullableView().setHasMore(isLastPage());
        }
    }

    public void callBack(Object o) {

    }

    public Handler getHandler() {
        // Each call creates a new CallBackHandler, so messages sent to it reach callBack, which
        // does nothing unless overridden.
        return new CallBackHandler(this);
    }

}
