package com.quameto.ui.views;

/**
 * Told by a CityChoosePopup when it opens and when it closes.
 */
public interface CityChooseListener {

    void onCityWindownShow();

    void onCityWindownDismiss();
}
