package com.quameto.ui.fragment.detail;

import com.quameto.ui.views.CommentActionListener;

/**
 * A like on the best comment of a detail page: recorded per detail type (the comment item sends
 * the like itself).
 */
class CommentZanListener implements CommentActionListener {

    final AbsDetailFragment fragment;

    CommentZanListener(AbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPraise(String commentId) {
        if (fragment.detailParams == null) {
            return;
        }
        switch (fragment.detailParams.detailType) {
            case "jx":
                fragment.writeToStatistical("SchoolDetial_dianping_zan", false);
                break;
            case "jl":
                fragment.writeToStatistical("JiaolianDetial_dianping_zan", false);
                break;
            case "pl":
                fragment.writeToStatistical("PeilianDetial_dianping_zan", false);
                break;
            default:
                break;
        }
    }
}
