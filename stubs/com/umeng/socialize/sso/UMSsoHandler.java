// Stand-in for the Umeng social SDK's sso.UMSsoHandler: single-sign-on result handler. No share
// platform is wired in, so the callback only logs.
package com.umeng.socialize.sso;

import android.content.Intent;
import android.util.Log;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.d("UMSsoHandler", "authorizeCallBack request=" + requestCode + " result=" + resultCode
                + " (no share service)");
    }
}
