package com.quameto.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.quameto.R;

/**
 * The city popup of the lists closed: the dimmed background goes away and the city arrow points
 * down again.
 */
class CityPopupDismissListener implements PopupWindow.OnDismissListener {

    final BaseListFragment<?> fragment;

    CityPopupDismissListener(BaseListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.mBgPop.clearAnimation();
        fragment.mBgPop.setVisibility(View.GONE);
        fragment.mIvCity.setImageResource(R.drawable.arrow);
    }
}
