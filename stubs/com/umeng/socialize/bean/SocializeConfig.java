// Stand-in for the Umeng social SDK's bean.SocializeConfig: holds the SSO handlers registered by
// request code (none unless the app adds one).
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private final SparseArray<UMSsoHandler> handlers = new SparseArray<UMSsoHandler>();

    public void setSsoHandler(int requestCode, UMSsoHandler handler) {
        handlers.put(requestCode, handler);
    }

    /** The handler for requestCode, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
