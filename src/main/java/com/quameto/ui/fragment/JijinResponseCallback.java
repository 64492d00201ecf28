/*
 * Receives the result of a fund request made for the user name given at construction, and writes
 * it into AbsExam1Or4Fragment's labels. On success the total money is stored in UserPrefs under
 * that name and shown in mTVJijin with a 元 suffix. Both error callbacks and a null result restore
 * the placeholder text instead. When mCarType is 4 or more, it also fills mTVZGZJijin from the
 * amount stored for the current account.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.R;
import com.quameto.bean.drivefund.DuijiangInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;
import com.quameto.account.AccountManager;

class JijinResponseCallback implements DataCallback {
    final AbsExam1Or4Fragment fragment;
    final String userName;

    JijinResponseCallback(AbsExam1Or4Fragment absExam1Or4Fragment, String str) {
        this.fragment = absExam1Or4Fragment;
        this.userName = str;
    }

    @Override // com.quameto.util.network.DataCallback
    public void finishUpdate(Object obj) {
        // The result is cast to DuijiangInfo. Any object of another type throws ClassCastException
        // here, while null reaches showJijin and resets the label.
        showJijin((DuijiangInfo) obj);
    }

    @Override // com.quameto.util.network.DataCallback
    public void onError(VolleyError requestError) {
        this.fragment.mTVJijin.setText("我要抢");
    }

    @Override // com.quameto.util.network.DataCallback
    public void onError(String str) {
        // A null message is logged as the literal text "null" rather than throwing.
        Logger.debug("tester", "onError msg" + (str == null ? "null" : str.toString()));
        this.fragment.mTVJijin.setText("我要抢");
    }

    public void showJijin(DuijiangInfo duijiangInfo) {
        String userId;
        int xuecheJijin;
        if (duijiangInfo != null) {
            // The amount is stored under userName, as given at construction. For example, a total
            // of 50 is saved for that name and shown as "50元".
            UserPrefs.setXuecheJijin(App.getInstance(), this.userName, duijiangInfo.getTotal_money());
            this.fragment.mTVJijin.setText(duijiangInfo.getTotal_money() + "元");
            if (this.fragment.mCarType >= 4) {
                // When the account is logged out, the ZGZ label is hidden and nothing more is
                // updated.
                if (!AccountManager.getInstance(this.fragment.mContext).isLoggedIn()) {
                    this.fragment.mTVZGZJijin.setVisibility(View.GONE);
                    return;
                }
                // The ZGZ label shows the amount stored for the account's user id, read back from
                // UserPrefs, not the value in duijiangInfo directly.
                userId = AccountManager.getInstance(this.fragment.mContext).getUserId();
                xuecheJijin = UserPrefs.getXuecheJijin(App.getInstance(), userId);
                this.fragment.mTVZGZJijin.setText(xuecheJijin + "元");
                // Uses getResources, so it only runs while the fragment is attached.
                if (this.fragment.isAdded()) {
                    this.fragment.mTVZGZJijin.setBackgroundColor(this.fragment.getResources().getColor(R.color.red_other));
                }
                return;
            }
            return;
        }
        this.fragment.mTVJijin.setText("我要抢");
    }
}
