package com.quameto.util.model;

/**
 * Told when the skin mode of the question screens changes (ModelDataManager.setMode).
 */
public interface ModelViewListener {

    void onChange(boolean isNightMode);
}
