/*
 * Switches GroupListFragment's request type when a tab radio button is checked, logs the choice,
 * then fetches or redisplays data for that type.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;
import android.widget.RadioGroup;

class GroupListCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GroupListFragment fragment;

    GroupListCheckListener(GroupListFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checkview = group.findViewById(checkedId);
        // Each radio button's tag must hold its Integer request type.
        fragment.mRequestType = (Integer) checkview.getTag();
        fragment.writeClientLogQuameto(fragment.mRequestType);
        // No stored articles for this type means the list fetches from the network; otherwise the
        // stored data is shown again without a request.
        if (fragment.getArticles(fragment.mRequestType) == null) {
            fragment.lvCircleContainer.autoRefresh();
        } else {
            fragment.onReceiveData(fragment.getCircleInfo(fragment.mRequestType));
        }

    }
}
