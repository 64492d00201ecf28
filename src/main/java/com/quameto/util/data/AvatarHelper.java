package com.quameto.util.data;

import android.content.Context;

import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.extras.login.LoginCallback;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.ImageUtils;

import java.util.HashMap;

/**
 * The signed-in user's avatar and profile fields.
 */
public class AvatarHelper {

    /**
     * Shows the user's face (UserPrefs, the default avatar when logged out) in view, with the
     * ring while logged in and the VIP mark while the stored VIP status is 1.
     */
    public static void show(RingDraweeView view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        ImageUtils.loadUserAvatar(context, view);
        AccountManager account = AccountManager.getInstance(context);
        view.setShowRing(account.isLoggedIn());
        view.setIsVip(account.getUserPoints() == 1);
    }

    /**
     * Sends one profile field (with the user code) to the server while logged in; callback gets
     * the answer.
     */
    public static void updateField(Context context, String field, String value, LoginCallback callback) {
        AccountManager account = AccountManager.getInstance(context);
        if (account.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(field, value);
            params.put("usercode", UserPrefs.getUserCode(context));
            account.registerWithParams(params, callback);
        }
    }
}
