/*
 * Base for the middle list fragments. onCreate repeats the argument, account and UserPrefs setup
 * of the top fragment. onCreateView builds a LinearLayout root, puts a header picked by
 * getChildType at its top, and fills a ListView of applicants when the list has entries. In that
 * case the list is sized to six rows, the count line is coloured, and a Timer runs ListRefreshTask
 * after one second and then every two seconds. The task and ListRefreshHandler are given this
 * fragment, and onDestroy cancels the timer.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.business.model.BaoGuoFragmentListener;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.ApplicantAdapter;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 中间列表布局
 * 
 */
public abstract class AbsBaoGuoBaseListFragment extends BaseFragment implements android.view.View.OnClickListener {

    protected int mKemuType = 1;
    protected Context mContext;

    protected BaoGuoRenList mBaoGuoRenList;
    /** 车型 */
    protected int mCarType;
    /** userId */
    protected String mUserId;
    /** IMEI */
    protected String mIMEI;
    protected int mPeiFuStatus;
    protected BaoGuoFragmentListener mUpdateFragmentModel;
    protected ListView mBaoGuoListView;
    private LinearLayout mRootView;
    private View mVListDivider;
    private TextView mTVOCount;
    private ApplicantAdapter mGaoGuoListAdapter;
    /** listview每项高度 */
    private int mOneItemHeight;

    /**
     * 子类实现子view
     * 
     * @param ll
     */
    protected abstract void initChildView(View ll);

    /**
     * 获取子view类型
     * 
     * @return 1~3 分别对应不同的子布局
     */
    protected abstract int getChildType();

    /**
     * 设置listview每项高度
     * 
     * @param listView
     */
    private void setListViewHeightBasedOnItem(ListView listView) {

        // With no adapter set there is nothing to measure, so the height is left as it is.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Row 0 is built once to measure it; this is only reached when the list has entries.
        View listItem = listAdapter.getView(0, null, listView);
        // 计算子项View 的宽高
        listItem.measure(0, 0);
        // 6 代表最大的可显示条目数
        int totalHeight = listItem.getMeasuredHeight() * 6;
        // 获取 listView 的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置高度
        params.height = totalHeight + (listView.getDividerHeight() * (6 - 1));
        // 设置参数
        listView.setLayoutParams(params);
    }

    /**
     * 获取单条item高度
     * 
     * @param listView
     * @return
     */
    private int getOneItemHeight(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        // No null check on the adapter; it is called only after setAdapter.
        View listItem = listAdapter.getView(0, null, listView);
        // 计算子项View 的宽高
        listItem.measure(0, 0);
        // Row height plus one divider is the distance from one row top to the next, e.g. 60 + 1 =
        // 61px.
        return listItem.getMeasuredHeight() + (listView.getDividerHeight());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mUpdateFragmentModel = (BaoGuoFragmentListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle b = getArguments();
        // As in the top fragment, the arguments must hold a baoGuoRenList because its status is
        // read without a null check.
        mBaoGuoRenList = (BaoGuoRenList) b.getSerializable("baoGuoRenList");
        mKemuType = getArguments().getInt("kemuType", 1);
        // 获取用户车型
        mCarType = UserPrefs.getCarType(mContext);
        mUserId = AccountManager.getInstance(mContext).getUserId();
        mIMEI = DeviceUtil.getImei(mContext);
        mPeiFuStatus = mBaoGuoRenList.getStatus();

        // Status 3 or more stores true for this user and kemu, otherwise false.
        if (mPeiFuStatus > 2) {
            UserPrefs.setFlagWithSuffix(mContext, mUserId, mKemuType, true);
        } else {
            UserPrefs.setFlagWithSuffix(mContext, mUserId, mKemuType, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = (LinearLayout) inflater.inflate(R.layout.fragment_baoguo_list, null);
            View v = null;
            // Values 1 to 3 pick the header layout that goes above the list.
            switch (getChildType()) {
            case 1:
                v = inflater.inflate(R.layout.fragment_baoguo_view_clean, null);
                break;
            case 2:
                v = inflater.inflate(R.layout.fragment_baoguo_view_bottom, null);
                break;
            case 3:
                v = inflater.inflate(R.layout.fragment_baoguo_view_baguokamoaoming, null);
                break;
            }
            // The subclass wires up its header before it is added to the root at index 0 further
            // down.
            initChildView(v);
            mBaoGuoListView = (ListView) mRootView.findViewById(R.id.listview_history_orders);
            mVListDivider = mRootView.findViewById(R.id.v_line_listview_bottom);
            mTVOCount = (TextView) mRootView.findViewById(R.id.tv_baoguo_count_bottom);
            // The adapter, the sizing, the count text and the timer are all set up only when there
            // is at least one applicant; otherwise the list, divider and count are hidden.
            if (mBaoGuoRenList != null && mBaoGuoRenList.getOlist() != null && mBaoGuoRenList.getOlist().size() != 0) {
                mBaoGuoListView.setVisibility(View.VISIBLE);
                mVListDivider.setVisibility(View.VISIBLE);
                mGaoGuoListAdapter = new ApplicantAdapter(getActivity(), mBaoGuoRenList);
                mBaoGuoListView.setAdapter(mGaoGuoListAdapter);
                setListViewHeightBasedOnItem(mBaoGuoListView);
                mBaoGuoListView.setSelection(0);
                String tv = mBaoGuoRenList.getOcount() + "人已经获得保过卡";
                SpannableString spanString = new SpannableString(tv);
                ForegroundColorSpan span = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.font_green));
                // The index of the first 人 ends the span, so only the count digits turn green,
                // e.g. Ocount 128 gives "128人已经获得保过卡", n = 3, and characters 0 to 2 are coloured.
                int n = tv.indexOf("人");
                // 此处设置开始索引及结束索引
                spanString.setSpan(span, 0, n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTVOCount.setText(spanString);
                // Stored so the timed refresh can scroll by whole rows.
                mOneItemHeight = getOneItemHeight(mBaoGuoListView);
                // First run after 1000ms, then every 2000ms; the timer is scheduled only in this
                // branch.
                mTimer.schedule(mTimerTask, 1000, 2000);
            } else {
                mBaoGuoListView.setVisibility(View.GONE);
                mVListDivider.setVisibility(View.GONE);
                mTVOCount.setVisibility(View.GONE);
            }
            // Index 0 puts the header above the list views from the inflated root layout.
            mRootView.addView(v, 0);
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }


    /**
     * Package-level state next to the handler and timer; the refresh task and handler both receive
     * this fragment.
     */
    int mListIndex = 0;

    Handler mHandler = new ListRefreshHandler(this);

    /**
     * Created with the fragment even if never scheduled; onDestroy cancels it.
     */
    Timer mTimer = new Timer();
    TimerTask mTimerTask = new ListRefreshTask(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after cancel keeps a repeated onDestroy from touching the
        // cancelled timer again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
