package com.quameto.extras.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.account.LoginActivity;

/**
 * Base of the sign-in helpers behind AccountManager.startLogin types 1 and 2. The sign-in itself
 * happens on the login screen (through PhoneLoginModel); this class opens that screen and passes
 * the outcome on once AccountManager announces the login.
 */
public abstract class BaseLoginModel {

    protected final Context context;

    /**
     * Waits for the login screen. Held here because AccountManager keeps its listeners only
     * weakly.
     */
    private PlatformLoginListener pendingLogin;

    protected BaseLoginModel(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reports STATUS_OK at once when the user is already signed in. Otherwise opens the login
     * screen; the callback hears STATUS_OK when the login there succeeds, and nothing if the user
     * leaves the screen without signing in. A login still waiting from an earlier call is
     * dropped.
     */
    public void loginWithPlatform(Activity activity, LoginCallback callback, AccountManager manager) {
        clearSession();
        if (manager.isLoggedIn()) {
            if (callback != null) {
                callback.loginCompleted(LoginCallback.STATUS_OK, null);
            }
            return;
        }
        pendingLogin = new PlatformLoginListener(this, callback);
        manager.addListener(pendingLogin);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Forgets a login that is still waiting; its callback is not called. The stored user is
     * cleared by AccountManager.logout, not here.
     */
    public void clearSession() {
        if (pendingLogin != null) {
            pendingLogin.cancel();
            pendingLogin = null;
        }
    }

    /**
     * Called by the listener once it has reported the login.
     */
    final void onPlatformLoginDone(PlatformLoginListener listener) {
        if (pendingLogin == listener) {
            pendingLogin = null;
        }
    }
}
