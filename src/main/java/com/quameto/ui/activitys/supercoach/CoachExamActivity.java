/*
 * Shows the exam schedule in a ListView backed by CoachExamAdapter. initViews attaches the adapter
 * and the empty view, then issues a single CoachExamRequest. The result arrives through
 * finishUpdate, which hands it to onReceiveData. There is no paging or refresh.
 */
package com.quameto.ui.activitys.supercoach;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.supercoach.CoachExam;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.supercoach.CoachExamAdapter;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 教练考试安排界面
 */
public class CoachExamActivity extends BaseNetWorkActivity<CoachExam, CoachExamRequest> implements
        DataCallback<CoachExam> {

    private ListView mTestList;

    private LinearLayout mEmptyView;

    private CoachExamAdapter mAdapter;

    private SimpleNetWorkModel<CoachExam, CoachExamRequest> mNetWorkModel;

    @Override
    protected int getContentResId() {
        return R.layout.activity_coach_exam;
    }

    @Override
    protected String getSubTitle() {
        return "考试安排";
    }

    @Override
    protected void initViews() {
        mTestList = (ListView) findViewById(R.id.coach_exam_list);
        mEmptyView = (LinearLayout) findViewById(R.id.coach_exam_empty);
        mAdapter = new CoachExamAdapter(this);
        mTestList.setAdapter(mAdapter);
        // The empty view is shown whenever the adapter reports no rows.
        mTestList.setEmptyView(mEmptyView);
        updateData(new CoachExamRequest(this));
    }

    @Override
    public void finishUpdate(CoachExam result) {
        onReceiveData(result);
    }

    @Override
    public void onReceiveData(CoachExam examlist) {
        // A null result is ignored, so the adapter keeps whatever it already holds.
        if (examlist != null) {
            mAdapter.setData(examlist.examList);
        }
    }

    @Override
    public void onError(VolleyError e) {
        // Errors only show a toast; the list keeps its current content.
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String errmsg) {
        ToastUtil.show(this, errmsg);
    }

    @Override
    protected NetWorkModel<CoachExam, CoachExamRequest> getNetWorkModel() {
        // Built on first use and reused afterward.
        if (mNetWorkModel == null) {
            mNetWorkModel = new CoachExamModel(this, this);
        }
        return mNetWorkModel;
    }
}
