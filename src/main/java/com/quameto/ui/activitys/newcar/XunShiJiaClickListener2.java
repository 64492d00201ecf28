package com.quameto.ui.activitys.newcar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The "免费试驾" button of a series or model page: opens the prepared XunShiJiaActivity Intent as a
 * test-drive booking.
 */
class XunShiJiaClickListener2 implements View.OnClickListener {
    final Activity activity;
    final Intent intent;

    XunShiJiaClickListener2(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        intent.putExtra(XunShiJiaActivity.QUERY_TYPE, XunShiJiaActivity.INTENT_TYPE_SHIJIA);
        activity.startActivity(intent);
    }
}
