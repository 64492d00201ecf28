/*
 * On click, dismisses the owning EvaluateDialog's dialog, calls UserPrefs.markDiscussClosed with
 * its context, and then opens the app market through AppHelper.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;

class ClearCacheClickListener implements View.OnClickListener {

    final EvaluateDialog owner;

    ClearCacheClickListener(EvaluateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        UserPrefs.markDiscussClosed(owner.context);
        AppHelper.openMarket(owner.context);
    }
}
