/*
 * Handles the coin-total reply for ProgressActivity. On code 0 with a result, it stores the total
 * per user in UserPrefs and shows it in mTextViewCoinNum with the number coloured. Errors, other
 * codes and a missing result change nothing.
 */
package com.quameto.ui.activitys;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiGetCoin;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.quameto.account.AccountManager;

class GetCoinListener implements ResultCallback<ApiGetCoin> {
    final ProgressActivity activity;

    GetCoinListener(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError requestErr) {

    }

    @Override
    public void onSuccess(ApiGetCoin apiGetCoin) {
        if (apiGetCoin != null && apiGetCoin.getCode() == 0) {
            if (apiGetCoin.getResult() != null) {
                int coinNum = apiGetCoin.getResult().getTotal();
                // The total is stored under the current user id before the text is built, so the
                // saved value matches what is shown.
                UserPrefs.setUserCoin(activity.mContext, AccountManager.getInstance(activity.mContext).getUserId(),
                        coinNum);
                String coinStr = coinNum + " 金币";
                SpannableString spanString = new SpannableString(coinStr);
                // Colour only the number in front of the coin text
                int index = coinStr.indexOf("金");
                // Example: a total of 25 gives "25 金币", so index is 3 and the coloured span covers
                // "25 ", including the space before the word.
                spanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(2131362085)), 0,
                        index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.mTextViewCoinNum.setText(spanString);
            }
        }

    }
}
