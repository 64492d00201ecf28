/*
 * Builds GroupOldListFragment's request from a fresh map instead of the base parameters: user id,
 * a page index, jxid, cityid, optional catetype, a fixed page size of 10, then the fragment's
 * extras.
 */
package com.quameto.ui.fragment.examgroup;

import android.text.TextUtils;

import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数.
 */
class GroupOldListParams extends VersionedPagedRequest {
    final GroupOldListFragment fragment;

    GroupOldListParams(GroupOldListFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    protected Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
        // A refresh always asks for page 1; loading more asks for the stored page plus one, e.g.
        // stored page 3 gives "4".
        if (fragment.bRefresh) {
            params.put("pageindex", "1");
        } else {
            // When not refreshing and no data is stored for the current type, pageindex is left
            // out entirely.
            if (fragment.getCircleInfo(fragment.mRequestType) != null) {
                params.put("pageindex", (fragment.getCircleInfo(fragment.mRequestType).getPageindex() + 1) + "");
            }
        }
        params.put("jxid", UserPrefs.getSchoolId(fragment.mContext));
        params.put("cityid", UserPrefs.getCityId(fragment.mContext));
        if (!TextUtils.isEmpty(fragment.mCateType)) {
            params.put("catetype", fragment.mCateType);
        }
        params.put("pagesize", "10");
        fragment.addExtraGetParam(params);
        return params;
    }
}
