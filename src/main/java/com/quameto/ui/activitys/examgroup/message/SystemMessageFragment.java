/*
 * System-message page; it shows rows with a ReplyMessageAdapter on the simple item layout and
 * routes a tapped row to its detail action.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.R;
import com.quameto.util.ActionRouter;
import com.quameto.util.Logger;

import java.util.List;

public class SystemMessageFragment extends MessageBaseFragment {
    private static final String TAG = "SystemMessgeFragment";

    @Override
    protected void buildAdapter(List list) {
        mAdapter = new ReplyMessageAdapter(getActivity(), R.layout.message_list_simple_item, list);
        mInnerListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info(TAG, "item:" + position);
        // ListView positions count the header row, so position 1 is data index 0; tapping the
        // header itself, at position 0, would give index -1.
        MessageItem bean = (MessageItem) mAdapter.getData().get(position - 1); // 这里需要减一，为什么呢？
                                                                               // Header:页头动画被包含了
        ActionRouter.route(getActivity(), bean.getDetailAction());
    }
}
