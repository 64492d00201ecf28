package com.quameto.extras.login;

import android.content.Context;

/**
 * Sign-in with a code sent by SMS, AccountManager.startLogin type 2. The login screen opens in
 * its SMS-code mode.
 */
public class SmsApi extends BaseLoginModel {

    public SmsApi(Context context) {
        super(context);
    }
}
