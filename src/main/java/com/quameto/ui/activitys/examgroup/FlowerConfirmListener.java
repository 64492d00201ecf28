package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.Toast;

import com.quameto.util.NetworkUtils;
import com.quameto.ui.views.dialog.NumberDialog;

/**
 * Comment: 送花确定
 */

class FlowerConfirmListener implements View.OnClickListener {

    final FlowerClickListener parentClick;
    final NumberDialog dialog;
    FlowerConfirmListener(FlowerClickListener parentClick, NumberDialog dialog) {
        this.parentClick = parentClick;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Nothing is sent while offline. Otherwise the gift id at the clicked position and the
        // number entered in the dialog go to sendFlowers.
        if(!NetworkUtils.isNetworkAvailable(parentClick.adapter.activity.mContext)) {
            Toast.makeText(parentClick.adapter.activity.mContext, "网络不通，请打开网络后再鲜花",Toast.LENGTH_LONG).show();
        } else {
            parentClick.adapter.activity.sendFlowers(parentClick.adapter.flowers.get(parentClick.position).getGiftid(),dialog.getNumber());
        }
    }
}
