/*
 * A GroupPostActivity variant for the "showgirl/signup" endpoint. It uses its own layout, labels
 * the right button "报名", and returns true from isDriveGodNess. doFinishTask is empty.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.R;
import com.wuba.android.lib.commons.ToastUtil;

public class GodNessPostActivity extends GroupPostActivity {
    @Override
    protected int getContentResId() {
        return R.layout.activity_goddess_post;
    }

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        getBtnRight().setText("报名");
    }

    @Override
    protected void doFinishTask() {

    }

    @Override
    protected String getTailUrl() {
        return "showgirl/signup";
    }

    @Override
    public void onClick(View view) {
        // Only a tap on the right button with no photo items is stopped with a toast. Every other
        // click, and the right button once a photo exists, goes to the parent handler.
        if (view.getId() == R.id.btn_right && getPhotoItems().size() <= 0) {
            ToastUtil.show(mContext, "请添加一张照片作为女神封面！");
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected boolean isDriveGodNess() {
        return true;
    }
}
