/*
 * Fills the home view's avatar row once its container has been laid out: layoutAvatars builds the
 * views from the user count, and each view then loads the user entry at the same index as a URI.
 */
package com.quameto.ui.views.examgroup;

import android.net.Uri;
import android.view.ViewTreeObserver;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wuba.android.lib.commons.DeviceUtil;

class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CircleHomeView homeView;

    AvatarLayoutListener(CircleHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so that later layout passes do not rebuild the avatars again; the
        // work runs once per registration.
        homeView.avatarContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        homeView.avatarViews = CircleHomeView.layoutAvatars(
                homeView.getContext(),
                homeView.homeInfo.getLstusers().size(),
                7,
                DeviceUtil.dip2px(homeView.getContext(), 5),
                1f,
                homeView.avatarContainer);
        // The loop is bounded by the views returned, and view i shows user entry i.
        for (int i = 0; i < homeView.avatarViews.size(); i++) {
            ((SimpleDraweeView) homeView.avatarViews.get(i)).setImageURI(Uri.parse(homeView.homeInfo.getLstusers().get(i)));
        }
    }
}
