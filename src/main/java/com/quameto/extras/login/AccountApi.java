package com.quameto.extras.login;

import android.content.Context;

/**
 * Sign-in with the user's account (phone and password), AccountManager.startLogin type 1. It uses
 * the login screen, like SmsApi.
 */
public class AccountApi extends BaseLoginModel {

    public AccountApi(Context context) {
        super(context);
    }
}
