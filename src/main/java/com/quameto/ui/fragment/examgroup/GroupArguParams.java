/*
 * Request parameters for GroupArgueFragment: the page index comes from the fragment's current load
 * page, and the versioned base parameters gain the logged-in user id and the fragment's topic id.
 */
package com.quameto.ui.fragment.examgroup;

import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;

import java.util.Map;

/**获取参数.*/
class GroupArguParams extends VersionedPagedRequest {
    final GroupArgueFragment fragment;

    GroupArguParams(GroupArgueFragment outerInstance) {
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
        params.put("topicid", fragment.mInfoId);
        return params;
    }
}
