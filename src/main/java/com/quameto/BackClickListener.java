package com.quameto;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
