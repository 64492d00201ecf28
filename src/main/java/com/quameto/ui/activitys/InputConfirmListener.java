package com.quameto.ui.activitys;

import android.view.View;
import android.widget.EditText;

import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnRightClickListener;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * OK button of the "other school" dialog: submits the typed school name. An empty name keeps the
 * dialog open.
 */
class InputConfirmListener implements OnRightClickListener {
    final SetSchoolActivity activity;
    final EditText editText;
    final CustomDialog dialog;

    InputConfirmListener(SetSchoolActivity activity, EditText editText, CustomDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = editText.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtil.show(activity, "请输入驾校名称");
            return;
        }
        dialog.dismiss();
        activity.submitSchoolName(name);
    }
}
