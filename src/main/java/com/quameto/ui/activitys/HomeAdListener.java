/*
 * Decides at random whether to show a full-screen web ad described by an ApiHomeAD result. If the
 * draw passes, it adds a PopupWebView over the activity's layout and loads the ad URL;
 * FullScreenAdDismissListener later removes the view. Errors are ignored.
 */
package com.quameto.ui.activitys;

import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiHomeAD;
import com.quameto.ui.views.PopupWebView;
import com.quameto.util.data.DataCallback;

class HomeAdListener implements DataCallback {
    final NewHomeActivity activity;

    HomeAdListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    public void showHomeAd(ApiHomeAD resFullScreenAD) {
        // A round of 0 would make the modulo below divide by zero, so such results show nothing,
        // like null ones.
        if (resFullScreenAD != null && resFullScreenAD.round != 0) {
            // The ad is shown on roughly one out of every "round" calls
            int rand = (int) (Math.random() * 10000 + 1);
            // rand runs from 1 to 10000. With round 4, the 2500 multiples of 4 in that range pass,
            // which is a 25 percent chance.
            if (rand % resFullScreenAD.round == 0) {
                activity.mFullScreenADView = new PopupWebView(activity, resFullScreenAD.title);
                ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
                // The view goes into the first child of the content frame, the activity's own
                // layout root, and not into the frame itself.
                container = (ViewGroup) container.getChildAt(0);
                container.addView(activity.mFullScreenADView);
                // The dismiss listener gets this same container, so removal targets the parent the
                // view was added to.
                activity.mFullScreenADView.setOnDismissListener(new FullScreenAdDismissListener(this, container));
                // The URL is loaded only after the view is attached and has its dismiss listener.
                activity.mFullScreenADView.loadUrl(resFullScreenAD.url);
            }
        }
    }

    @Override
    public void finishUpdate(Object data) {
        showHomeAd((ApiHomeAD) data);
    }

    @Override
    public void onError(VolleyError requestErr) {

    }

    @Override
    public void onError(String errormsg) {

    }
}
