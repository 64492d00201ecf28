package com.quameto.ui.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1: the opponent of a PK match sends a random emotion, floating in from a random side.
 */
class EmotionHandler extends Handler {

    final PKEmotionView view;

    EmotionHandler(PKEmotionView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int direction = Math.random() < 0.5 ? 0 : 1;
            int index = (int) (Math.random() * 5);
            int row = Math.random() < 0.5 ? 1 : 2;
            view.addEmotion(direction, index, row);
        }
    }
}
