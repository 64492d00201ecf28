/*
 * Profile editing screen with an extra right-hand button that checks the saved profile before
 * opening GodNessPostActivity.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.UcenterActivity;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 完善个人信息
 */
public class ModifyInfoActivity extends UcenterActivity {

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        View rightBtn = findViewById(R.id.rightbtn);
        rightBtn.setVisibility(View.VISIBLE);
        View right = findViewById(R.id.right_txt);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
    }

    @Override
    protected String getSubTitle() {
        return "编辑个人资料";
    }

    @Override
    public void onClick(View v) {
        // The parent handles every click first; the profile check runs only for the right text.
        super.onClick(v);
        if (v.getId() == R.id.right_txt) {
        	checkUserInfo();
        }
    }
    
    /**
     * Checks the stored nickname, real name, mobile and a positive age in that order and prompts
     * for the first one missing; only when all pass does it open GodNessPostActivity and close
     * this screen.
     */
    private void checkUserInfo(){
        if (TextUtils.isEmpty(UserPrefs.getUserName(mContext))) {
            ToastUtil.show(this, "还没有填写昵称哦！");
        } else if (TextUtils.isEmpty(UserPrefs.getRealName(mContext))) {
            ToastUtil.show(this, "还没有填写真实姓名哦！");
        } else if (TextUtils.isEmpty(UserPrefs.getMobile(mContext))) {
            ToastUtil.show(this, "还没有填写手机号码哦！");
        } else if (UserPrefs.getUserAge(mContext) <= 0) {
            ToastUtil.show(this, "还没有选择性别哦！");
        } else {
            Intent i = new Intent(this, GodNessPostActivity.class);
            startActivity(i);
            finish();
        }
    }
}
