package com.quameto;

import com.quameto.account.AccountManager;
import com.quameto.extras.login.LoginCallback;

import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** Signs a phone in through the app's AccountManager and the sign-in stand-in: a code is sent, then used. */
public final class TestLogin {

    private TestLogin() {
    }

    public static void login(AppDriver app, String phone) {
        AccountManager accounts = AccountManager.getInstance(RuntimeEnvironment.getApplication());
        Status sent = new Status();
        accounts.registerByPhone(phone, "login", sent);
        sent.await(app);
        Status login = new Status();
        accounts.loginByPhoneCode(phone, Backend.start().lastCode(phone), "", login);
        login.await(app);
        if (login.status != LoginCallback.STATUS_OK) {
            throw new IllegalStateException("login of " + phone + " refused: " + login.msg);
        }
    }

    private static class Status implements LoginCallback {
        int status;
        String msg;

        @Override
        public void loginCompleted(int status, String msg) {
            this.status = status;
            this.msg = msg;
        }

        void await(AppDriver app) {
            // Status 0 counts as no answer yet, so at most ten settles run. If the status is still
            // not STATUS_OK afterwards, the login is reported as refused.
            for (int i = 0; i < 10 && status == 0; i++) {
                app.settle();
            }
        }
    }
}
