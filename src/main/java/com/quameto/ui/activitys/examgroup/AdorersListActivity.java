/*
 * Shows a pull-to-refresh list of adorers for one id, taken from the "extparam" intent extra.
 * initViews asks for the first page, then sets up pulling in both directions with labels for the
 * header and the footer. Each pull builds a request whose tail URL contains the id and passes it
 * to setParamsAndUpdateData. Results arrive in onReceiveData, either directly or through
 * finishUpdate. onReceiveData stops the refresh indicator, stamps the update time, and either
 * creates the adapter or replaces or appends rows based on the page index. mAdorersBean keeps the
 * latest page so that a pull-up can stop at the last page.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.examgroup.AdorersAdapter;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullLoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.action.ActionExtParam;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.wuba.android.lib.commons.ToastUtil;

public class AdorersListActivity extends BaseNetWorkActivity<AdorersBean, BaseRequest> implements DataCallback<AdorersBean>, OnPullRefreshListener<ListView> {

    private String mGoddessId = "";
    /**
     * Left null when the intent has no "extparam" extra, and mGoddessId then stays the empty
     * string.
     */
    private ActionExtParam mParam;
    private PullToRefreshListView mListView;
    private AdorersAdapter mAdapter;
    /**
     * The most recent non-empty response. onPullUpToRefresh reads its last-page flag, and
     * updateCircleInfo reads its page index.
     */
    AdorersBean mAdorersBean;

    @Override
    protected int getContentResId() {
        return R.layout.activity_adorerslist_layout;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.activity_title_adorers_fans);
    }

    @Override
    protected void initViews() {
        mParam = (ActionExtParam) getIntent().getSerializableExtra("extparam");
        if (mParam != null) {
            mGoddessId = mParam.getId();
        }
        updateData(true);
        mListView = (PullToRefreshListView) findViewById(R.id.pulllayout);
        mListView.setMode(PullMode.BOTH);
        PullLoadingLayout loadHead = mListView.getLoadingLayoutProxy(true, false);
        loadHead.setPullLabel("下拉刷新...");
        loadHead.setRefreshingLabel("正在载入...");
        loadHead.setReleaseLabel("放开刷新...");
        PullLoadingLayout loadFoot = mListView.getLoadingLayoutProxy(false, true);
        loadFoot.setPullLabel("上拉刷新...");
        loadFoot.setRefreshingLabel("正在载入...");
        loadFoot.setReleaseLabel("放开刷新...");
        mListView.setOnRefreshListener(this);
    }

    protected void updateData(boolean isPullDown) {
        BaseRequest getPageParams = getAdorersListParams(isPullDown);
        setParamsAndUpdateData(getPageParams);
    }

    @Override
    public void onPullDownToRefresh(PullRefreshBase<ListView> refreshView) {
        updateData(true);
    }

    /**
     * Before any page has arrived, mAdorersBean is null, so a pull-up still sends a request. Once
     * the last page is loaded, the pull only closes the indicator and shows a toast.
     */
    @Override
    public void onPullUpToRefresh(PullRefreshBase<ListView> refreshView) {
        if (mAdorersBean != null && mAdorersBean.isLastpage()) {
            mListView.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            updateData(false);
        }
    }

    @Override
    public void finishUpdate(AdorersBean data) {
        onReceiveData(data);
    }

    @Override
    public void onReceiveData(AdorersBean data) {
        // The indicator is closed and the timestamp updated before the null check. An empty
        // response therefore still ends the pull, but the current list stays as it is.
        mListView.onRefreshComplete();
        setOnInterceptDisplay(true);
        // Stamps the device's current time, with the date and time shown in abbreviated form, not
        // any time taken from the response.
        String time = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mListView.getLoadingLayoutProxy().setLastUpdatedLabel(time);

        // A null bean or a null adorer list leaves mAdorersBean and the adapter unchanged.
        if (data == null || data.getAdorers() == null) {
            return;
        }
        mAdorersBean = data;
        updateCircleInfo(mAdorersBean);
    }

    @Override
    public void onError(String error) {
        // Both error paths have to close the refresh indicator, or the list would stay in its
        // loading state.
        mListView.onRefreshComplete();
        ToastUtil.show(this, error);
    }

    @Override
    public void onError(VolleyError error) {
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    /**
     * 请求列表
     */
    private BaseRequest getAdorersListParams(boolean isPullDown) {
        BaseRequest getListParams = new AdorersPageRequest(this, isPullDown);
        // For example, an id of "42" gives "showgirl/42/adorers". With no extparam, the path
        // becomes "showgirl//adorers".
        getListParams.setTailUrl("showgirl/" + mGoddessId + "/adorers");
        return getListParams;
    }


    /**
     * 更新粉丝列表信息
     */
    private void updateCircleInfo(AdorersBean circleInfo) {
        // The first response always creates the adapter from its whole list, whatever its page
        // index. Later responses with page index 1 replace the rows, and any other page index
        // appends them. circleInfo and mAdorersBean are the same object here, because
        // onReceiveData assigns the field just before this call.
        if (mAdapter == null) {
            mAdapter = new AdorersAdapter(mContext, mAdorersBean.getAdorers());
            mListView.setAdapter(mAdapter);
        } else {
            if (mAdorersBean.getPageindex() == 1) {
                mAdapter.setAdorers(circleInfo.getAdorers());
            } else {
                mAdapter.addAdorers(circleInfo.getAdorers());
            }
        }
    }

    @Override
    protected NetWorkModel<AdorersBean, BaseRequest> getNetWorkModel() {
        return App.getInstance().getAppConfig().getAdorersNetWorkModel();
    }

}
