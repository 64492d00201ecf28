/*
 * Switches the list when a tab is checked: the request type is read from the checked view's tag,
 * logged, and then either loaded or redisplayed.
 */
package com.quameto.ui.fragment.examgroup;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final GroupOldListFragment fragment;

	TabCheckedListener(GroupOldListFragment fragment) {
		this.fragment = fragment;
	}

    
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		fragment.mRequestType = (Integer) group.findViewById(checkedId)
				.getTag();
		fragment.writeClientLogQuameto(fragment.mRequestType);
		// A null list means this type has not been loaded yet, so a refresh fetches it instead of
		// reusing cached info.
		if (fragment.getArticles(fragment.mRequestType) == null) {
			fragment.lvCircleContainer.autoRefresh();
		} else {
			fragment.onReceiveData(fragment.getCircleInfo(fragment.mRequestType));
		}
	}
}
