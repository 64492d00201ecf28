package com.quameto.ui.fragment;

/**
 * The home screen's badge of the tools: told whether any tool still carries its "new" flag.
 */
public interface NewFlagListener {

    void onNewFlagChange(boolean value);
}
