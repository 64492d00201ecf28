/*
 * Handler that routes the activity's messages: what 0 carries the compressed photo items with a
 * "url" bundle entry and passes them to doPostComment; every other what reloads the page data
 * through a fresh CarGiftIndexRequest.
 */
package com.quameto.ui.activitys.cargift;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quameto.net.CommentItem;

import java.util.List;

class UploadHandler extends Handler {

    final CarGiftActivity activity;

    UploadHandler(CarGiftActivity carGiftActivity) {
        activity = carGiftActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            final Bundle data = msg.getData();
            final String url = data.get("url").toString();
            activity.doPostComment((List<CommentItem>) msg.obj, url);
        } else {
            activity.updateData(new CarGiftIndexRequest(
                    ((CarGiftActivity) activity)));
        }
    }
}
