/*
 * Default click action for the banner's placeholder image. It builds a "loadpage" action for the
 * community page, using the list/home API URL from AppHelper, and passes it to ActionRouter.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppHelper;

class BbsClickListener implements View.OnClickListener {
    final BannerView bannerView;

    BbsClickListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View v) {
        Action<String> action = new Action<String>();
        action.setActiontype("loadpage");
        action.setPagetype("bbs");
        action.setTitle("驾考社区");
        action.setUrl(AppHelper.buildBbsApiUrl("list/home", bannerView.context));
        ActionRouter.route(bannerView.context, action);
    }
}
