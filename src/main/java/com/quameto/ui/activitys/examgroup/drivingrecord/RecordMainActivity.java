/*
 * Shows a grid of record entries fetched over the network, plus a button that starts a new post.
 * initViews sets up the grid, its click listener and the post button, writes a month-and-day
 * label, and then calls updateData, which sends a paged request through the base class. The base
 * class hands the reply to onReceiveData, which stores the list for RecordItemClickListener and
 * gives it to the adapter. If the user is not logged in, the post button opens the login screen
 * instead of the selection screen.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.examgroup.record.RecordInfoAdapter;
import com.wuba.android.lib.commons.DateUtil;

public class RecordMainActivity extends BaseNetWorkActivity<RecordInfoList, BaseRequest> {

    protected GridView lvRecordContainer;
    private RecordInfoAdapter mRecordAdapter = null;
    protected Button btnGoPost;
    /**
     * Last list received. It stays null until the first response arrives, and
     * RecordItemClickListener reads it by grid position.
     */
    protected RecordInfoList mRecordInfoList;
    private TextView record_time;

    @Override
    protected int getContentResId() {
        return R.layout.facate_discovery_list_layout;
    }

    @Override
    protected String getSubTitle() {
        return "学车记录";
    }

    @Override
    protected NetWorkModel<RecordInfoList, BaseRequest> getNetWorkModel() {
        return App.getInstance().getAppConfig().getRecordInfoListModel();
    }

    @Override
    protected void initViews() {
        record_time = (TextView) findViewById(R.id.record_time);
        lvRecordContainer = (GridView) findViewById(R.id.lv_exam_group_list);
        mRecordAdapter = new RecordInfoAdapter(this);
        lvRecordContainer.setAdapter(mRecordAdapter);
        lvRecordContainer.setOnItemClickListener(new RecordItemClickListener(this));
        btnGoPost = (Button) findViewById(R.id.btn_goto_post);
        btnGoPost.setOnClickListener(this);
        record_time.setText(DateUtil.format("MM月dd日"));

        // The request is sent last, after mRecordAdapter exists, because onReceiveData writes into
        // the adapter.
        updateData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_goto_post:
                // A user who is not logged in is sent to login. Nothing else happens, so they must
                // tap the button again afterwards.
                if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                    AccountManager.getInstance(mContext).startLoginActivity();
                } else {
                    startActivity(new Intent(mContext, RecordSelecteActivity.class));
                }
                break;
        }
    }

    protected void updateData() {
        BaseRequest data = new VersionedPagedRequest();
        // The tail path is appended to the model's request and chooses which list the server
        // returns.
        data.setTailUrl("listsubcate/5/");
        this.setParamsAndUpdateData(data);
    }

    @Override
    public void onReceiveData(RecordInfoList data) {

        // The list is stored before the adapter is refreshed, so a tap on a new row finds its
        // entry.
        setmRecordInfoList(data);
        mRecordAdapter.setRecords(data.getList());
    }

    public void setmRecordInfoList(RecordInfoList mRecordInfoList) {
        this.mRecordInfoList = mRecordInfoList;
    }
}
