package com.quameto.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.business.StatisticsManager;

/**
 * Base of the app's support fragments. mContext is the host activity from onAttach on.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Writes a statistics event. The host screen names it (subject markers "One"/"Four" are
     * dropped as the host's writeToStatistical does); a fragment without such a host writes it
     * as it is.
     */
    public void writeToStatistical(String type, boolean isNeedHideKemu) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).writeToStatistical(type, isNeedHideKemu);
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).writeToStatistical(type, isNeedHideKemu);
        } else if (activity != null) {
            StatisticsManager.onEvent(activity, type, isNeedHideKemu);
        }
    }
}
