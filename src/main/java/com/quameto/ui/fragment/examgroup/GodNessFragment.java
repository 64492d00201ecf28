/*
 * Specializes the old group list for the goddess circle. Requests get a type parameter and the
 * "showgirl/girls" tail, and the fragment supplies its own grid adapter, handler and tab map.
 * Incoming data has its girls list moved into the articles slot, and tab 0 takes its name from the
 * activity title. The post button and tab panel are shown or hidden by whether the activity is
 * open. Page views and tab switches are logged as statistics events.
 */
package com.quameto.ui.fragment.examgroup;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.NewCircleInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.ui.activitys.examgroup.GroupMainNewActivity;
import com.quameto.ui.adatpers.BaseCircleAdapter;
import com.quameto.ui.adatpers.examgroup.CircleGridAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GodNessFragment extends GroupOldListFragment {

    public boolean getInVisiblePostButton() {
        // With no circle info yet this returns true, so the post button is hidden until data says
        // the activity is open.
        return getCircleInfo() == null ? true : !this.getCircleInfo().isActivityopen();
    }

    @Override
    protected void addExtraGetParam(HashMap<String, String> params) {
        params.put("type", getRequestType() + "");
    }

    @Override
    public Handler getHandler() {
        return new GodNessHandler(this);
    }

    @Override
    protected BaseCircleAdapter getNewAdapter(List<CircleItemInfo> list) {
        // Numbers show only for request type 2, and flowers only when the activity is open and the
        // type is not 3; onReceiveData applies the same two rules to an existing adapter.
        return new CircleGridAdapter(mContext, list, getRequestType() == 2,
                getCircleInfo().isActivityopen() && getRequestType() != 3);
    }

    @Override
    protected Map<String, Integer> getTabInfo() {
        return new GodNessTabMap(this);
    }

    @Override
    protected String getTailUrl() {
        return "showgirl/girls";
    }

    @Override
    public void onCreate(Bundle bundle) {
        StatisticsManager.onEvent(this, "Goddess_mainPV", false);
        super.onCreate(bundle);
    }

    @Override
    public void onReceiveData(final NewCircleInfo info) {
        if (info != null) {
            if (info.getGirls() != null) {
                // The girls list is moved into the articles slot and the girls slot cleared before
                // super.onReceiveData receives this object.
                info.setArticles(info.getGirls());
                info.setGirls(null);
            }
            if (!TextUtils.isEmpty(info.getActivitytitle())) {
                // Only the text after the last "·" is kept; with no "·", lastIndexOf gives -1 and
                // the whole title is used.
                setTabButtonText(0, info.getActivitytitle().substring(
                        info.getActivitytitle().lastIndexOf("·") + 1));
            }
            if (getActivity() != null
                    && getActivity() instanceof GroupMainNewActivity) {
                ((GroupMainNewActivity) getActivity()).inVisiblePostButton(!info
                        .isActivityopen());
            }
            setTabPanelVisibility(info.isActivityopen());
        }
        super.onReceiveData(info);

        // Both flags are applied again on every load, so an adapter built earlier follows the
        // current request type and activity state.
        if (mCircleAdapter != null) {
            ((CircleGridAdapter) mCircleAdapter).setShowNumber2(getRequestType() == 2);
            ((CircleGridAdapter) mCircleAdapter).setShowFlower2(getCircleInfo() != null
                    && getCircleInfo().isActivityopen() && getRequestType() != 3);
        }

        txvName.setText("学车女神");
        // A null info still updates the header, which then shows 0 goddesses.
        txvTopicNum.setText("女神：" + (info == null ? 0 : info.getGirlnum()));
        txvUserNum.setVisibility(View.GONE);
        imvLogo.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/2130838594"));
    }

    @Override
    protected void writeClientLogQuameto(int index) {
        switch (index) {
        case 1:
            StatisticsManager.onEvent(this, "Goddess_newPV", false);
            break;
        case 2:
            StatisticsManager.onEvent(this, "Goddess_paihangPV", false);
            break;
        case 3:
            StatisticsManager.onEvent(this, "Goddess_wangjiPV", false);
            break;
        }
    }
}
