/*
 * Builds the post-list request for GroupListBaseActivity. A refresh asks for page 1 from
 * createtime 0. Loading more continues from the page and last post held in the activity's
 * mCircleInfo. School, city, an optional category and a page size of 10 are added on every call.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.TextUtils;

import com.quameto.dao.database.UserPrefs;
import com.quameto.common.data.request.VersionedPagedRequest;
import com.quameto.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment: 帖子列表
 */

class GroupListParams extends VersionedPagedRequest {

    final GroupListBaseActivity activity;
    private final boolean bRefresh;
    GroupListParams(GroupListBaseActivity activity,boolean bRefresh) {
        this.activity = activity;
        this.bRefresh = bRefresh;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> param = new HashMap<>();
        param.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
        if(bRefresh) { // 刷新
            param.put("pageindex", "1");
            param.put("createtime", "0");
        } else { // 加载更多
            // If mCircleInfo, its list or its info list is null, no pageindex or createtime is
            // sent. Example: with pageindex 2 loaded, the request asks for page 3, anchored at the
            // createtime of the last loaded post.
            if (null != activity.mCircleInfo && null != activity.mCircleInfo.getList() && null != activity.mCircleInfo.getList()
                    .getInfolist()) {
                param.put("pageindex", "" + (activity.mCircleInfo.getList().getPageindex() + 1));
                param.put("createtime", activity.mCircleInfo.getList().getInfolist().get(activity.mCircleInfo.getList().getInfolist().size()-1).getCreatetime());
            }
        }
        param.put("jxid", UserPrefs.getSchoolId(activity.mContext));
        param.put("cityid", UserPrefs.getCityId(activity.mContext));
        if (!TextUtils.isEmpty(activity.mCateType)) {
            param.put("catetype", activity.mCateType);
        }
        param.put("pagesize", "10");
        return param;
    }
}
