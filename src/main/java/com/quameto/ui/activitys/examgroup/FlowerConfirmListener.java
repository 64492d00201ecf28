package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.Toast;

import com.quameto.util.NetworkUtils;

/**
 * Comment: 送花确定
 */

class FlowerConfirmListener implements View.OnClickListener {

    final FlowerClickListener parentClick;
    FlowerConfirmListener(FlowerClickListener parentClick) {
        this.parentClick = parentClick;
    }

    @Override
    public void onClick(View v) {

        // Nothing is sent while offline. Otherwise the gift id and unit at the clicked position go
        // to sendFlowers. The number entered in the dialog is not read here.
        if(!NetworkUtils.isNetworkAvailable(parentClick.adapter.activity.mContext)) {
            Toast.makeText(parentClick.adapter.activity.mContext, "网络不通，请打开网络后再鲜花",Toast.LENGTH_LONG).show();
        } else {
            parentClick.adapter.activity.sendFlowers(parentClick.adapter.flowers.get(parentClick.position).getGiftid(),parentClick.adapter.flowers.get(parentClick.position).getUnit());
        }
    }
}
