/*
 * Builds GroupListFragment's list request: the page index comes from the fragment, and the
 * versioned base parameters gain user id, jxid and cityid from stored prefs, an optional catetype,
 * then any extras the fragment adds.
 */
package com.quameto.ui.fragment.examgroup;

import android.text.TextUtils;

import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;

import java.util.Map;

/**
 * 请求参数.
 */
class GroupListParams extends VersionedPagedRequest {
    final GroupListFragment fragment;

    GroupListParams(GroupListFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    protected String getNextPageIndex() {
        return fragment.getCurrentLoadPageIndex();
    }

    @Override
    protected Map<String, String> buildParams() {
        Map< String , String > params = super.buildParams();
        params.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
        params.put("jxid", UserPrefs.getSchoolId(fragment.mContext));
        params.put("cityid", UserPrefs.getCityId(fragment.mContext));
        // catetype is omitted when the fragment's value is null or empty, so the key is absent
        // rather than blank.
        if (!TextUtils.isEmpty(fragment.mCateType)){
            params.put("catetype" , fragment.mCateType);
        }
        fragment.addExtraGetParam(params);
        return params;
    }
}
