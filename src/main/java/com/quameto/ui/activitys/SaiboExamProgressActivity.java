/*
 * Shows the user's licence exam progress: four per-subject values, one overall process value and a
 * two-slice pie chart. initData runs on every onResume and on each tap on the error view; it shows
 * the loading animation and asks ExamProgressService for the progress, with a listener built from
 * this activity. mProgress holds the loaded result, and the package-visible methods setData,
 * showData and showError fill the views and switch between states. There are three states,
 * content, loading and network error, and each state method sets all three views so only one is
 * ever visible.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.api.ApiSaiboExamProgress;
import com.quameto.ui.adatpers.ExamDetailAdapter;
import com.quameto.ui.views.PieGraph;
import com.quameto.ui.views.PieSlice;
import com.quameto.util.AppHelper;
import com.quameto.util.data.api.ExamProgressService;

/**
 * 用户的考试进度
 */

@SuppressLint("ValidFragment")
public class SaiboExamProgressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the log line written when setData finds no progress.
     */
    private String TAG = "ExamProgressFragment";
    private Context mContext;
    ListView listView;
    private SimpleDraweeView mLoadingView;
    private TextView mTextViewProgressAll;
    private TextView mTextViewYexunTime;
    private TextView mTextViewKemu3Time;
    private TextView mTextViewKemu2Time;
    private TextView mTextViewLilunTime;
    private PieGraph mPieGraph;
    private View mNetError;
    private View mContainerView;
    private SimpleDraweeView mNetWorkErrorGif;
    ExamDetailAdapter adapter;
    ApiSaiboExamProgress mProgress;
    private DraweeController mDraweeController;

    @Override
    protected void afterOnCreate() {
        // The application context serves both the Fresco resource URIs and the progress service.
        mContext = getApplicationContext();
        initView();
        // 成绩信息查询
        writeToStatistical("Saibo_centrekaozheng_pv", false);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_saibo_progress;
    }

    @Override
    protected String getSubTitle() {
        return "考证进度";
    }

    private void initData() {
        // The loading state is shown before the request, so a retry also hides the error view at
        // once.
        showLoading();

        ExamProgressService.getInstance(mContext).loadProgress(null, new SaiboExamProgressListener(this));
    }

    private void initView() {
        mPieGraph = (PieGraph) findViewById(R.id.pie_graph_exam_progress);
        mTextViewLilunTime = (TextView) findViewById(R.id.textview_saibo_test_progress_today_lilun_time);
        mTextViewKemu2Time = (TextView) findViewById(R.id.textview_saibo_test_progress_today_km2_time);
        mTextViewKemu3Time = (TextView) findViewById(R.id.textview_saibo_test_progress_today_km3_time);
        mTextViewYexunTime = (TextView) findViewById(R.id.textview_saibo_test_progress_today_yexun_time);
        mTextViewProgressAll = (TextView) findViewById(R.id.textview_saibo_test_progress_value);
        mNetError = findViewById(R.id.ll_net_error);
        mNetError.setOnClickListener(this);
        mNetWorkErrorGif = (SimpleDraweeView) findViewById(R.id.iv_saibo_net_error_gif);

        // The network-error view gets its own autoplaying animation.
        mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.flash_no_network))
                .build();
        mNetWorkErrorGif.setController(mDraweeController);

        listView = (ListView) findViewById(R.id.lv_progress_exam_question);

        mLoadingView = (SimpleDraweeView) findViewById(R.id.iv_progress_loading);
        // This local variable has the same name as the field; the field keeps the error-view
        // controller, and this one drives only the loading view.
        AbstractDraweeController mDraweeController= Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.progress_loading_green))
                .build();
        mLoadingView.setController(mDraweeController);
        mContainerView = findViewById(R.id.ll_saibo_progress_container);
    }

    final void setData() {
        // With no progress only a log line is written, and the views keep whatever text they
        // showed before.
        if (mProgress != null) {
            // Each numeric field is concatenated with "" to turn it into text for its view.
            mTextViewLilunTime.setText(mProgress.km1xs + "");
            mTextViewKemu2Time.setText(mProgress.km2xs + "");
            mTextViewKemu3Time.setText(mProgress.km3xs + "");
            mTextViewYexunTime.setText(mProgress.km4xs + "");
            mTextViewProgressAll.setText(mProgress.process + "");
            setGraph(mProgress.process);
        } else {
            Log.e(TAG, "noProgress");
        }
    }

    /**
     * removeSlices clears any earlier slices, so repeated loads do not stack. The two slices are i and
     * 100 - i: a value of 35 gives 35 and 65.
     */
    private void setGraph(int i) {
        mPieGraph.removeSlices();
        mPieGraph.startAngle = 12;
        PieSlice slice = new PieSlice();
        slice = new PieSlice();

        slice.setColor(getResources().getColor(R.color.tab_blue));
        slice.setValue((float) i);
        mPieGraph.addSlice(slice);
        slice = new PieSlice();
        slice.setColor(getResources().getColor(R.color.search_bg));
        slice.setValue((float) (100 - i));
        mPieGraph.addSlice(slice);
    }

    final void showData() {
        mContainerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    final void showError() {
        mContainerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mNetError.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        mContainerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mNetError.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // The data is fetched on every resume, so returning to this screen always reloads the
        // progress.
        initData();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The error view doubles as the retry button.
            case R.id.ll_net_error:
                initData();
                break;

            default:
                break;
        }
    }
}
