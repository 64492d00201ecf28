/*
 * Opens a NumberDialog started at the unit of the flower at this row's position, and wires the
 * dialog's confirm button to a FlowerConfirmListener that reads the number entered.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.ui.views.dialog.NumberDialog;

class FlowerClickListener implements View.OnClickListener {

    final FlowersAdapter adapter;
    final int position;
    FlowerClickListener(FlowersAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        NumberDialog dialog = new NumberDialog(adapter.activity.mContext, adapter.flowers.get(position).getUnit());
        dialog.setOnConfirmListener(new FlowerConfirmListener(this, dialog));
        dialog.show();
    }
}
