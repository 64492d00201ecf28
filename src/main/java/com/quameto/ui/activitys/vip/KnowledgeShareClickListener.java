/*
 * Handles the share button on the knowledge point screen. It builds a share link from the
 * activity's level title and knowledge text and sends it to QZone through ShareUtils.
 */
package com.quameto.ui.activitys.vip;

import android.view.View;

import com.quameto.R;
import com.quameto.net.RequestManager;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;

import java.util.HashMap;

class KnowledgeShareClickListener implements View.OnClickListener {

    final KnowledgePointActivity activity;

    KnowledgeShareClickListener(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The base path comes from AppHelper with the activity's context, and the page parameters
        // are added to it as a query.
        String sharePath = AppHelper.buildApiUrl("vip/web/vipknowledgeshare", activity.mContext);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("level", activity.mStrLevelTitle);
        params.put("knowledge", activity.mStrKnowledgeContent);

        // Both values are read at click time, so the link reflects whatever the activity holds
        // when the user taps.
        String shareUrl = RequestManager.buildUrl(sharePath, params);

        ShareUtils.shareToQZone(activity, activity.mStrKnowledgeContent, shareUrl, activity.mStrLevelTitle, R.drawable.car_icon_zapin);
    }
}
