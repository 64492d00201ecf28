package com.quameto.extras.login;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.bean.api.ApiBase;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.RequestManager;
import com.quameto.util.AppHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone-number account calls behind AccountManager: sign-in (SMS code or password), password
 * reset, SMS codes, the periodic session check and profile saving. Sign-ins go to the user API's
 * "login" call; a successful one stores the user (UserPrefs.setLoginUserInfo) and makes
 * AccountManager tell its listeners (code 1). Every failure reaches the callback as STATUS_FAILED
 * with the server's message.
 */
public class PhoneLoginModel {

    private final Context context;

    /** True while a session check is on its way, so repeated isLoggedIn calls send only one. */
    boolean checkingSession;

    public PhoneLoginModel(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Signs in with {phone, code} (SMS code), {username, password}, or the coach registration map
     * (phone, password and profile fields). On success the manager's listeners hear of the login
     * before the callback does.
     */
    public void loginWithParams(Map<String, String> params, LoginCallback callback, AccountManager manager) {
        ApiClient.getInstance(context).login(params, new UserInfoCallback(this, manager, callback));
    }

    /**
     * Signs in with phone number and password (AccountManager.loginByPhone).
     */
    public void register(String username, String password, LoginCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        loginWithParams(params, callback, AccountManager.getInstance(context));
    }

    /**
     * Sets a new password with a code the server sent by SMS, and signs in with it.
     */
    public void setNewPassword(String phone, String code, String password, LoginCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        loginWithParams(params, callback, AccountManager.getInstance(context));
    }

    /**
     * Asks the server whether the stored session is still valid. A session past its expiry time
     * is reported as STATUS_FAILED without asking; a refused one as well. A valid one is stored
     * again (new login time and expiry) and reported as STATUS_OK. When the server cannot be
     * reached the callback is not called, so the user stays signed in.
     */
    public void checkLoginExpired(LoginCallback callback) {
        String loginId = UserPrefs.getLoginId(context);
        if (TextUtils.isEmpty(loginId)) {
            return;
        }
        if (UserPrefs.getUserExpireTime(context) <= System.currentTimeMillis()) {
            deliver(callback, LoginCallback.STATUS_FAILED, context.getString(R.string.login_expired));
            return;
        }
        if (checkingSession) {
            return;
        }
        checkingSession = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", loginId);
        ApiClient.getInstance(context).login(params, new SessionCheckCallback(this, callback));
    }

    /**
     * Saves profile fields of the signed-in user ("img" as PNG base64, "nick", "name", "phone",
     * "sex", "age", with "usercode") through the user API's "saveuser" call, under the user's id.
     * On success the listeners hear that the user info changed (code 3).
     */
    public void loginWithThirdParty(Map<String, String> params, LoginCallback callback) {
        Map<String, String> data = new HashMap<String, String>(params);
        if (!data.containsKey("id")) {
            data.put("id", AccountManager.getInstance(context).getUserId());
        }
        // POST: the avatar is a long base64 text.
        RequestManager.getInstance(context).postWithParams(AppHelper.buildUserApiUrl("saveuser"), ApiBase.class,
                data, new StatusCallback(this, callback, 3));
    }

    /**
     * Asks the server to send a code by SMS to the phone. type names the purpose ("login"); the
     * partner call takes only phone and device id, so it is not sent.
     */
    public void sendCode(String phone, String type, LoginCallback callback) {
        ApiClient.getInstance(context).sendSmsCode(phone, new StatusCallback(this, callback, 0));
    }

    /**
     * Checks an SMS code before a new password is set (the first step of finding a password).
     */
    public void findPassword(String phone, String code, LoginCallback callback) {
        ApiClient.getInstance(context).validateSmsCode(phone, code, new StatusCallback(this, callback, 0));
    }

    final Context getContext() {
        return context;
    }

    /** The server's message, or a general error text when it sent none. */
    final String failureText(ApiBase<?> response) {
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            return response.getMsg();
        }
        return context.getString(R.string.dat_error);
    }

    final String errorText(VolleyError error) {
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return context.getString(R.string.error_no_network);
        }
        return context.getString(R.string.dat_error);
    }

    static void deliver(LoginCallback callback, int status, String msg) {
        if (callback != null) {
            callback.loginCompleted(status, msg);
        }
    }
}
