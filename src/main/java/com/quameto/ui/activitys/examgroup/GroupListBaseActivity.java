/*
 * The base class for community post lists with pull-to-refresh and load-more. Subclasses supply
 * the tail URL and may override the adapter flags. A refresh asks with isPullDown true and
 * load-more with false. Both go through GroupListParams and setParamsAndUpdateData. onReceiveData
 * merges pages into mCircleInfo, pushes the merged list to the adapter, ends the refresh, and sets
 * whether more pages exist. The optional go-top and go-post buttons start hidden. Go-post needs
 * login and hands a new GroupListHandler to GroupPostActivity.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.BaseCircleAdapter;
import com.quameto.ui.adatpers.examgroup.GroupCircleAdapter;
import com.quameto.ui.views.pullableview.PullRefreshCallback;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.quameto.common.data.NetWorkModel;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.List;

public abstract class GroupListBaseActivity extends BaseNetWorkActivity<CircleInfo, BaseRequest> implements PullRefreshCallback {

    /**
     * The merged result of every page loaded since the last page-1 response. The adapter is always
     * given its info list.
     */
    protected CircleInfo mCircleInfo;
    protected PullToRefreshLayout<PullableListView> lvCircleContainer;
    protected BaseCircleAdapter mCircleAdapter = null;
    protected String mCateType;
    protected ImageView btnGoTop;
    protected ImageView btnGoPost;

    @Override
    protected int getContentResId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void initViews() {
        lvCircleContainer = (PullToRefreshLayout) findViewById(R.id.lv_circle_list);
        lvCircleContainer.setOnRefreshListener(this);
        lvCircleContainer.getPullableView().setOnScrollListener(new ListScrollListener(this));
        btnGoTop = (ImageView) findViewById(R.id.btn_go_top);
        // Both floating buttons may be missing from a subclass layout, so each one is null-checked
        // before it is wired and hidden.
        if (btnGoTop != null) {
            btnGoTop.setOnClickListener(this);
            setShowGoTop(false);
        }
        btnGoPost = (ImageView) findViewById(R.id.btn_go_post);
        if (btnGoPost != null) {
            btnGoPost.setOnClickListener(this);
            setShowGoPost(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_go_top:
                lvCircleContainer.getPullableView().smoothScrollToPosition(0);
                break;
            case R.id.btn_go_post:
                if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                    AccountManager.getInstance(mContext).startLoginActivity();
                } else {
                    StatisticsManager.onEvent(this, "Community_add", false);
                    // The handler is set on GroupPostActivity's static field before the editor
                    // starts, and each tap creates a new one.
                    GroupPostActivity.mCallBackHandler = getHandler();
                    startActivity(new Intent(mContext, GroupPostActivity.class));
                }
                break;
        }
    }


    @Override
    protected NetWorkModel<CircleInfo, BaseRequest> getNetWorkModel() {
        return App.getInstance().getAppConfig().getGroupListModel();
    }

    /**
     * Does nothing here. Subclasses may override it.
     */
    protected void processEmpty(boolean isEmpty) {
    }


    @Override
    public void onReceiveData(CircleInfo data) {
        setOnInterceptDisplay(true);
        updateCircleInfo(data);
        // The refresh is ended even when the response was null or had no list.
        lvCircleContainer.finishRefresh(0);
        // More pages are assumed while nothing has been merged or the list is missing. Loading
        // stops only when the merged list has its last-page flag set.
        lvCircleContainer.getPullableView().setHasMore((
                mCircleInfo == null || mCircleInfo.getList() == null ||
                        !mCircleInfo.getList().isLastpage()));
    }

    @Override
    public void onRefresh(PullToRefreshLayout parent) {
        updateData(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout parent) {
        updateData(false);
    }

    protected void updateData(boolean isPullDown) {
        BaseRequest params = GetCircleListParams(isPullDown);
        setParamsAndUpdateData(params);
    }

    private BaseRequest GetCircleListParams(boolean isPullDown) {
        BaseRequest getListParams = new GroupListParams(this, isPullDown);
        // 覆盖基础url
        getListParams.setTailUrl(getTailUrl());
        return getListParams;
    }

    protected abstract String getTailUrl();


    /**
     * 更新列表信息
     */
    private void updateCircleInfo(CircleInfo circleInfo) {
        if (circleInfo == null || circleInfo.getList() == null) {
            return;
        }
        // The first response, or any response for page 1, replaces the whole state. For example,
        // page 2 with 20 items added to an existing 20 gives 40 rows.
        if (mCircleInfo == null || circleInfo.getList().getPageindex() == 1) {
            mCircleInfo = circleInfo;
        } else {
            // 装入追加的数据
            mCircleInfo.getList().getInfolist().addAll(circleInfo.getList().getInfolist());
            // The paging fields are copied from the newest page, so the merged object always
            // describes the latest page loaded.
            mCircleInfo.getList().setLastpage(circleInfo.getList().isLastpage());
            mCircleInfo.getList().setPageindex(circleInfo.getList().getPageindex());
            mCircleInfo.getList().setPagesize(circleInfo.getList().getPagesize());
        }

        updateCircleListInfo();
    }

    private void updateCircleListInfo() {
        // The adapter is created once, from the subclass's getNewAdapter. After that it only
        // receives the merged list again.
        if (mCircleAdapter == null) {
            mCircleAdapter = getNewAdapter(mCircleInfo.getList().getInfolist());
            lvCircleContainer.getPullableView().setAdapter(mCircleAdapter);
        } else {
            mCircleAdapter.setData(mCircleInfo.getList().getInfolist());
        }
    }

    /**
     * Two flags, both false by default, passed as the adapter's first option.
     */
    protected boolean[] isUserItem() {
        return new boolean[]{false, false};
    }

    protected boolean isShowGroup() {
        return true;
    }

    protected boolean isGroupDetail() {
        return false;
    }

    protected boolean isWenDa() {
        return false;
    }

    protected BaseCircleAdapter getNewAdapter(List<CircleItemInfo> data) {
        return new GroupCircleAdapter(mContext, data, isUserItem(), isShowGroup(), isGroupDetail(), isWenDa());
    }

    public void setShowGoTop(boolean isShow) {
        if (btnGoTop != null)
            btnGoTop.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShowGoPost(boolean isShow) {
        if (btnGoPost != null)
            btnGoPost.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call returns a new GroupListHandler bound to this activity.
     */
    protected Handler getHandler() {
        return new GroupListHandler(this);
    }
}
