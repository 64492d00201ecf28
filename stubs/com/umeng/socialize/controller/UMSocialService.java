// Stand-in for the Umeng social SDK's controller.UMSocialService: the share service handle; here it
// carries its SocializeConfig, and postShare stands in for posting a share to a platform (sharing
// itself is not rebuilt: the share is only logged and reported done to its post listener).
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public interface UMSocialService {

    SocializeConfig getConfig();

    /**
     * Posts a share to platform ("weixin", "weixin_circle", "qq", "qzone"): title, text, link and
     * an image (an address or a local file path; may be null). No platform SDK here: only logs,
     * then tells listener that the share is done (200).
     */
    default void postShare(Context context, String platform, String title, String content, String url, String image,
                           SnsPostListener listener) {
        Log.i("UMSocialService", "share to " + platform + " (no share service): " + title + " | " + content
                + " | " + url + (image == null ? "" : " | " + image));
        listener.onComplete(platform, 200);
    }
}
