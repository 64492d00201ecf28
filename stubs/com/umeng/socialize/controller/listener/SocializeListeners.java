// Stand-in for the Umeng social SDK's controller.listener.SocializeListeners: the post listener
// that a share reports its end to (eCode 200: shared).
package com.umeng.socialize.controller.listener;

public class SocializeListeners {

    public interface SnsPostListener {
        void onComplete(String platform, int eCode);
    }
}
