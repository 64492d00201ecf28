/*
 * Handles the result of a login-expiry check: status 3 tells listeners of a logout, resets the
 * stored VIP status to 0 and clears the session; other statuses do nothing.
 */
package com.quameto.account;

import com.quameto.extras.login.LoginCallback;
import com.quameto.dao.database.UserPrefs;

class AccountLoginCallback implements LoginCallback {

    final AccountManager manager;

    AccountLoginCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void loginCompleted(int status, String msg) {
        switch (status) {
            case 3:
                manager.notifyListeners(2);
                UserPrefs.setVipValidStatus(manager.context, 0);
                manager.logout();
                break;
        }
    }

}
