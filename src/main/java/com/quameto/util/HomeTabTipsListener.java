package com.quameto.util;

/**
 * The home screen's tab badge, shown or hidden by the pages it holds.
 */
public interface HomeTabTipsListener {

    void showHomeTabTips();

    void hideHomeTabTips();
}
