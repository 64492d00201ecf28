/*
 * Request that posts an amount with the user's school: buildParams puts the current user id, the
 * amount string as given, and the school id and school name read from UserPrefs into a fresh map,
 * which getUrl passes with the base path to AppHelper.buildOpUrl.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppHelper;
import com.quameto.util.StringUtils;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class PayRequest extends BaseRequest {
    final CarGiftActivity activity;
    final String howMuch;

    PayRequest(CarGiftActivity carGiftActivity, String howMuch2) {
        activity = carGiftActivity;
        howMuch = howMuch2;
    }

    @Override
    protected Map<String, String> buildParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(
                ((CarGiftActivity) activity).mContext)
                .getUserId());
        params.put("playmoney", howMuch);
        final String schoolid = UserPrefs
                .getSchoolId((CarGiftActivity) activity);

        // A school id that StringUtils.isEmpty reports as empty, or equal to "0", is sent as "-1";
        // any other id, e.g. "12", is sent unchanged.
        params.put("schid",
                StringUtils.isEmpty(schoolid)
                        || "0".equals(schoolid) ? "-1"
                        : schoolid);
        params.put("school", UserPrefs.
                getSchoolName(((CarGiftActivity) activity).mContext));
        return params;
    }

    @Override
    public String getUrl() {
        return AppHelper.buildOpUrl(getPath(), buildParams());
    }
}
