package com.quameto.ui.activitys.exam;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quameto.R;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Stores the entered exam name and sends the profile to the server; an empty name is refused and
 * the dialog stays open.
 */
class NameConfirmListener implements OnLeftClickListener {
    final ReadyToTestActivity activity;
    final EditText editText;
    final CustomDialog dialog;

    NameConfirmListener(ReadyToTestActivity activity, EditText editText, CustomDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String newName = editText.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.show(activity, R.string.ready_to_test_input_name);
            return;
        }
        activity.name = newName;
        activity.storeName(newName);
        activity.uploadUserInfo();
        dialog.dismiss();
    }
}
