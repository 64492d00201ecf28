/*
 * Shows the student records found for a phone number, lets the user pick one and submits that one
 * for sign-up. afterOnCreate finds the views, reads the "mobile" extra and calls getData, which
 * shows the loading panel and asks ApiClient for the records. The records are shown with showData,
 * and showError and showNoData show the other states. The choice is not kept in a field: it lives
 * in each record's iseffective flag. The first record is flagged when the list is shown, a tap
 * moves the flag to another row, and the commit button sends the flagged record.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.api.ApiSaiboStudentInfo;
import com.quameto.bean.saibo.ApiSaiboStudentInfoList;
import com.quameto.dao.ApiClient;
import com.quameto.ui.adatpers.StudentInfoAdapter;
import com.quameto.util.AppHelper;

import java.util.Iterator;
import java.util.List;

/**
 * 确认个人信息
 */
public class SaiboSelectInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Panel roots; showLoading, showError and showNoData each set all four panels, so that exactly
     * one of them is visible.
     */
    private View mLoadingView, mNodata, mErrorView;
    private View mBack, mEnterMain;
    private View mInfoContainer;
    ListView listView;

    /** 提示网络未连接的错误动画 */
    private SimpleDraweeView mNetWorkErrorGif;
    /**
     * Built once in initView so that the network-error animation plays on its own whenever the
     * error panel is shown.
     */
    private DraweeController mDraweeController;

    /**
     * Taken from the launching Intent's "mobile" extra and used as the lookup key; it is null if
     * the extra is missing.
     */
    private String mMobile;
    StudentInfoAdapter adapter;
    private Button mBtnCommit;
    /**
     * Index of the row the user last tapped.
     */
    int selectPosition;

    @Override
    protected int getContentResId() {
        return R.layout.activity_saibo_select_info;
    }

    @Override
    protected String getSubTitle() {
        return "确认个人信息";
    }

    @Override
    protected void afterOnCreate() {
        // initView must run first, because getData's showLoading uses the views it finds; mMobile
        // must be set before getData sends the request.
        initView();
        mMobile = getIntent().getStringExtra("mobile");
        getData();
        hideBack();
        writeToStatistical("Saibo_queren_pv",false);
    }

    private void initView() {
        mInfoContainer = findViewById(R.id.info_container);
        mLoadingView = findViewById(R.id.loading);
        mErrorView = findViewById(R.id.error_info);

        mNetWorkErrorGif = (SimpleDraweeView) findViewById(R.id.iv_network_error_gif);
        mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(AppHelper.getResourceUri(mContext, R.drawable.net_error))
                .build();
        mNetWorkErrorGif.setController(mDraweeController);

        mNodata = findViewById(R.id.view_no_data);

        mBack = findViewById(R.id.tv_back_to_check);
        mEnterMain = findViewById(R.id.tv_enter_main);

        mBack.setOnClickListener(this);
        mEnterMain.setOnClickListener(this);
        // Tapping the error panel reaches onClick, which calls getData again, so the error panel
        // doubles as a retry button.
        mErrorView.setOnClickListener(this);
    }

    private void getData() {
        showLoading();

        // The response listener is built around this activity.
        ApiClient.getInstance(mContext).getStudentInfo(mMobile, new BannerClickListener(this));
    }

    private void showLoading() {
        mInfoContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mNodata.setVisibility(View.GONE);
    }

    /**
     * Expects a non-null holder, because the adapter setup below reads its user list without a
     * check.
     */
    final void showData(final ApiSaiboStudentInfoList studentInfoList) {

        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        // Commit sends the first record whose flag is 1 and falls back to index 0; flags [0,1,0]
        // send record 1, and all-zero flags send record 0. It assumes the user list is not empty.
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (studentInfoList != null) {
                    final List<ApiSaiboStudentInfo> list = studentInfoList
                            .getUserinfos();
                    ApiSaiboStudentInfo studentInfo = list
                            .get(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIseffective() == 1) {
                            studentInfo = list.get(i);
                            break;
                        }
                    }
                    writeToStatistical("Saibo_queren_queren",false);
                    LoginUtils.saiboStudentSignUpApi(new BannerClickListener(SaiboSelectInfoActivity.this), mContext, studentInfo);
                }
            }
        });

        listView = (ListView) findViewById(R.id.listview_student_info);
        // The adapter is given the same list object, so flag changes made on its items appear
        // after notifyDataSetChanged.
        adapter = new StudentInfoAdapter(this, studentInfoList.getUserinfos());
        listView.setAdapter(adapter);
        // Single choice: every non-null record is set to 0 first, then the tapped row is set to 1,
        // so tapping row 2 of three gives flags [0,0,1].
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                selectPosition = position;
                if (studentInfoList.getUserinfos() != null) {
                    for (ApiSaiboStudentInfo apiSaiboStudentInfo : studentInfoList.getUserinfos()) {
                        if (apiSaiboStudentInfo != null) {
                            apiSaiboStudentInfo.setIseffective(0);
                        }
                    }
                }
                final List<ApiSaiboStudentInfo> list = studentInfoList
                        .getUserinfos();
                if (list != null && !list.isEmpty()) {
                    ApiSaiboStudentInfo studentInfoListDomain = list.get(position);
                    if (studentInfoListDomain != null) {
                        studentInfoListDomain.setIseffective(1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The first record is the default choice, so pressing commit without tapping any row still
        // sends a record.
        if (studentInfoList != null && studentInfoList.getUserinfos() != null && !studentInfoList.getUserinfos().isEmpty()) {
            ApiSaiboStudentInfo top = studentInfoList.getUserinfos().get(0);
            if (top != null) {
                top.setIseffective(1);
            }
        }

        mInfoContainer.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    final void showError() {
        mInfoContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mNodata.setVisibility(View.GONE);
    }

    final void showNoData() {
        mInfoContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_to_check:
                backToPhoneNumCheck();
                break;

            case R.id.tv_enter_main:
                goToMain();
                break;

            case R.id.error_info:
                getData();
                break;
        }
    }

    /**
     * super.onBackPressed already finishes this screen; backToPhoneNumCheck then opens the check
     * screen, so Back returns to the phone-number step instead of to whatever lies below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToPhoneNumCheck();
    }

    private void backToPhoneNumCheck() {
        Intent intent = new Intent(this, SaiboCheckInfoActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top of the task,
        // instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    final void goToMain() {
        Intent intent = new Intent(this, NewHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * remove null item.
     */
    final void clearListNullItem(ApiSaiboStudentInfoList obj) {
        // Removes null entries in place; a null holder or an empty list does nothing, and [a,
        // null, b] becomes [a, b]. iterator.remove is used because removing while in a for-each
        // loop would throw ConcurrentModificationException, and the list must be mutable.
        if (obj != null) {
            List<ApiSaiboStudentInfo> list = obj.getUserinfos();
            if (list != null && !list.isEmpty()) {
                Iterator<ApiSaiboStudentInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
