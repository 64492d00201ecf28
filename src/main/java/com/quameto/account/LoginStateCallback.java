/*
 * Records whether the user-info sync worked. The flag becomes true only when the reply code is 0,
 * and any network error clears it, so the next isLoggedIn tries the sync again.
 */
package com.quameto.account;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;

class LoginStateCallback implements ResultCallback<ApiBase> {

    final AccountManager manager;

    LoginStateCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ApiBase data) {
        UserPrefs.setUserSynch(0 == data.getCode());
    }

    @Override
    public void onError(VolleyError error) {
        UserPrefs.setUserSynch(false);
    }

}
