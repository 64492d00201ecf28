/*
 * Shows one community group. afterOnCreate reads the "extparam" extra, either as an ActionExtParam
 * or as a map whose numbers may come as Double or Integer, and builds the title and the topic
 * button label from the group name. It then adds a WenDaFragment for group id "5" or a
 * GroupDetailFragment otherwise into lv_circle_list, and posts FragmentShowRunnable 500 ms later.
 * The topic button requires login, then opens record selection, a feel dialog, or the post editor.
 * The right button opens GroupMainActivity.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.activitys.examgroup.drivingrecord.RecordSelecteActivity;
import com.quameto.ui.fragment.examgroup.GroupDetailFragment;
import com.quameto.ui.fragment.examgroup.GroupListFragment;
import com.quameto.ui.fragment.examgroup.WenDaFragment;
import com.quameto.ui.views.dialog.FeelGridDialog;
import com.quameto.ui.views.dialog.FeelItem;
import com.quameto.ui.views.dialog.FeelSelectCallback;
import com.quameto.util.action.ActionExtParam;
import com.quameto.account.AccountManager;

import java.io.Serializable;
import java.util.HashMap;

public class GroupDetailActivity extends BaseActivity implements FeelSelectCallback {

    private String mCateID, mCateName, mCateType;
    private ActionExtParam mParam;
    private Button btnTopic;

    @Override
    protected int getContentResId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void afterOnCreate() {
        StatisticsManager.onEvent(this, "Community_groupPV", false);
        Serializable param = getIntent().getSerializableExtra("extparam");
        if (param instanceof ActionExtParam) {
            mParam = (ActionExtParam) param;
            mCateType = mParam.getCateType();
        } else {
            // Any extra that is not an ActionExtParam is cast to a String-keyed HashMap. Login is
            // switched off for this path.
            HashMap<String, Object> hashMaps = (HashMap<String, Object>) param;
            mParam = new ActionExtParam();
            mParam.setNeedLogin(false);
            Object title = hashMaps.get("title");

            // If the map has no title, the plain "title" string extra is used instead.
            if (title == null) {
                title = getIntent().getStringExtra("title");
            }

            Object infoid = hashMaps.get("infoid");
            Object cateid = hashMaps.get("catetype");
            if (title instanceof String) {
                // The map's title value is stored as the id, and that id later becomes mCateID.
                mParam.setId((String) title);
            }

            // If either value is a String, both are cast as Strings, and a null value is passed
            // through as null.
            if (infoid instanceof String || cateid instanceof String) {
                mParam.setInfoId((String) infoid);
                mParam.setCateType((String) cateid);
            } else if (infoid instanceof Double || cateid instanceof Double) {
                if (infoid != null) {
                    // Numbers are cut to int before they become strings. For example, 12.0 gives
                    // "12" and 3.7 gives "3".
                    double infoId = (Double) infoid;
                    mParam.setInfoId(String.valueOf((int) infoId));
                }
                if (cateid != null) {
                    double cateId = (Double) cateid;
                    mParam.setCateType(String.valueOf((int) cateId));
                }
            } else if (infoid instanceof Integer || cateid instanceof Integer) {
                if (infoid != null) {
                    mParam.setInfoId(String.valueOf((int) infoid));
                }
                if (cateid != null) {
                    mParam.setCateType(String.valueOf((int) cateid));
                }
            }
        }
        // mCateType is read again here, so the value assigned in the ActionExtParam branch is
        // overwritten by the same source.
        mCateID = mParam.getId();
        mCateName = mParam.getTitle();
        // A null name gives the default title. Otherwise "学车记录" is removed, so "学车记录北京" shows as
        // "北京".
        String title = mCateName == null ? "驾考社区" : mCateName.replace("学车记录", "");
        setTitle(title);
        mCateType = mParam.getCateType();
        btnTopic = (Button) findViewById(R.id.btn_topic);
        btnTopic.setOnClickListener(this);
        // The exact group name chooses the button label, and the live group also gets the live
        // icon. Names that match none of these keep the layout's default label.
        if ("学车直播".equals(mCateName)) {
            btnTopic.setText("我要直播");
            btnTopic.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ico_live), null, null);
        } else if ("学车问答".equals(mCateName)) {
            btnTopic.setText("我要提问");
        } else if (mCateName != null && mCateName.startsWith("学车记录")) {
            btnTopic.setText("我要记录");
        }

        GroupListFragment mFragment;
        if ("5".equals(mCateID))
            mFragment = new WenDaFragment();
        else
            mFragment = new GroupDetailFragment();
        Bundle bundle = new Bundle();
        // mCateID must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. Both counts start at 0.
        bundle.putInt("cateid", Integer.parseInt(mCateID));
        bundle.putString("catename", mCateName);
        bundle.putInt("totalinfocount", 0);
        bundle.putInt("totalusercount", 0);
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.lv_circle_list, mFragment).commit();

        new Handler().postDelayed(new FragmentShowRunnable(this, mFragment), 500);
        // The right title button opens the legacy community hub with all groups (see onClick).
        setRightText("更多");
        setRightOnClick(this);
    }

    @Override
    public void onClick(View view) {
        if (R.id.btn_topic == view.getId()) {
            // A logged-out user is sent to login, and nothing else happens on this tap.
            if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                AccountManager.getInstance(mContext).startLoginActivity();
            } else {
                if (mCateName != null && mCateName.startsWith("学车记录")) {
                    // The record is posted into this group.
                    Intent intent = new Intent(mContext, RecordSelecteActivity.class);
                    intent.putExtra("cateid", mCateID);
                    intent.putExtra("catename", mCateName);
                    intent.putExtra("catetype", mCateType);
                    startActivity(intent);
                } else if ("学车直播".equals(mCateName)) { //学车直播
                    showHappyDialog();
                } else {
                    // A null item means the editor opens with no feel icon chosen.
                    onFeelClick(null);
                    StatisticsManager.onEvent(this, "Community_group_add", false);
                }

            }
        } else if (R.id.btn_right == view.getId()) {
            StatisticsManager.onEvent(this,"Community_group_more",false);
            startActivity(new Intent(mContext, GroupMainActivity.class));
        }
    }

    private void showHappyDialog() {
        FeelGridDialog feelGridDialog = new FeelGridDialog(this);
        feelGridDialog.show();
    }

    @Override
    public void onFeelClick(FeelItem item) {
        // Opens the post editor with this group's id, name and type. item may be null. The post's
        // result goes to this page's list fragment.
        GroupPostActivity.mCallBackHandler = ((GroupListFragment) getSupportFragmentManager().findFragmentById(R.id.lv_circle_list)).getHandler();
        Intent intent = new Intent(mContext, GroupPostActivity.class);
        intent.putExtra("cateid", mCateID);
        intent.putExtra("catename", mCateName);
        intent.putExtra("choiceIcon", item);
        intent.putExtra("catetype", mCateType);
        intent.putExtra("choiceIcon", item);
        startActivity(intent);
    }
}
