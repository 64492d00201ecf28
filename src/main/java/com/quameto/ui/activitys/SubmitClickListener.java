/*
 * Submit button handler that checks connectivity first: offline, it only shows a try-later toast,
 * and online it calls the activity's submit.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.util.NetworkUtils;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 提交按钮处理.
 */
class SubmitClickListener implements View.OnClickListener{

    final BuyCarWishActivity activity;
    
    
    SubmitClickListener(BuyCarWishActivity host) {
        activity = host;
    }
    
    @Override
    public void onClick(View v) {
        if(!NetworkUtils.isNetworkAvailable(activity.mContext)){
            ToastUtil.show(activity.mContext, "当前网络不可用，稍后再试");
        }else{
            activity.submit();
        }
    }
}
