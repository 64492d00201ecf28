/*
 * Opens the action behind a tapped record in the grid. It looks up the tapped row in the
 * activity's last received list, sets a title on that row's action parameters, and passes the
 * action to ActionRouter. A tap therefore depends on RecordMainActivity having received data
 * first.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.util.ActionRouter;
import com.quameto.util.action.ActionExtParam;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final RecordMainActivity activity;

    RecordItemClickListener(RecordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mRecordInfoList, which onReceiveData fills from the same response
        // it gives the adapter, so grid rows and list entries line up.
        RecordInfoList.RecordInfo info = (RecordInfoList.RecordInfo) activity.mRecordInfoList
                .getList().get(position);
        ((ActionExtParam) info.getAction().getExtparam())
                .setTitle(new StringBuilder("学车记录").append(info.getText()).toString());
        ActionRouter.route(((RecordMainActivity) activity).mContext, info.getAction());
    }
}
