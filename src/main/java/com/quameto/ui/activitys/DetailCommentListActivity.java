/*
 * Shows the paged comment list for one detail item, with a summary header of counts and star
 * ratings above the entries. initViews reads DetailParams from the intent, picks the header layout
 * and the visibility of the bottom area and commit button from detailType and the user's stored
 * ids, then starts the first load through setParamsAndUpdateData. onReceiveData passes responses
 * to handleData, which fills the header on page 1, appends entries and advances pageindex; pull-up
 * calls getMoreData for the next page. pageindex, isLastPage and detailCommentinfos are shared by
 * loading, pulling and the reload after a comment is submitted, so they are reset together.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.bean.detail.DetailCommentinfo;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;
import com.quameto.common.data.NetWorkModel;
import com.quameto.net.RequestManager;
import com.quameto.common.data.request.CommentListRequest;
import com.quameto.common.data.request.DetailParams;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.ui.adatpers.CommentAdapter;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshBase;
import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.dao.database.UserPrefs;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailCommentListActivity extends BaseNetWorkActivity<DetailCommentList, DetailParams> implements PullRefreshListener<ListView> {

    private static final String TAG = "DetailCommentListActivity";

    DetailParams mDetailParams;

    PullToRefreshListView mCommentContainer;

    /**
     * Set from each handled response; once true, a pull-up only shows a toast and sends no
     * request.
     */
    private boolean isLastPage = false;

    /**
     * Page number sent by getMoreData; starts at 1 and is advanced by handleData only after a
     * non-empty page that is not the last.
     */
    private int pageindex = 1;

    private int pagesize = 10;

    private CommentAdapter mAdapter;

    private TextView tvNoDianping;

    /**
     * List handed to mAdapter in initViews; handleData appends to it and onActivityResult clears
     * it, each followed by notifyDataSetChanged to redraw.
     */
    private List<DetailCommentinfo> detailCommentinfos;

    /**
     * header is inflated once in initViews and filled by setHeader; bottom_area is the bar that
     * may be hidden for "jx" details.
     */
    private View header,bottom_area;

    @Override
    protected int getContentResId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.detail_comment_titile);
    }

    @Override
    protected void initViews() {
        mDetailParams=(DetailParams) ActionRouter.parseParams(getIntent());
        mCommentContainer = (PullToRefreshListView) findViewById(R.id.list_pull);
        mCommentContainer.setOnRefreshListener(this);
        detailCommentinfos = new ArrayList<DetailCommentinfo>();
        bottom_area=findViewById(R.id.bottom_area);
        // For "jx" details the bottom area is hidden unless the user's stored school id, trimmed,
        // equals this detail's id as text; e.g. id 42 matches a stored " 42 ".
        if(mDetailParams.detailType.equals("jx")){
            if(!UserPrefs.getSchoolId(this).trim().equals("" + mDetailParams.id)){
                bottom_area.setVisibility(View.GONE);
            }
            header= View.inflate(this, R.layout.comment_item_header, null);
        }else{
            header= View.inflate(this, R.layout.comment_item_header_jl, null);
            // Other types use their own header layout and a title chosen by whether this detail's
            // id equals getUserJlid.
            setTitle(mDetailParams.id==UserPrefs.getUserJlid(this)?"查看点评":"学员点评");
        }
        // Added as a list header, so it scrolls with the entries rather than staying fixed.
        mCommentContainer.getRefreshableView().addHeaderView(header);
        View viewById = findViewById(R.id.commit);
        viewById.setOnClickListener(this);
        // The commit button is hidden when the detail id equals getUserJlid and shown otherwise;
        // onClick routes it to gotoSumbitComment.
        viewById.setVisibility(mDetailParams.id==UserPrefs.getUserJlid(this)?View.GONE:View.VISIBLE);

        mAdapter = new CommentAdapter(this, mDetailParams.detailType, new CommentPraiseListener(this));
        mAdapter.setData(detailCommentinfos);
        mCommentContainer.setAdapter(mAdapter);
        mCommentContainer.getRefreshableView().setHeaderDividersEnabled(false);
        // Only pulling up from the end of the list fires onRefresh, which loads the next page.
        mCommentContainer.setMode(PullMode.PULL_FROM_END);
        tvNoDianping = (TextView) findViewById(R.id.noDianping);
        // The first load starts through the base class while pageindex is still 1, so the first
        // handled response also fills the header.
        setParamsAndUpdateData(mDetailParams);
    }

    private void getMoreData() {
        // The request is built from the current pageindex, so it relies on handleData having
        // advanced it after the previous page.
        CommentListRequest h = RequestFactory.createCommentListRequest(mDetailParams.id+"",pageindex ,pagesize, mDetailParams.detailType);
        RequestManager.getInstance(this).execute(h, new CommentListResponseListener(this));
    }


    @Override
    public void onReceiveData(DetailCommentList result) {
        // Only responses with a non-null list reach handleData.
        if(null!=result.getList()){
            handleData(result);
        }
    }

    final void handleData(DetailCommentList result) {
        DetailCommentList.ListEntity ds = result.getList();
        if (ds != null) {
            // isLastPage is taken from every response, including an empty one.
            isLastPage = ds.isLastpage();
            if (ds.getCommentlist() != null) {
                if (pageindex == 1) {
                    setHeader(ds);
                }
                // An empty page shows the no-comment text and turns pulling off; only a later
                // non-empty page, as after a reload, sets PULL_FROM_END again.
                if (ds.getCommentlist().isEmpty()) {
                    tvNoDianping.setVisibility(View.VISIBLE);
                    mCommentContainer.setMode(PullMode.DISABLED);
                } else {
                    tvNoDianping.setVisibility(View.GONE);
                    mCommentContainer.setMode(PullMode.PULL_FROM_END);
                    detailCommentinfos.addAll(ds.getCommentlist());
                    mAdapter.notifyDataSetChanged();
                    // Example: page 1 arrives with isLastpage false, so pageindex becomes 2 and
                    // the next pull requests page 2; if page 2 is last, pageindex stays 2 and
                    // later pulls only show the toast in onRefresh.
                    if (!isLastPage) {
                        pageindex++;
                    }
                }
            }
        }
    }

    private void setHeader(DetailCommentList.ListEntity ds) {
        TextView tvDianpingCount = (TextView) header.findViewById(R.id.tvDianpingCount);
        TextView tvPingfen = (TextView) header.findViewById(R.id.tvPingfen);
        RatingBar tvJx = (RatingBar)header.findViewById(R.id.tvJx);
        RatingBar tvPay = (RatingBar) header.findViewById(R.id.tvPay);
        tvDianpingCount.setText(ds.getCommentcount() + "人评价");
        tvPingfen.setText(ds.getScore() + "");
        // Each score is turned into a string and parsed back as a Float before rounding, so it
        // must print as a number; a null would become "null" and throw NumberFormatException.
        tvJx.setRating(AppHelper.roundUpToHalf(Float.valueOf(String.valueOf(ds.getService()))));
        tvPay.setRating(AppHelper.roundUpToHalf(Float.valueOf(String.valueOf(ds.getPay()))));
        // Only the "jx" header has the quality and teaching bars; other types show the safe bar,
        // which is fed from getTeach.
        if (mDetailParams.detailType.equals("jx")) {
            RatingBar tvQuality = (RatingBar) header.findViewById(R.id.tvQuality);
            RatingBar tvTeach = (RatingBar) header.findViewById(R.id.tvTeach);
            tvQuality.setRating(AppHelper.roundUpToHalf(Float.valueOf(String.valueOf(ds.getField()))));
            tvTeach.setRating(AppHelper.roundUpToHalf(Float.valueOf(String.valueOf(ds.getTeach()))));
        } else {
            RatingBar tvSafe = (RatingBar) header.findViewById(R.id.tvSafe);
            tvSafe.setRating(AppHelper.roundUpToHalf(Float.valueOf(String.valueOf(ds.getTeach()))));
        }
    }


    @Override
    public void onRefresh(PullRefreshBase<ListView> refreshView) {
        // At the last page the pull is ended at once and no request is sent.
        if (isLastPage) {
            mCommentContainer.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            // The label shows the current date and time in abbreviated form.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            getMoreData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                gotoSumbitComment();
                break;

            default:
                break;
        }
    }

    private void gotoSumbitComment() {
        Intent intent = new Intent(this, SubmitCommentActivity.class);
        intent.putExtra("detail_params", mDetailParams);
        // Request code 1 is the value onActivityResult checks to reload.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the submit screen reloads the list.
        switch (requestCode) {
        case 1:
            // State is reset before reloading so the fresh first page refills the header and
            // replaces the old entries instead of being appended to them.
            pageindex = 1;
            isLastPage = false;
            detailCommentinfos.clear();
            mAdapter.notifyDataSetChanged();
            setParamsAndUpdateData(mDetailParams);
            break;

        default:
            break;
        }
    }

    @Override
    protected NetWorkModel<DetailCommentList, DetailParams> getNetWorkModel() {
        return App.getInstance().getAppConfig().getCommentModel();
    }

}
