/*
 * Turns message 1 into a BannerManager.updateData call after removing other queued copies, so
 * stacked delays trigger only one fetch; other message codes are ignored.
 */
package com.quameto.advert;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BannerManager manager;

    BannerHandler(BannerManager bannerManager){
        manager  =bannerManager;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                manager.handler.removeMessages(1);
                manager.updateData();
                break;
        }
    }
}
