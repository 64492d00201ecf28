/*
 * Shows a confirmation dialog with fixed text when a message carrying an object arrives for
 * GodNessFragment, wiring both dialog buttons to listeners that dismiss it.
 */
package com.quameto.ui.fragment.examgroup;

import android.os.Handler;
import android.os.Message;

import com.quameto.R;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.ui.views.dialog.CustomDialog;

class GodNessHandler extends Handler {
    final GodNessFragment fragment;

    GodNessHandler(GodNessFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            // The cast requires obj to be a CircleItemInfoWrapper; any other type throws
            // ClassCastException.
            CircleItemInfoWrapper circleItemInfoWrapper = (CircleItemInfoWrapper) msg.obj;
            final CustomDialog dialog = new CustomDialog(fragment.mContext);
            dialog.setTitle(fragment.getString(R.string.tip));
            dialog.setMessage("你已报名成为学车女神候选，待我们审核通过后会展示在活动区，请耐心等待！");
            // Only the left button is given a label, the system OK string.
            dialog.setLeftButtonText(fragment.getString(android.R.string.ok));
            dialog.setOnRightClickListener(new DialogConfirmListener(this, dialog));
            dialog.setOnLeftClickListener(new DialogCancelListener(this, dialog));
            dialog.show();
        }
    }
}
