/*
 * Home screen for the challenge mode. It loads a PKHome summary through PKHomeModel and shows
 * wins, losses, remaining challenges and the win rate, and stores the remaining count in UserPrefs
 * for the match and rank screens. It asks the user to log in on open, and closes on restart if
 * they are still logged out. onResume reloads the data when the top task activity is one of four
 * named screens. The start button opens PKExamActivity and the rules row opens PKRuleActivity.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.jiakaopk.PKHome;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.views.RingDraweeView;
import com.wuba.android.lib.commons.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 驾考挑战首页
 */
public class PKHomeActivity extends BaseNetWorkActivity<PKHome, CarModelHolder> implements View.OnClickListener,DataCallback<PKHome>{

    private SimpleNetWorkModel<PKHome, CarModelHolder> mNetWorkModel;

    /**
     * Last summary received; clicks are ignored until it is set.
     */
    private PKHome mData;
    private RingDraweeView pk_head_image;
    private TextView pk_wincount,pk_losecount,pk_leftcount,pk_percent,pk_count,pk_username;

    private LinearLayout pk_btn,line_rule;

    @Override
    protected int getContentResId() {
        return R.layout.activity_pk_home;
    }

    @Override
    protected String getSubTitle() {
        return "驾考挑战";
    }

    @Override
    protected NetWorkModel<PKHome, CarModelHolder> getNetWorkModel() {
        // Created once, on first use, and reused afterwards.
        if (mNetWorkModel == null) {
            mNetWorkModel = new PKHomeModel(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected void initViews() {

        pk_head_image = (RingDraweeView) findViewById( R.id.pk_head_image);
        pk_wincount = (TextView) findViewById(R.id.pk_wincount);
        pk_losecount = (TextView) findViewById(R.id.pk_losecount);
        pk_leftcount = (TextView) findViewById(R.id.pk_leftcount);
        pk_percent  = (TextView) findViewById(R.id.pk_percent);
        pk_username = (TextView) findViewById(R.id.pk_user_name);
        pk_count = (TextView) findViewById(R.id.pk_count);
        pk_btn = (LinearLayout) findViewById(R.id.pk_btn);
        line_rule = (LinearLayout) findViewById(R.id.line_rule);
        pk_btn.setOnClickListener(this);
        line_rule.setOnClickListener(this);
        setRightText("排行榜");
        getBtnRight().setTextColor(getResources().getColor(R.color.pk_setscore));
        setRightOnClick(new PKRankClickListener(this));
        showRight();

        // The login screen is opened on top without blocking; onRestart closes this screen if
        // login did not happen.
        if (!AccountManager.getInstance(mContext).isLoggedIn()) {
            AccountManager.getInstance(mContext).startLoginActivity();
        }


    }

    @Override
    public void onReceiveData(PKHome item) {

        // A null summary leaves the previous values on screen.
        if (item != null) {
            mData = item;

            pk_wincount.setText(item.getWincount() + "");
            pk_losecount.setText(item.getLosecount() + "");
            // This stored count is what PKExamActivity and PKRankActivity read when they check
            // remaining challenges.
            UserPrefs.setPkCount(mContext,item.getLeftcount());
            // A remaining count of exactly 20 switches the label to the daily-maximum wording; any
            // other count shows the remaining wording.
            if(item.getLeftcount()==20){
                pk_count.setText("当日最多挑战");
            }else{
                pk_count.setText("当日挑战还剩");
            }
            pk_leftcount.setText(item.getLeftcount() + "");

            // Zero wins shortcuts to 0.0%, which also avoids 0/0 when both counts are zero.
            if(item.getWincount()==0){
                pk_percent.setText("0.0%");
            }else{
            DecimalFormat otherDf2 = new DecimalFormat("0.0");

            float wincount = item.getWincount();
            float losecount = item.getLosecount();
            // Example: 3 wins and 1 loss gives 3 / 4 * 100 = 75, shown as 75.0%.
            float all = (wincount / ((losecount + wincount))) * 100f;

            pk_percent.setText(otherDf2.format(all) + "%");}

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(!AccountManager.getInstance(mContext).isLoggedIn()){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The summary is refetched only when the reported top activity is this screen, the result
        // screen, login or password recovery. The avatar and name are refreshed on every resume.
        String classname = getClassName();

        if(classname.equals("com.quameto.ui.activitys.jiakaopk.PKResultActivity")
                ||classname.equals("com.quameto.ui.activitys.account.LoginActivity")
                ||classname.equals("com.quameto.ui.activitys.account.FindPasswordActivity")
                ||classname.equals("com.quameto.ui.activitys.jiakaopk.PKHomeActivity")){
            updateData(new CarModelHolder(this));
        }

        setText();
    }

    private void setText(){
        pk_head_image.setImageURI(Uri.parse(UserPrefs.getUserFace(mContext)));
        pk_username.setText(UserPrefs.getUserName(mContext));
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(this,errorMsg);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void finishUpdate(PKHome data) {
        onReceiveData(data);
    }

    @Override
    public void onClick(View view) {

        // Both buttons need the loaded summary, so any click before data arrives does nothing.
        if(mData!=null)
            switch (view.getId()) {
                case R.id.pk_btn:
                    String leftcount = pk_leftcount.getText().toString();
                    UserPrefs.setPkCount(mContext,mData.getLeftcount());
                    // The check uses the count text shown on screen, while the count passed on
                    // comes from mData.
                    if ("0".equals(leftcount)) {
                        ToastUtil.show(mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
                    } else {
                        Intent i = new Intent(mContext,PKExamActivity.class);
                        i.putExtra("leftcount",mData.getLeftcount());
                        startActivity(i);
                    }
                    break;
                case R.id.line_rule:
                    goToRule(mData.getRlueaction().getUrl(),mData.getRlueaction().getTitle());
                    break;
            }
    }

    /**
     * 跳转至规则
     */
    private void goToRule(String url,String title){
        Intent i = new Intent(mContext,PKRuleActivity.class);
        i.putExtra("url",url);
        i.putExtra("title",title);
        startActivity(i);
    }

    /**
     * Returns the class name of the top activity in the current task. If no task is reported, this
     * class's own name is used, which still triggers the refresh in onResume.
     */
    private String getClassName(){
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Newer Android versions may report no task; this screen, being resumed, is then the top.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks.isEmpty() ? getClass().getName() : tasks.get(0).topActivity.getClassName();
    }
}
