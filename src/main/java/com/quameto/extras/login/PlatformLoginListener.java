package com.quameto.extras.login;

import com.quameto.account.AccountListener;

/**
 * Passes the next login that AccountManager announces to one LoginCallback. It does not remove
 * itself from the manager (that would change the list the manager is iterating); once done or
 * cancelled it ignores further events, and the manager's weak entry is cleared when it is
 * collected.
 */
class PlatformLoginListener implements AccountListener {

    final BaseLoginModel model;

    private LoginCallback callback;

    PlatformLoginListener(BaseLoginModel model, LoginCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    void cancel() {
        callback = null;
    }

    @Override
    public void onLoggedIn() {
        LoginCallback cb = callback;
        if (cb == null) {
            return;
        }
        callback = null;
        model.onPlatformLoginDone(this);
        cb.loginCompleted(LoginCallback.STATUS_OK, null);
    }

    @Override
    public void onLoggedOut() {
    }

    @Override
    public void onUserInfoChanged() {
    }
}
