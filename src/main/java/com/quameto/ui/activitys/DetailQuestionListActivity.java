/*
 * Shows the paged question list for one detail item and opens a screen for asking a new question.
 * initViews reads DetailParams from the intent, hides the bottom bar and tells DetailAdapter
 * whether the detail id equals the user's Jlid, then requests page 1 directly with getMoreData.
 * handleData appends each page and advances pageindex, while the base-class onReceiveData is left
 * empty. Returning from the ask or reply screens clears the list and reloads from page 1.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.quameto.R;
import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.bean.detail.QuestionInfo;
import com.quameto.util.ActionRouter;
import com.quameto.common.data.NetWorkModel;
import com.quameto.net.RequestManager;
import com.quameto.util.net.manager.NetManager;
import com.quameto.common.data.request.DetailParams;
import com.quameto.common.data.request.QuestionListRequest;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.ui.adatpers.DetailAdapter;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;
import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.dao.database.UserPrefs;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailQuestionListActivity extends BaseNetWorkActivity<DetailQuestionList,DetailParams> implements PullRefreshListener<ListView> {

    PullToRefreshListView mQuestionContainer;

    private DetailParams mDetailParams;

    private DetailAdapter mAdapter;

    private boolean isLastPage = false;

    private List<QuestionInfo> questionInfoes;

    private int pageindex = 1;

    /**
     * Number of questions requested per page.
     */
    private int pagesize = 20;

    private static final String TAG = "DetailQuestionListActivity";

    private View mBottomBar;

    @Override
    protected int getContentResId() {
        return R.layout.activity_detail_question;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.detail_question_titile);
    }

    @Override
    protected void initViews() {

        mBottomBar=findViewById(R.id.bottom_bar);
        mDetailParams=(DetailParams) ActionRouter.parseParams(getIntent());
        // The bottom bar is hidden when the detail id equals getUserJlid; the same comparison is
        // passed to DetailAdapter.
        mBottomBar.setVisibility(mDetailParams.id== UserPrefs.getUserJlid(mContext)?View.GONE:View.VISIBLE);
        mQuestionContainer = (PullToRefreshListView) findViewById(R.id.list_question);
        mQuestionContainer.setOnRefreshListener(this);
        mAdapter = new DetailAdapter(this,mDetailParams.id== UserPrefs.getUserJlid(mContext),mDetailParams);
        mQuestionContainer.setAdapter(mAdapter);
        // Only pull-up from the end fires onRefresh, which fetches the next page.
        mQuestionContainer.setMode(PullMode.PULL_FROM_END);
        // The list exists before the first request, since handleData adds to it.
        questionInfoes = new ArrayList<QuestionInfo>();
        mAdapter.setData(questionInfoes);
        // The first request goes out here with pageindex 1 instead of through the base-class load.
        getMoreData();
    }

    private void getMoreData() {
        QuestionListRequest h = RequestFactory.createQuestionListRequest(mDetailParams.id + "", pageindex, pagesize, mDetailParams.detailType);
        RequestManager.getInstance(this).execute(h, new QuestionListResponseListener(this));
    }

    /**
     * Left empty: questionInfoes is filled only in handleData, so data delivered through this
     * base-class path is not shown.
     */
    @Override
    public void onReceiveData(DetailQuestionList result) {
    }

    /**
     * ds and its question list are used without null checks, so both must be present in the
     * response.
     */
    final void handleData(DetailQuestionList result) {
        DetailQuestionList.ListEntity ds = result.getList();
        isLastPage = ds.isLastpage();
            // An empty page sets the empty view only while pageindex is still 1, that is, before
            // any non-last page has been added; an empty later page changes nothing but
            // isLastPage.
            if (ds.getQuestionlist().isEmpty()) {
                setEmptyView();
        } else {
                questionInfoes.addAll(ds.getQuestionlist());
            mAdapter.notifyDataSetChanged();
            // pageindex moves on only when more pages remain; e.g. a non-last page 1 makes it 2,
            // and a last page leaves it so onRefresh stops with the toast.
            if (!isLastPage) {
                pageindex++;
            }
        }
    }

    private void setEmptyView() {
        if (pageindex == 1) {
            View view = View.inflate(this, R.layout.detail_question_empty, null);
            mQuestionContainer.setEmptyView(view);
        }
    }


    @Override
    public void onRefresh(PullRefreshBase<ListView> refreshView) {
        if (isLastPage) {
            mQuestionContainer.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            getMoreData();
        }
    }

    /**
     * Request code 1 makes onActivityResult reload the list when the ask screen returns.
     */
    public void askQuestion(View view){
        Intent intent = new Intent(this, SubmitQuestionActivity.class);
        intent.putExtra("detail_params", mDetailParams);
        startActivityForResult(intent, 1);
    }

    @Override
    protected NetWorkModel<DetailQuestionList, DetailParams> getNetWorkModel() {
        return NetManager.getInstance(getApplication()).getQuestionListModel();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1 (a new question) and code 100 (a reply) both reload from page 1.
            case 1:
            case 100:
                // resultCode is not checked, so leaving the ask or reply screen without posting
                // also reloads.
                pageindex=1;
                isLastPage=false;
                questionInfoes.clear();
                mAdapter.notifyDataSetChanged();
                getMoreData();
                break;
            default:
                break;
        }
    }
}
