/*
 * Shows the user's weekly check-in record: totals, a seven-day SignView strip, and arrows to move
 * between weeks; it also lets the user check in for today. initViews binds the views, wires
 * SignView's listeners and requests the current week. onReceiveData then fills the state
 * (lashWeek, thisWeek, currentWeeK, today_count) that later calls rely on. The arrows call
 * changeWeek, which loads a neighbouring week through WeekModel and WeekCallback, and the check-in
 * area calls saveSignCount, whose callback updates the totals. The isRefresh flag decides whether
 * onResume reloads the week.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.duiba.credits.CreditActivity;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.BannerExtparamBean;
import com.quameto.bean.sign.SignWeek;
import com.quameto.util.AppHelper;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.activitys.drivefund.DriveFundActivity;
import com.quameto.ui.views.SignView;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SignActivity extends BaseNetWorkActivity<SignWeek, SignIndexRequest> implements View.OnClickListener,
        DataCallback<SignWeek> {

    private ImageView sign_last_week_img;

    private ImageView sign_next_week_img;

    /**
     * The seven day-marker images in display order, so setWkTxt can index them 0 to 6; initWeek
     * fills the array and must run before any setWkTxt call.
     */
    private ImageView[] imgs;

    private ImageView sign_img1;

    private ImageView sign_img2;

    private ImageView sign_img3;

    private ImageView sign_img4;

    private ImageView sign_img5;

    private ImageView sign_img6;

    private ImageView sign_img7;

    private TextView sign_week1;

    private TextView sign_week2;

    private TextView sign_week3;

    private TextView sign_week4;

    private TextView sign_week5;

    private TextView sign_week6;

    private TextView sign_week7;

    TextView sign_all_days;

    TextView sign_continuous_days;

    TextView sign_all_counts;

    /**
     * Today's check-in count as last reported by the server; check-in clicks stop sending once it
     * reaches 100.
     */
    int today_count;

    SignView week;

    TextView week_title;

    /**
     * Dash-separated week key from the server; its parts are read as year, month and week number,
     * and it goes into the changeWeek path so the server pages relative to the shown week.
     */
    String currentWeeK;

    /**
     * Position 0 to 6 of the cell labelled "今天", set by setWkTxt; it stays -1 until such a cell
     * has been shown.
     */
    int currentIndex = -1;

    /**
     * Server flags: lashWeek 1 means an earlier week can be loaded, and thisWeek 1 means a later
     * one can be loaded; both onClick and setChangeImg read them.
     */
    int lashWeek, thisWeek;

    private SimpleNetWorkModel<SignWeek, SignIndexRequest> mNetWorkModel;

    /**
     * Starts true. goGar, goGift and goIndiana set it false so onResume reloads the week after
     * those screens, and the champion button sets it true. Nothing shown resets it after a reload.
     */
    private boolean isRefresh = true;

    /**
     * Debounce for the check-in area: a click counts only if more than this many milliseconds have
     * passed since the last counted click.
     */
    private final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    /**
     * Loads the week before (index -1) or after (index 1) the shown one via the path
     * sign/<userId>/<currentWeeK>/<index>, so an earlier response must already have set
     * currentWeeK. WeekCallback keeps the index to pick the slide direction.
     */
    final void changeWeek(int index) {
        ChangeWeekRequest request = new ChangeWeekRequest(this);
        request.setTailUrl("sign/" + AccountManager.getInstance(mContext).getUserId() + "/" + currentWeeK + "/"
                + index);
        request.setMethod(1);
        new WeekModel(this, this).load(request, new WeekCallback(this, index));
    }

    /**
     * Maps week number "1" to "6" to its label, so "3" gives "第三周". Any other number falls back to
     * the first-week label, and a non-numeric string makes parseInt throw NumberFormatException.
     */
    final String getWk(String day) {
        int mday = Integer.parseInt(day);
        String mWD = "第一周";
        switch (mday) {
            case 1:
                mWD = "第一周";
                break;
            case 2:
                mWD = "第二周";
                break;
            case 3:
                mWD = "第三周";
                break;
            case 4:
                mWD = "第四周";
                break;
            case 5:
                mWD = "第五周";
                break;
            case 6:
                mWD = "第六周";
                break;
        }
        return mWD;
    }

    private void initWeek() {
        sign_last_week_img = (ImageView) findViewById(R.id.sign_last_week_img);
        sign_next_week_img = (ImageView) findViewById(R.id.sign_next_week_img);
        sign_img1 = (ImageView) findViewById(R.id.sign_img1);
        sign_img2 = (ImageView) findViewById(R.id.sign_img2);
        sign_img3 = (ImageView) findViewById(R.id.sign_img3);
        sign_img4 = (ImageView) findViewById(R.id.sign_img4);
        sign_img5 = (ImageView) findViewById(R.id.sign_img5);
        sign_img6 = (ImageView) findViewById(R.id.sign_img6);
        sign_img7 = (ImageView) findViewById(R.id.sign_img7);
        imgs = new ImageView[] {
                sign_img1, sign_img2, sign_img3, sign_img4, sign_img5, sign_img6, sign_img7
        };
        sign_week1 = (TextView) findViewById(R.id.sign_week1);
        sign_week2 = (TextView) findViewById(R.id.sign_week2);
        sign_week3 = (TextView) findViewById(R.id.sign_week3);
        sign_week4 = (TextView) findViewById(R.id.sign_week4);
        sign_week5 = (TextView) findViewById(R.id.sign_week5);
        sign_week6 = (TextView) findViewById(R.id.sign_week6);
        sign_week7 = (TextView) findViewById(R.id.sign_week7);
    }

    /**
     * Each arrow shows one of two images, chosen by the same flag that decides whether a click on
     * that arrow loads a week.
     */
    final void setChangeImg() {
        if (lashWeek == 1) {
            sign_last_week_img.setImageResource(2130838993);
        } else {
            sign_last_week_img.setImageResource(2130838992);
        }

        if (thisWeek == 1) {
            sign_next_week_img.setImageResource(2130838996);
        } else {
            sign_next_week_img.setImageResource(2130838995);
        }

    }

    /**
     * SignWeekDateListener forwards each day label here. An index outside 0 to 6 throws from imgs
     * before the switch runs. For example, index 2 with "今天" makes sign_img3 visible and sets
     * currentIndex to 2, while any other text hides that marker.
     */
    final void setWkTxt(int index, String time) {
        if ("今天".equals(time)) {
            currentIndex = index;
            imgs[index].setVisibility(View.VISIBLE);
        } else {
            imgs[index].setVisibility(View.INVISIBLE);
        }
        switch (index) {
            case 0:
                sign_week1.setText(time);
                break;
            case 1:
                sign_week2.setText(time);
                break;
            case 2:
                sign_week3.setText(time);
                break;
            case 3:
                sign_week4.setText(time);
                break;
            case 4:
                sign_week5.setText(time);
                break;
            case 5:
                sign_week6.setText(time);
                break;
            case 6:
                sign_week7.setText(time);
                break;
        }
    }

    @Override
    public void finishUpdate(SignWeek t) {
        onReceiveData(t);
    }

    @Override
    protected int getContentResId() {
        return 2130903096;
    }

    @Override
    protected NetWorkModel<SignWeek, SignIndexRequest> getNetWorkModel() {
        if (null == mNetWorkModel) {
            mNetWorkModel = new SignWeekLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "打卡记录";
    }

    public void goGar(View view) {
        isRefresh = false;
        startActivity(new Intent(this, DriveFundActivity.class));
    }

    public void goGift(View view) {
        isRefresh = false;
        Intent intent1 = new Intent();
        intent1.setClass(mContext, CreditActivity.class);
        BannerExtparamBean extParam = new BannerExtparamBean();
        Map<String, String> params = new HashMap<String, String>();
        String userid = "-1";
        // A logged-out user is sent as -1 in the URL path.
        if (AccountManager.getInstance(mContext).isLoggedIn()) {
            userid = AccountManager.getInstance(mContext).getUserId();
        }
        extParam.setTitle("连续打卡奖励");
        extParam.setUrl(AppHelper.buildOpUrl("coin/toLoginResult/" + userid, params));
        intent1.putExtra("extparam", extParam);
        startActivity(intent1);
    }

    public void goIndiana(View view) {
        isRefresh = false;
        startActivity(new Intent(this, CarGiftActivity.class));
    }

    @Override
    protected void initViews() {
        writeToStatistical("HomeActivity_checkrecord", false);
        initWeek();
        sign_all_days = (TextView) findViewById(R.id.sign_all_days);
        sign_continuous_days = (TextView) findViewById(R.id.sign_continuous_days);
        sign_all_counts = (TextView) findViewById(R.id.sign_all_counts);
        ((TextView) findViewById(R.id.sign_btn_acitivity)).setOnClickListener(this);
        week = (SignView) findViewById(R.id.sign_week);
        week_title = (TextView) findViewById(R.id.processTitle);
        // SignWeekClickListener turns swipes into onClick calls on the arrows, and
        // SignWeekDateListener passes day labels to setWkTxt.
        week.setOnWeekClickListener(new SignWeekClickListener(this));
        week.setOnWeekDateChangedListener(new SignWeekDateListener(this));

        ((LinearLayout) findViewById(R.id.sign_last_week)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.sign_next_week)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.showUpdateResultLayout)).setOnClickListener(this);
        updateData(new SignIndexRequest(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_btn_acitivity:
                isRefresh = true;
                writeToStatistical("HomeActivity_checkrecord_king", false);
                startActivity(new Intent(mContext, SignChampionActivity.class));
                break;
            case R.id.sign_last_week:
                if (lashWeek == 1) {
                    changeWeek(-1);
                } else {
                    ToastUtil.show(mContext, "已切换到最早打卡日期");
                }
                break;
            case R.id.sign_next_week:
                if (thisWeek == 1) {
                    changeWeek(1);
                } else {
                    ToastUtil.show(mContext, "已切换到本周打卡日期");
                }
                break;
            case R.id.showUpdateResultLayout:
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // With the last counted click at 5000 ms, a click at 5800 ms returns here, while
                // one at 6100 ms is counted and becomes the new reference.
                if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                } else {
                    return;
                }
                // At 100 or more, no request is sent; the limit is checked against the last count
                // the server returned.
                if (today_count >= 100) {
                    ToastUtil.show(mContext, "今天已达到打卡上线，明天再来吧～");
                    return;
                }
                saveSignCount();
                break;
        }
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void onReceiveData(SignWeek t) {
        if (t != null) {
            lashWeek = t.getLastweek();
            thisWeek = t.getThisweek();
            setChangeImg();
            currentWeeK = t.getCurweek();
            // currentWeeK needs at least three dash-separated parts; a key whose third part is "2"
            // gives a title ending in "第二周".
            String[] d = currentWeeK.split("-");
            week_title.setText(d[0] + "年" + d[1] + "月" + getWk(d[2]));

            sign_all_days.setText(t.getTotal_day() + "");
            sign_all_counts.setText(t.getTotal_count() + "");
            sign_continuous_days.setText(t.getMax_continue_day() + "");
            today_count = t.getToday_count();
            week.setWeekDate(t.getRecords());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isRefresh is false, every resume reloads the current week from the server with a
        // fresh SignIndexRequest.
        if (!isRefresh) {
            updateData(new SignIndexRequest(this));
        }
    }

    /**
     * Sends a check-in to sign/add/<userId>; SignAddCallback compares the returned today count
     * with today_count to decide success and update the totals.
     */
    public void saveSignCount() {
        SignAddRequest request = new SignAddRequest(this);
        request.setTailUrl("sign/add/" + AccountManager.getInstance(mContext).getUserId());
        request.setMethod(1);

        new SignAddModel(this, this).load(request, new SignAddCallback(this));

    }

}
