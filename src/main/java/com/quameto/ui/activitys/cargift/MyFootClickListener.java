/*
 * Opens a per-user web page from CarGiftActivity. It sets the activity's isRefresh flag and
 * records a statistics event. It builds the URL from a fixed path with no parameters and appends
 * the current user's id. It then starts whichever activity WebPageLauncher resolves for that URL,
 * passing the URL and a title as extras.
 */
package com.quameto.ui.activitys.cargift;

import android.content.Intent;
import android.view.View;

import com.quameto.business.WebPageLauncher;
import com.quameto.util.AppHelper;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class MyFootClickListener implements View.OnClickListener {
    final CarGiftActivity activity;

    MyFootClickListener(CarGiftActivity carGiftActivity) {
        this.activity = carGiftActivity;
    }

    @Override
    public void onClick(View view) {
        activity.isRefresh = true;
        this.activity.writeToStatistical("Package_process", false);
        String str = "cargift/myfoot/";
        Map<String, String> params = new HashMap<String, String>();
        String url = AppHelper.buildOpUrl(str, params);
        Class<?> activityClass = WebPageLauncher.resolveActivityClass(url);
        Intent intent = new Intent(this.activity.mContext, activityClass);
        intent.putExtra("url", url + AccountManager.getInstance(this.activity.mContext).getUserId());
        intent.putExtra("title", "我的学车历程");
        this.activity.startActivity(intent);
    }
}
