package com.quameto.ui.activitys.newcar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The "询底价" button of a series or model page: opens the prepared XunShiJiaActivity Intent as a
 * price inquiry.
 */
class XunShiJiaClickListener implements View.OnClickListener {
    final Activity activity;
    final Intent intent;

    XunShiJiaClickListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        intent.putExtra(XunShiJiaActivity.QUERY_TYPE, XunShiJiaActivity.INTENT_TYPE_XUNJIA);
        activity.startActivity(intent);
    }
}
