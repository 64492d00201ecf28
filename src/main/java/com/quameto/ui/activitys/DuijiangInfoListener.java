/*
 * Saves the total_money of a DuijiangInfo result into UserPrefs under the user id given at
 * construction. A null result saves nothing, network errors are ignored, and string errors are
 * only logged.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.drivefund.DuijiangInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;

class DuijiangInfoListener implements DataCallback {
    final NewHomeActivity activity;
    final String userId;

    DuijiangInfoListener(NewHomeActivity activity, String mLastUid) {
        this.activity = activity;
        // The id is fixed when the listener is made, so the total is stored for that user even if
        // the account changes before the reply arrives.
        userId = mLastUid;
    }

    public void saveDuijiangTotal(DuijiangInfo duijiangInfo) {
        if (duijiangInfo != null) {
            // Writes through the application instance rather than the activity.
            UserPrefs.setXuecheJijin(App.getInstance(), userId, duijiangInfo.getTotal_money());
        }
    }

    @Override
    public void finishUpdate(Object data) {
        saveDuijiangTotal((DuijiangInfo) data);
    }

    @Override
    public void onError(VolleyError requestErr) {

    }

    @Override
    public void onError(String errormsg) {
        Logger.debug("dev", "onError msg" + (errormsg == null ? "null" : errormsg.toString()));
    }
}
