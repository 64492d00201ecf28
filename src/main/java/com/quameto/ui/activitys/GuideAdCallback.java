/*
 * Receives the guide-page ad response and passes its first ad item to GuideActivity. It takes the
 * HTML5 path when adtype is "html5" and the native path for any other value, including null.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.GuideAdQuameto;
import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.net.ResultCallback;
import com.umeng.socialize.utils.Log;

/**
 * 获取引导页广告回调
 */
class GuideAdCallback
        implements ResultCallback<GuideAdQuameto> {
    final GuideActivity activity;

    GuideAdCallback(GuideActivity paramGuideActivity) {
        this.activity = paramGuideActivity;
    }

    /**
     * Errors are ignored, so a failed request leaves the guide page without an ad.
     */
    @Override
    public void onError(VolleyError paramRequestError) {
    }

    @Override
    public void onSuccess(GuideAdQuameto paramGuideAdQuameto) {
        // Returns quietly on a null response, a null or empty ad list, or a null first entry. Only
        // index 0 is passed on.
        if ((paramGuideAdQuameto == null) || (paramGuideAdQuameto.quameto_ads == null) || (paramGuideAdQuameto.quameto_ads.isEmpty())
                || (paramGuideAdQuameto.quameto_ads.get(0) == null)) {
            return;
        }
        GuideAdQuametoAdItem localGuideAdQuametoAdItem = paramGuideAdQuameto.quameto_ads.get(0);
        if ("html5".equals(paramGuideAdQuameto.adtype)) {
            Log.i("tobias", "guide h a5d");
            this.activity.processHtml5Ad(localGuideAdQuametoAdItem, paramGuideAdQuameto.type);
            return;
        }
        Log.i("tobias", "guide not h5 ad");
        this.activity.processNativeAd(localGuideAdQuametoAdItem, paramGuideAdQuameto.type);
    }

}
