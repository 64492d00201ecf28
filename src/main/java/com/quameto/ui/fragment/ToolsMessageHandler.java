package com.quameto.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Refreshes the tool grid on the main thread once new tool data has arrived (what 0).
 */
class ToolsMessageHandler extends Handler {

    final HomeHotServiceFragment fragment;

    ToolsMessageHandler(HomeHotServiceFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && fragment.getActivity() != null) {
            fragment.updateToolsSecond();
            SecondToolsItemClickListener.notifyNewFlag(fragment);
        }
    }
}
