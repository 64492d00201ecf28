/*
 * Applies ranking results to RankActivity on the handler's thread. Codes 100 and 102 come from
 * LocalRankListener for page 0, and codes 101 and 103 come from CountryRankListener for page 1.
 */
package com.quameto.ui.activitys;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.RankList;

class RankHandler extends Handler {
    final RankActivity activity;

    RankHandler(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // Page 0 gets loading status 2 and its list. The params are kept in mInfo and
                // shown in the bottom bar.
                activity.setLoadingStatus(0, 2);
                RankList resRankData = (RankList) msg.obj;
                activity.updateList(resRankData.infolist);
                activity.mInfo = resRankData.params;
                activity.updateBottomBar(activity.mInfo);
                break;
            case 101:
                // The country page only updates its list; the bottom bar is left alone.
                activity.setLoadingStatus(1, 2);
                RankList resRankData_country = (RankList) msg.obj;
                activity.updateCountryList(resRankData_country.infolist);
                break;
            case 102:
                // Errors set status 4 on the matching page and leave its list unchanged.
                activity.setLoadingStatus(0, 4);
                break;
            case 103:
                activity.setLoadingStatus(1, 4);
                break;
            default:
                break;
        }
    }
}
