package com.quameto.ui.fragment;

import android.text.TextUtils;

import com.quameto.SuperBaseActivity;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;

/**
 * Base of the screens that host fragments without the BaseActivity title bar (home, details,
 * school list). It keeps SuperBaseActivity's session and background watch.
 */
public class BaseFragmentActivity extends SuperBaseActivity {

    /**
     * Writes a statistics event named like BaseActivity does: the subject markers "One"/"Four" are
     * dropped; for the ordinary car types only while subject 1 or 4 is chosen.
     */
    public void writeToStatistical(String type, boolean isNeedHideKemu) {
        String t = null;
        if (AppHelper.isAdvancedCarType(this)) {
            t = type.contains("One") ? type.replace("One", "") : type.replace("Four", "");
        } else {
            int kemuType = UserPrefs.getKemuType(this);
            if (kemuType == 1 || kemuType == 4) {
                t = type.replace("Four", "").replace("One", "");
            }
        }
        if (!TextUtils.isEmpty(t)) {
            StatisticsManager.onEvent(this, t, isNeedHideKemu);
        }
    }
}
