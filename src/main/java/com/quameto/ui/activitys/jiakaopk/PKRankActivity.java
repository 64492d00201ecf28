/*
 * Shows four leaderboards (today, week, month, all time) as RankFragment pages in a ViewPager.
 * Tapping a tab indicator and swiping a page both go through loadData. loadData logs a statistics
 * event and recolors the underline, and mType holds the active tab. The bottom buttons route to
 * the actions carried by the PKRank data that a fragment or other caller sets with setmData. Back
 * always returns RESULT_OK.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.util.ActionRouter;
import com.quameto.util.NetworkUtils;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.fragment.jiakaopk.RankFragment;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜页面
 */
public class PKRankActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Tab types 1 to 4 equal the page position plus 1, and also the item number given to each
     * RankFragment.
     */
    private static final int TYPE_TODAY = 1; // 今日排行
    private static final int TYPE_WEEK = 2; // 本周排行
    private static final int TYPE_MONTH = 3; // 本月排行
    private static final int TYPE_ALL = 4; // 总排行

    private ViewPager mViewPager;
    private View mTodayIndicator;
    private View mWeekIndicator;
    private View mMonthIndicator;
    private View mAllIndicator;
    private View activity_pk_rank_line;
    private View data_container;
    private View data_bottom;

    private ImageView mRecordView; //我的记录
    private ImageView mChangeView; //匹配对手
    private TextView mToastView;    // 提示语

    private PKRank mData;

    /**
     * Starts at today, so reselecting the first tab at launch does nothing in loadData.
     */
    private int mType = TYPE_TODAY;

    List<Fragment> mFragments;


    @Override
    protected int getContentResId() {
        return R.layout.activity_pk_rank;
    }

    @Override
    protected String getSubTitle() {
        return "排行榜";
    }

    @Override
    protected void afterOnCreate(){
        initViews();
    }

    protected void initViews() {
        mFragments = new ArrayList<Fragment>();
        // Builds four fragments with items 1 to 4, in page order today, week, month and all.
        for (int i = 1; i < 5; i++) {
            RankFragment mRankFragment = new RankFragment();
            mRankFragment.setCurrentItem(i);
            mFragments.add(mRankFragment);

        }
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new RankPagerAdapter(this, getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(mPageChangeListener);

        mToastView = (TextView) findViewById(R.id.activity_pk_rank_text);

        mTodayIndicator = findViewById(R.id.activity_pk_rank_today);
        mWeekIndicator = findViewById(R.id.activity_pk_rank_week);
        mMonthIndicator = findViewById(R.id.activity_pk_rank_month);
        mAllIndicator = findViewById(R.id.activity_pk_rank_all);
        activity_pk_rank_line = findViewById(R.id.activity_pk_rank_line);
        mRecordView = (ImageView) findViewById(R.id.activity_pk_rank_data);
        mChangeView = (ImageView) findViewById(R.id.activity_pk_rank_change);

        data_container = (LinearLayout) findViewById(R.id.data_container);
        data_bottom = (LinearLayout) findViewById(R.id.data_bottom);

        mTodayIndicator.setOnClickListener(this);
        mWeekIndicator.setOnClickListener(this);
        mMonthIndicator.setOnClickListener(this);
        mAllIndicator.setOnClickListener(this);
        mRecordView.setOnClickListener(this);
        mChangeView.setOnClickListener(this);

    }

    /**
     * Hides the data area, underline and bottom bar together; setNetVis shows the same three views
     * again.
     */
    public void setNetGone(){
        data_container.setVisibility(View.GONE);
        activity_pk_rank_line.setVisibility(View.GONE);
        data_bottom.setVisibility(View.GONE);
    }

    public void setNetVis(){
        data_container.setVisibility(View.VISIBLE);
        activity_pk_rank_line.setVisibility(View.VISIBLE);
        data_bottom.setVisibility(View.VISIBLE);
    }


    public void setmData(PKRank mData) {
        this.mData = mData;
    }

    /**
     * Needs setmData to have been called first, since mData is read without a null check. A null
     * prompt shows empty text.
     */
    public void setmToastView(){
        mToastView.setText(mData.prompt == null ? "" : mData.prompt);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // Each tab click calls loadData and then moves the pager. The resulting onPageSelected
            // calls loadData again with the same type, which returns at once.
            case R.id.activity_pk_rank_today:
                loadData(TYPE_TODAY);
                mViewPager.setCurrentItem(0);
                break;

            case R.id.activity_pk_rank_week:
                loadData(TYPE_WEEK);
                mViewPager.setCurrentItem(1);
                break;

            case R.id.activity_pk_rank_month:
                loadData(TYPE_MONTH);
                mViewPager.setCurrentItem(2);
                break;

            case R.id.activity_pk_rank_all:
                loadData(TYPE_ALL);
                mViewPager.setCurrentItem(3);
                break;

            case R.id.activity_pk_rank_data:

                // With no data or no score action, the tap does nothing.
                if (mData!=null && mData.myscoreaction!=null) {
                    ActionRouter.route(mContext, mData.myscoreaction);
                }
                break;

            case R.id.activity_pk_rank_change:
                // Reads the remaining count that PKHomeActivity stored; zero or less blocks
                // matching.
                if (UserPrefs.getPkCount(mContext) <= 0) {
                    ToastUtil.show(mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
                } else {
                    if(mData!=null && mData.matchaction!=null)
                    ActionRouter.route(mContext, mData.matchaction);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Does nothing when offline or when the type is already active. Offline, mType is not updated,
     * but the pager may still have moved to the new page.
     */
    final void loadData(int type) {

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, "网络连接已断开");

            return;
        }

        if (type == mType) {
            return;
        }

        switch (type) {

        case TYPE_TODAY:
            writeToStatistical("PK_paihangD", false);
            activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_today));
            break;

        case TYPE_WEEK:
            writeToStatistical("PK_paihangW", false);
            activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_week));
            break;

        case TYPE_MONTH:
            writeToStatistical("PK_paihangM", false);
            activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_month));
            break;

        case TYPE_ALL:
            writeToStatistical("PK_paihangA", false);
            activity_pk_rank_line.setBackgroundColor(getResources().getColor(R.color.pk_rank_all));
            break;

        default:
            break;
        }
        // Stored only after the event and color are applied, so a repeat of the same type is
        // skipped next time.
        mType = type;
    }


    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Position 0 maps to TYPE_TODAY and position 3 to TYPE_ALL.
            int type = position + 1;
            loadData(type);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the activity always ends with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doFinish() {

        setResult(RESULT_OK);
        finish();
    }
}
