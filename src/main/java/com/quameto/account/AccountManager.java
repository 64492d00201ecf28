/*
 * Keeps the app's login state and sends login, registration and password actions to three login
 * models, each built on first use and given this manager so it can report back. Login state lives
 * in UserPrefs. isLoggedIn reads the stored login id and expiry time, and may also start an expiry
 * check or a user-info sync. logout clears both sessions and the stored user. Listeners are held
 * weakly and are told of changes through notifyListeners, which uses code 1 for login, 2 for
 * logout and 3 for a profile update.
 */
package com.quameto.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quameto.bean.api.ApiBase;
import com.quameto.util.AppHelper;
import com.quameto.extras.login.AccountApi;
import com.quameto.extras.login.BaseLoginModel;
import com.quameto.extras.login.LoginCallback;
import com.quameto.extras.login.PhoneLoginModel;
import com.quameto.extras.login.SmsApi;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.request.user.SyncUserRequest;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.account.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountManager {

    /**
     * The application context, which AccountLoginCallback in this package also reads directly.
     */
    Context context;

    /**
     * Weak references, so a registered screen is not kept alive by this singleton; entries whose
     * referent is gone are skipped when notifying.
     */
    private List<WeakReference<AccountListener>> listeners = new ArrayList<WeakReference<AccountListener>>();

    private AccountApi accountApi;

    private PhoneLoginModel oauthApi;

    private SmsApi smsApi;

    private static AccountManager instance;

    private AccountManager(Context context) {
        this.context = context;
    }

    /**
     * Built once from the first caller's application context, so the singleton holds no Activity;
     * synchronized so that two threads cannot create two instances.
     */
    public synchronized static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Calls the method matching what on each listener that is still alive; other values do
     * nothing. For code 1, fetchUserInfo runs once per live listener, so two listeners mean two
     * sync requests.
     */
    public void notifyListeners(int what) {
        for (WeakReference<AccountListener> listenerWeakReference : listeners) {
            AccountListener ap = listenerWeakReference.get();
            if (ap != null) {
                switch (what) {
                    case 2: // 账号退出
                        ap.onLoggedOut();
                        break;
                    case 1: // 账号登录
                        ap.onLoggedIn();
                        fetchUserInfo();
                        break;
                    case 3: // 用户信息更新
                        ap.onUserInfoChanged();
                        break;

                }
            }
        }
    }

    /**
     * Each model is created on first use and reused; these getters are the only place their fields
     * are set.
     */
    private BaseLoginModel getAccountApi() {
        if (null == accountApi) {
            accountApi = new AccountApi(context);
        }
        return accountApi;
    }

    private PhoneLoginModel getOauthApi() {
        if (null == oauthApi) {
            oauthApi = new PhoneLoginModel(context);
        }
        return oauthApi;
    }

    private BaseLoginModel getSmsApi() {
        if (null == smsApi) {
            smsApi = new SmsApi(context);
        }

        return smsApi;
    }

    /**
     * loginType 1 uses the account model, 2 the SMS model and 3 the phone-login model with params;
     * any other value reaches no model.
     */
    public void startLogin(Activity activity, final int loginType, final Map<String, String> params,
            final LoginCallback callback) {
        switch (loginType) {
            case 1:
                getAccountApi().loginWithPlatform(activity, callback, this);
                break;
            case 2:
                getSmsApi().loginWithPlatform(activity, callback, this);
                break;
            case 3:
                getOauthApi().loginWithParams(params, callback, this);
                break;
            default:
                break;
        }
    }

    /**
     * Delegates to the phone-login model's register; unlike startLogin, the manager itself is not
     * passed.
     */
    public void loginByPhone(final String username, final String password, final LoginCallback callback) {
        getOauthApi().register(username, password, callback);
    }

    public void loginByPhoneCode(final String phone, final String smsCode, final String password,
            final LoginCallback callback) {
        getOauthApi().setNewPassword(phone, smsCode, password, callback);
    }

    public void loginWithParams(final Map<String, String> params, final LoginCallback callback) {
        getOauthApi().loginWithParams(params, callback, this);
    }

    /**
     * Asks the phone-login model whether the stored login has expired; isLoggedIn calls this with
     * an AccountLoginCallback.
     */
    public void loginWithCallback(LoginCallback callback) {
        getOauthApi().checkLoginExpired(callback);
    }

    /**
     * Ignores null and any listener already present, compared with equals against each live
     * referent, so adding the same listener twice registers it once.
     */
    public void addListener(AccountListener listener) {
        if (null != listener) {
            for (WeakReference<AccountListener> listenerWeakReference : listeners) {
                if (listener.equals(listenerWeakReference.get())) {
                    return;
                }
            }
            WeakReference<AccountListener> ap = new WeakReference(listener);
            listeners.add(ap);
        }
    }

    public void registerWithParams(Map<String, String> params, LoginCallback callback) {
        getOauthApi().loginWithThirdParty(params, callback);
    }

    public void registerByPhone(String phone, String smsCode, LoginCallback callback) {
        getOauthApi().sendCode(phone, smsCode, callback);
    }

    public void resetPasswordByPhone(String phone, String smsCode, LoginCallback callback) {
        getOauthApi().findPassword(phone, smsCode, callback);
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        // The reply only sets the sync flag through LoginStateCallback; nothing from its body is
        // stored here.
        SyncUserRequest request = RequestFactory.createSyncUserRequest(context);
        ApiClient.getInstance(context).requestApi(request, ApiBase.class, new LoginStateCallback(this));
    }

    public boolean isLoggedIn() {
        long loginTime = UserPrefs.getUserLoginTime(context);
        long expiredTime = UserPrefs.getUserExpireTime(context);
        // With a stored id and more than 24 * 60 * 60 * 1000 = 86,400,000 ms since login, this
        // starts an asynchronous expiry check; the value below is still computed from the current
        // prefs, before that check answers.
        if (!TextUtils.isEmpty(UserPrefs.getLoginId(context)) && System.currentTimeMillis() - loginTime > 24 * 60 * 60 * 1000) {
            loginWithCallback(new AccountLoginCallback(this));
        }
        // Logged in means a non-empty login id and an expiry time later than now: expiry 1,000 ms
        // ahead gives true, and expiry equal to now gives false.
        boolean isLoggedIn = !TextUtils.isEmpty(UserPrefs.getLoginId(context))
                && expiredTime > System.currentTimeMillis();
        if (isLoggedIn && !UserPrefs.isUserSynch()) { // 如果本地token未过期,且用户信息未同步,则立马尝试同步
            fetchUserInfo();
        }
        return isLoggedIn;
    }

    public String getUserId() {
        String userId = UserPrefs.getLoginId(context);
        // Callers get the text -1, not null or empty, when no user id is stored.
        return TextUtils.isEmpty(userId) ? "-1" : userId;
    }

    public void logout() {
        getAccountApi().clearSession();
        getSmsApi().clearSession();
        // Prefs are cleared before listeners hear code 2, so a listener that reads state in
        // onLoggedOut already sees no user.
        UserPrefs.clearUserInfo(context);
        notifyListeners(2);
        AppHelper.cancelAlarm(context, 100);
    }

    /**
     * listener must not be null, since equals is called on it; the loop stops right after removing
     * one entry, so the list is not iterated again after it changes.
     */
    public void removeListener(AccountListener listener) {
        for (WeakReference<AccountListener> listenerWeakReference : listeners) {
            if (listener.equals(listenerWeakReference.get())) {
                listeners.remove(listenerWeakReference);
                break;
            }
        }
    }

    // 启动登录界面.
    public void startLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        // Needed because context is the application context, not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 根据状态吗来获取用户的的权限数
    public int getUserPoints() {
        // Goes through isLoggedIn, so this call may also start an expiry check or a user-info
        // sync.
        if (!isLoggedIn()) {
            return 0;
        }
        return UserPrefs.getVipValidStatus(context);
    }

}
