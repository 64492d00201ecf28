/*
 * Shows a paged, pull-to-refresh list of coaches for the school stored in UserPrefs. initViews
 * sets the labels and listeners and loads the first page. buildRequest advances mPageIndex on
 * every request, and onReceiveData replaces the adapter's data when the index is 1 and appends
 * otherwise. onResume reloads from page 1 when the stored city or school has changed.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.supercoach.BindCoachList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.supercoach.BindCoachAdapter;
import com.quameto.ui.views.pullrefesh.PullLoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 绑定列表页
 */
public class BindListActivity extends
        BaseNetWorkActivity<BindCoachList, BindCoachListRequest> implements DataCallback<BindCoachList> {

    /**
     * The last page received; loadData reads its lastpage flag to stop further paging.
     */
    BindCoachList mData;

    /**
     * The number of requests built since the last reset; 1 means the first page.
     */
    int mPageIndex;

    /**
     * Cleared together with mSearchEdit when the city or school changes.
     */
    String mSearchKeyword = "";

    private PullToRefreshListView mListView;

    private BindCoachAdapter mAdapter;

    private LinearLayout mEmptyLayout;

    private LinearLayout mInviteView;

    private TextView mEmptyInvite;

    TextView mEmptyText;

    EditText mSearchEdit;

    /**
     * The city and school ids seen at the last load; onResume compares against them to detect a
     * change.
     */
    private String mCityId;

    private String mSchoolId;

    private SimpleNetWorkModel<BindCoachList, BindCoachListRequest> mNetWorkModel;

    @Override
    public void finishUpdate(BindCoachList result) {
        onReceiveData(result);
    }

    @Override
    protected NetWorkModel<BindCoachList, BindCoachListRequest> getNetWorkModel() {
        // Created once and reused for every later load.
        if (mNetWorkModel == null) {
            mNetWorkModel = new BindCoachListModel(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_bindlist;
    }

    @Override
    protected String getSubTitle() {
        // The stored school name with the 教练 suffix; onResume recomputes it each time.
        return UserPrefs.getSchoolName(App.getInstance()) + "教练";
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.list_coach);
        mInviteView = (LinearLayout) findViewById(R.id.ll_invites);
        mSearchEdit = (EditText) findViewById(R.id.et_search);
        mEmptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        mEmptyText = (TextView) findViewById(R.id.tv_empty);
        mEmptyInvite = (TextView) findViewById(R.id.tv_invite_2);

        // listView loading label
        PullLoadingLayout headerLoadingLayout = mListView.getLoadingLayoutProxy(true, false);
        headerLoadingLayout.setPullLabel("下拉刷新...");
        headerLoadingLayout.setRefreshingLabel("正在载入...");
        headerLoadingLayout.setReleaseLabel("放开刷新...");
        // The arguments (false, true) select the footer proxy, just as (true, false) above
        // selected the header.
        PullLoadingLayout footLoadingLayout = mListView.getLoadingLayoutProxy(false, true);
        footLoadingLayout.setPullLabel("上拉加载...");
        footLoadingLayout.setRefreshingLabel("正在载入...");
        footLoadingLayout.setReleaseLabel("放开加载...");
        mListView.setOnRefreshListener(new BindListRefreshListener(this));

        mInviteView.setOnClickListener(new InviteClickListener(this));
        mSearchEdit.setOnEditorActionListener(new SearchActionListener(this));
        mEmptyInvite.setOnClickListener(new EmptyInviteClickListener(this));

        setRightText("更换驾校");
        setRightOnClick(new ChangeSchoolClickListener(this));
        showRight();

        // request data
        BindCoachListRequest request = buildRequest();
        // buildRequest raises mPageIndex from 0 to 1, so this reply sets the data rather than
        // appending it.
        updateData(request);
    }

    private BindCoachListRequest buildRequest() {
        // Because the counter is raised here, every call to buildRequest moves to the next index,
        // and that includes a refresh.
        mPageIndex++;
        return new BindCoachListRequest(this);
    }

    @Override
    public void onReceiveData(BindCoachList data) {
        // A null body or a null list returns before onRefreshComplete, so the refresh indicator is
        // not reset in that case.
        if (data == null || data.infolist == null) {
            return;
        }

        this.mData = data;

        mListView.onRefreshComplete();

        // The first response creates the adapter whatever mPageIndex is.
        if (mAdapter == null) {
            mAdapter = new BindCoachAdapter(this);
            mAdapter.setData(mData.infolist);
            mListView.setAdapter(mAdapter);
        } else {
            if (mPageIndex == 1) {
                mAdapter.setData(mData.infolist);
            } else {
                mAdapter.addData(mData.infolist);
            }
        }

        // Pulling in both directions is enabled only once the list has rows; an empty result shows
        // mEmptyLayout instead.
        if (mAdapter.isEmpty()) {
            mListView.setEmptyView(mEmptyLayout);
        } else {
            mListView.setMode(PullMode.BOTH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String cityId = UserPrefs.getCityId(App.getInstance());
        String schoolId = UserPrefs.getSchoolId(App.getInstance());
        // On the first resume the stored ids are only recorded, so no reload happens then.
        if (mCityId == null) {
            mCityId = cityId;
        }
        if (mSchoolId == null) {
            mSchoolId = schoolId;
        }
        if (!mCityId.equals(cityId) || !mSchoolId.equals(schoolId)) {
            mCityId = cityId;
            mSchoolId = schoolId;

            // Reset to 0 so that buildRequest below makes this page 1 and onReceiveData replaces
            // the old list.
            mPageIndex = 0;
            mSearchEdit.setText("");
            mSearchKeyword = "";
            mEmptyText.setText(R.string.empty_bind_default);
            updateData(buildRequest());
        }

        setTitle(UserPrefs.getSchoolName(App.getInstance()) + "教练");
    }

    final void loadData(boolean isRefresh) {
        // A refresh always fetches, while loading more stops at the last page with a toast.
        if (mData != null && mData.lastpage && !isRefresh) {
            mListView.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            // When no data has arrived yet, any call fetches.
            getNetWorkModel().load(buildRequest(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 更换驾校成功后关闭页面
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onError(VolleyError e) {
        // Each error path stops the refresh spinner before the toast, so the list does not stay in
        // its loading state.
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String errmsg) {
        mListView.onRefreshComplete();
        ToastUtil.show(this, errmsg);
    }


}
