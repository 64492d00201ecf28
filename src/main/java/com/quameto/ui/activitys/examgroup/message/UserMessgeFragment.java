/*
 * User-message page; it shows rows with a SupportMessageAdapter on the reply item layout, routes a
 * tapped row to its detail action, and logs a page-view statistic on each resume.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.R;
import com.quameto.util.ActionRouter;

import java.util.List;

public class UserMessgeFragment extends MessageBaseFragment {
    private static final String TAG = "UserMessgeFragment";

    @Override
    protected void buildAdapter(List list) {
        mAdapter = new SupportMessageAdapter(getActivity(), R.layout.message_list_reply_item, list);
        mInnerListView.setAdapter(mAdapter);
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // Only delegates, so this page gets the same list setup as the system page.
        return super.getChildRootView(inflater);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row shifts positions by one, so position 1 reads data index 0. Both pages
        // route the detail action; the user action is not used here.
        MessageItem bean = (MessageItem) mAdapter.getData().get(position - 1); // 这里需要减一，为什么呢？
                                                                               // Header:页头动画被包含了
        ActionRouter.route(getActivity(), bean.getDetailAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recorded on every resume, including returns from other screens, not only on first
        // display.
        writeToStatistical("MyMessage_huifuyuzanPV", false);
    }
}
