/*
 * Shows a list of exam analyses for the question id passed in the "mId" extra, loaded a page at a
 * time, and lets a logged-in user post a new analysis of up to 100 characters. afterOnCreate
 * creates the loader and the request and starts the first load. Data the base class receives
 * reaches handleData, which fills examAnalysisInfos, the list the adapter was built on; pageindex
 * and isLastPage track the paging. Later pages are requested through getMoreData. Posting builds
 * its own request and sends it through AnalysisApiRequest.
 */
package com.quameto.ui.activitys.exercise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.ExamAnalysisInfo;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.util.AppHelper;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.util.model.manager.NightModeManager;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.c.ExamAnalysisAdapter;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalysisList extends BaseNetWorkActivity<ExamAnalysisList, BaseRequest> {

    String mId =null;
    private String from = null;
    PullToRefreshListView analysis_list;

    private ExamAnalysisAdapter listAdapter;
    private List<ExamAnalysisInfo> examAnalysisInfos;
    private SimpleNetWorkModel<ExamAnalysisList, BaseRequest> simpleNetWorkModel;
    private BaseRequest simpleNetParams;
    EditText analysis_content;
    private final String TAG = "AnalysisList";
    private ExamAnalysisList examAnalysisList;

    /**
     * Every resource goes through getRes, so the day or night variant chosen by NightModeManager
     * is applied to the back icon, title, action bar and root view.
     */
    void updateUi() {
        getIvBtnBack().setImageResource(getRes(R.drawable.night_return));
        getTitleTextView().setTextColor(getResources().getColor(getRes(R.color.night_title_color)));
        setActionBarBackgroundColor(getRes(R.color.night_action_bar_background));
        GetRootView().setBackgroundResource(getRes(R.color.night_white_c));
    }

    private int getRes(int res) {

        return NightModeManager.getInstance(this).getThemeRes(res);
    }

    @Override
    protected void afterOnCreate() {
        // Assigned before super.afterOnCreate so that getNetWorkModel already returns a non-null
        // model if the base class asks for it there.
        simpleNetWorkModel = new AnalysisListLoader(this, this);


        super.afterOnCreate();
        mId = getIntent().getStringExtra("mId");
        from = getIntent().getStringExtra("from");

        // Builds a new exam/analysis request, which the first load then uses.
        intiSimpleNetParams();
        setParamsAndUpdateData(simpleNetParams);
        updateUi();

        writeToStatistical("OneChoiceQuestion_readall",false);

    }

    @Override
    protected int getContentResId() {
        return R.layout.analysis_list;
    }

    @Override
    protected NetWorkModel<ExamAnalysisList, BaseRequest> getNetWorkModel() {
        return simpleNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "试题分析";
    }

    @Override
    protected void initViews() {
        // handleData only changes this list's contents and calls notifyDataSetChanged; it never
        // assigns a new list to the field.
        examAnalysisInfos = new ArrayList<ExamAnalysisInfo>();
        listAdapter = new ExamAnalysisAdapter(this, examAnalysisInfos);
        analysis_list = (PullToRefreshListView) findViewById(R.id.analysis_list);
        analysis_content = (EditText) findViewById(R.id.analysis_content);
        btn_commit = (TextView) findViewById(R.id.btn_commit);
        analysis_list.setMode(PullMode.PULL_FROM_END);
        analysis_list.setAdapter(listAdapter);
        analysis_content.addTextChangedListener(new CommentTextWatcher(this));
        analysis_list.setOnRefreshListener(new AnalysisRefreshListener(this));

    }


    boolean isLastPage=false;
    TextView btn_commit;



    //下拉加载更多
    final void getMoreData() {
        // A new request object is built for each load instead of reusing the previous one, and
        // results come back through AnalysisDataCallback.
        intiSimpleNetParams();

        simpleNetWorkModel.load(simpleNetParams, new AnalysisDataCallback(this));
    }

    int pageindex = 1;
    private final int PAGE_SIZE = 10;

    /**
     * Page 1 replaces the list and later pages append to it. Example: if the first page arrives
     * with isLastpage false, pageindex becomes 2, so the next delivery appends instead of
     * clearing. When the response has no list or no info list, nothing changes and pageindex stays
     * where it was.
     */
    final void handleData(ExamAnalysisList data) {

        if (pageindex == 1) {
            examAnalysisInfos.clear();
        }

        ExamAnalysisList.ListEntity entity = data.getList();

        if (entity != null && entity.getInfolist() != null) {
            examAnalysisInfos.addAll(entity.getInfolist());

            listAdapter.notifyDataSetChanged();

            // The keyboard is toggled only once, on the first delivery that has an info list after
            // the screen was opened with from set to toCommit. Clearing from stops later pages
            // from toggling it again.
            if ("toCommit".equals(from)) {
                from =null;
                AppHelper.toggleKeyboard(analysis_content, 1);

            }

            // pageindex stops advancing once a response is marked as the last page.
            isLastPage = data.getList().isLastpage();
            if (!isLastPage) {
                pageindex++;
            }
        }

    }

    public void btnOnClick(View view) {

        // A user who is not logged in is sent to login, and nothing is posted.
        if (!AccountManager.getInstance(this).isLoggedIn()) {
            AccountManager.getInstance(this).startLoginActivity();
        } else {

            // The limit applies to the trimmed text, so surrounding spaces don't count. Empty text
            // is not rejected here.
            String content = analysis_content.getText().toString().trim();
            if (content.length() > 100) {

                ToastUtil.show(this, "评论字数不能超过100");
                return;

            }
            writeToStatistical("OneChoiceQuestion_fabiaofenxi",true);
            // 添加评论
            HashMap<String, String> parmas = new HashMap<String, String>();
            // If the activity was opened without an mId extra, mId + "" produces the text "null".
            parmas.put("id", mId + "");
            parmas.put("content", content);
            parmas.put("os", "android");
            parmas.put("userid", AccountManager.getInstance(this).getUserId());
            parmas.put("version", DeviceUtil.getVersionName(mContext));
            parmas.put("nickname", UserPrefs.getUserName(this));

            // The post uses its own request object, so simpleNetParams, which list loading uses,
            // is left unchanged.
            BaseRequest baseParam = new EmptyParamsRequest(this);

            baseParam.setTailUrl("exam/addanalysis");
            baseParam.setMethod(1);
            baseParam.setPostParams(parmas);

            AnalysisApiRequest anlysisApiRequest = new AnalysisApiRequest(this, this);
            anlysisApiRequest.load(baseParam, new CommentCallback(this));

        }
    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_FIRST_USER to the calling activity.
        setResult(RESULT_FIRST_USER);
        super.finish();
    }

    @Override
    public void onReceiveData(ExamAnalysisList data) {
        handleData(data);
    }

    private void intiSimpleNetParams() {
        simpleNetParams = new AnalysisParamsRequest(this);
        simpleNetParams.setTailUrl("exam/analysis");
    }


}
