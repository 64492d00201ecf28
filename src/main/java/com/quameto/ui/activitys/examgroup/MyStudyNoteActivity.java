/*
 * Shows a user's study diary in a MyStudyFragment, for the signed-in user or for a user named in
 * the intent, and lets the signed-in user share it or start a new topic. showWhatTimeDialog and
 * showHowMuchDialog build the date and amount dialogs, whose listener classes receive this
 * activity. postFirstPaper builds a fixed sign-up sentence from pick_time, how_much, isInputMoney
 * and the stored school, then uploads it as a topic in group "60001".
 */
package com.quameto.ui.activitys.examgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.api.ApiBase;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.RequestManager;
import com.quameto.ui.fragment.examgroup.MyStudyFragment;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.util.AppHelper;
import com.quameto.util.StringUtils;
import com.quameto.util.action.ActionExtParam;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;
import com.wuba.android.lib.commons.DeviceUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyStudyNoteActivity extends BaseActivity {
    /**
     * Id of the diary's owner. After afterOnCreate it is never empty, because it falls back to
     * mMyID.
     */
    String mUserID;
    private String mUserName;
    private String mMyID;
    private ActionExtParam mParam;
    MyStudyFragment mFragment;
    CustomDialog builder;
    String pick_time = null;
    String how_much;
    /**
     * Chooses whether postFirstPaper's sentence includes how_much.
     */
    boolean isInputMoney;

    @Override
    protected int getContentResId() {
        return R.layout.act_study_note_main;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    /**
     * An ActionExtParam under "extparam", read in afterOnCreate, overrides the id and nickname
     * taken here.
     */
    @Override
    protected void getIntentData() {
        mMyID = AccountManager.getInstance(this).getUserId();
        mUserID = getIntent().getStringExtra("STUDY_USER_ID");
        mUserName = getIntent().getStringExtra("INTENT_KEY_USERNICKNAME");
    }

    @Override
    protected void afterOnCreate() {
        if (getIntent() != null) {
            Serializable obj = getIntent().getSerializableExtra("extparam");
            if (obj instanceof ActionExtParam) {
                ActionExtParam action = (ActionExtParam) obj;
                mUserID = action.getId();
                mUserName = action.getTitle();
            }
        }
        // A missing id and the user's own id both mean the user's own diary, and mUserID is set to
        // mMyID so the equality test in checkShareable holds.
        if (TextUtils.isEmpty(mUserID) || mMyID.equals(mUserID)) {
            setTitle("我的学车日记");
            mUserID = mMyID;
        } else {
            setTitle(mUserName + "的学车日记");
        }

        // The fragment receives the owner's name and id as the arguments "username" and "userid".
        mFragment = new MyStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("username", mUserName);
        bundle.putString("userid", mUserID);
        mFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container_body, mFragment).commit();

        View addTopic = findViewById(R.id.add_new_topic_btn);
        if (addTopic != null) {
            addTopic.setOnClickListener(this);
        }

        // Runs StudyNoteFragmentVisibleTask 500 ms later, on a Handler bound to the current
        // thread's looper.
        new Handler().postDelayed(new StudyNoteFragmentVisibleTask(this), 500);

    }

    /**
     * The share button appears only for the signed-in user's own diary and only when canShare is
     * true; in every other case the right button is hidden.
     */
    public void checkShareable(boolean canShare) {
        if (!TextUtils.isEmpty(mUserID) && mUserID.equals(mMyID) && canShare) {
            setRightImage(R.drawable.btn_share_diary);
            showRight();
            setRightOnClick(new ShareDiaryClickListener(this));
        } else {
            hideRight();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.add_new_topic_btn:
                if (!AccountManager.getInstance(mContext).isLoggedIn()) {
                    AccountManager.getInstance(mContext).startLoginActivity();
                } else {
                    // The fragment's handler is handed to GroupPostActivity through its static
                    // mCallBackHandler field before the post screen starts.
                    GroupPostActivity.mCallBackHandler = mFragment.getHandler();
                    Intent it = new Intent(mContext, GroupPostActivity.class);
                    startActivity(it);
                }
                break;
        }
    }

    /**
     * Builds the amount dialog. The content area's minimum height and padding are removed and the
     * dialog's own bottom bar is hidden, so only the custom layout's buttons are used. Each call
     * replaces the builder field, and closing the dialog triggers FirstPaperPostListener.
     */
    final void showHowMuchDialog() {
        builder = new CustomDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_input_money, null);
        builder.setCustomView(view);

        View ll_center = builder.getView().findViewById(R.id.dialog_content);
        ll_center.setMinimumHeight(0);
        ll_center.setPadding(0,0,0,0);

        final EditText et_input_howmuch = (EditText) builder.getView().findViewById(R.id.et_input_howmuch);

        builder.getView().findViewById(R.id.general_bottom_bar).setVisibility(View.GONE);
        builder.getView().findViewById(R.id.tv_left_btn).setOnClickListener(new DialogCancelClickListener(this));
        builder.getView().findViewById(R.id.tv_right_btn).setOnClickListener(new MoneyInputConfirmClickListener(this, et_input_howmuch));

        builder.setOnDismissListener(new FirstPaperPostListener(this));

        builder.show();

        // ShowKeyboardRunnable is posted on the EditText's queue and runs 100 ms after show().
        et_input_howmuch.postDelayed(new ShowKeyboardRunnable(this, et_input_howmuch), 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK refreshes the fragment; the null check covers results
        // that arrive before afterOnCreate has created it.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && mFragment != null) {
            mFragment.updateData();
        }
    }

    /**
     * Builds the date dialog with its picker set to today, and replaces the builder field on each
     * call.
     */
    public void showWhatTimeDialog() {
        builder = new CustomDialog(mContext);
        builder.setCustomView(View.inflate(mContext, R.layout.dialog_show_what_time, null));

        builder.getView().findViewById(R.id.general_bottom_bar).setVisibility(View.GONE);

        DatePicker datePicker = (DatePicker) builder.getView().findViewById(R.id.dp_pick_time);
        TextView tv_input_time = (TextView) builder.getView().findViewById(R.id.tv_input_time);

        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), new DateChangedListener(this, tv_input_time, datePicker));

        // DatePicker months start at 0, so 1 is added; month index 0 is shown as "1" in the
        // year-month-day label.
        tv_input_time.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() + "");

        builder.getView().findViewById(R.id.tv_left_btn).setOnClickListener(new DialogDismissClickListener(this));
        builder.getView().findViewById(R.id.tv_right_btn).setOnClickListener(new PickTimeConfirmClickListener(this, datePicker));

        builder.show();
    }

    /**
     * Posts a fixed sign-up sentence as a topic. A stored school id that is empty or "0" counts as
     * no school: jxid is sent as "-1" and flag stays 0. Any other id sets flag to 1 and puts the
     * school name into the sentence.
     */
    final void postFirstPaper() {
        String jxid = UserPrefs.getSchoolId(this);

        int flag = 0;

        if (StringUtils.isEmpty(jxid)|| "0".equals(jxid)) {
            jxid = "-1";
            flag = 0;
        } else {
            flag = 1;
        }

        BaseRequest request = new VersionedPagedRequest();

        HashMap<String, String> params = new HashMap<>();
        String content = "";

        // isInputMoney and flag select one of four sentence forms. For example, with a school and
        // no amount the text names the school and pick_time but no price.
        if (!isInputMoney && flag == 0) {
            content = "我报名了，从" + pick_time + "开始学车！";
        }

        if (!isInputMoney && flag == 1) {
            content = "我在" + UserPrefs.getSchoolName(mContext) + "报名了，从" + pick_time + "开始学车！";
        }

        if (isInputMoney && flag == 0) {
            content = "我报名了，花了" + how_much + "元，从" + pick_time + "开始学车！";
        }

        if (isInputMoney && flag == 1) {
            content = "我在" + UserPrefs.getSchoolName(mContext) + "报名了，花了" + how_much + "元，从" + pick_time + "开始学车！";
        }

        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        params.put("content", content);
        params.put("imei", DeviceUtil.getImei(this));
        params.put("group", "60001");
        params.put("jxid", jxid);
        params.put("cityid", UserPrefs.getCityId(mContext));
        // The signing params from AppHelper.buildSignupParams are merged last, so any key they
        // share with the params above replaces the earlier value.
        params.putAll(AppHelper.buildSignupParams(content));

        request.setMethod(1);
        request.setTailUrl("post/info/topic");
        request.setPostParams(params);

        // An empty file list is passed, so the topic goes through the upload path without
        // attachments, and the reply is handled by PublishCallback.
        List list = Collections.emptyList();
        RequestManager.getInstance(mContext).upload(request, (List) list, ApiBase.class, new PublishCallback(this));
    }
}
