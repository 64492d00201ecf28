/*
 * Loads the ranking of one period through PKRankModel into a list and, while this page is the
 * visible one, hands the loaded data to the host activity. A load starts from onResume or from
 * setUserVisibleHint, whichever finds the page resumed and without data. mLoading keeps a second
 * request from starting while one is out, and onRankLoaded and onRankFailed both clear it. Only a
 * successful load stores mData, so a page that failed or got nothing tries again on its next
 * resume or when it becomes visible again.
 */
package com.quameto.ui.fragment.jiakaopk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.jiakaopk.PKRank;
import com.quameto.ui.activitys.jiakaopk.PKRankActivity;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.util.NetworkUtils;

/**
 * One page of PKRankActivity: the ranking of one period (setCurrentItem: 1 today, 2 this week,
 * 3 this month, 4 all time). The page on screen passes its ranking's prompt and actions to the
 * activity.
 */
public class RankFragment extends BaseFragment {

    /**
     * Stays 1 when setCurrentItem is never called.
     */
    private int mType = 1;
    /**
     * Kept across onCreateView calls, so the list, its adapter and the loaded rows survive when
     * the pager destroys and recreates this page's view.
     */
    private View mRootView;
    private ListView mListView;
    private TextView mEmptyView;
    private PKRankAdapter mAdapter;
    private PKRank mData;
    private boolean mLoading;

    /** The ranking period shown, 1 to 4; set before the page is added. */
    public void setCurrentItem(int type) {
        mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_pk_rank, container, false);
            mListView = (ListView) mRootView.findViewById(R.id.pk_rank_list);
            mEmptyView = (TextView) mRootView.findViewById(R.id.pk_rank_empty);
            mAdapter = new PKRankAdapter(getActivity());
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(mEmptyView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without data, even a page that is not visible starts loading, so neighbour pages fill in
        // ahead of time. With data, only the visible page updates the activity, so an offscreen
        // neighbour cannot replace the ranking on screen.
        if (mData == null) {
            load();
        } else if (getUserVisibleHint()) {
            showOnActivity();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can set the hint before the page is resumed; in that case onResume does the
        // work instead.
        if (isVisibleToUser && isResumed()) {
            if (mData != null) {
                showOnActivity();
            } else {
                load();
            }
        }
    }

    private void load() {
        if (mLoading || getActivity() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mEmptyView.setText(R.string.not_network);
            // Only the visible page changes the activity's network view, so an offscreen page's
            // check does not hide it.
            if (getUserVisibleHint() && getActivity() instanceof PKRankActivity) {
                ((PKRankActivity) getActivity()).setNetGone();
            }
            return;
        }
        mLoading = true;
        mEmptyView.setText(R.string.pk_rank_loading);
        new PKRankModel(getActivity()).load(new PKRankRequest(getActivity(), mType), new PKRankCallback(this));
    }

    final void onRankLoaded(PKRank data) {
        mLoading = false;
        // The flag is cleared first, so a null result or a detached page still lets a later resume
        // retry.
        if (getActivity() == null || data == null) {
            return;
        }
        mData = data;
        mAdapter.setData(data.infolist);
        // Replaces the loading prompt; the list shows this text only when infolist gives it no
        // rows.
        mEmptyView.setText(R.string.pk_rank_empty);
        if (getUserVisibleHint()) {
            showOnActivity();
        }
    }

    final void onRankFailed(String message) {
        mLoading = false;
        if (getActivity() == null) {
            return;
        }
        // mData stays null, so the message stays until a later resume or visibility change loads
        // again.
        mEmptyView.setText(message);
    }

    private void showOnActivity() {
        if (getActivity() instanceof PKRankActivity) {
            PKRankActivity activity = (PKRankActivity) getActivity();
            activity.setmData(mData);
            activity.setmToastView();
            activity.setNetVis();
        }
    }
}
