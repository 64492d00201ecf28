/*
 * Shares the latest exam results to QZone. Up to ten results are packed into a "sourcelist" query
 * string, which is prefixed with the first channel label. The share also carries a description
 * that names the exam subject.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;

import com.quameto.R;
import com.quameto.bean.ExamResoult;
import com.quameto.util.AppHelper;
import com.quameto.util.ShareUtils;

class ShareResultClickListener implements View.OnClickListener {
    final ExamOfStatisticsFragment fragment;

    ShareResultClickListener(final ExamOfStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StringBuilder append = new StringBuilder("?sourcelist=");

        String shareMsg;
        String weiboContext;
        String scoreLabel;
        String channelLabel;

        // share at most the latest 10 results
        int size = fragment.examResoults.size();
        if (size > 10)
            size = 10;
        // Example with three results: entries 0, 1 and 2 are appended, with commas after 0 and 1
        // only, because the last pass skips the separator.
        for (int i = 0; i < size; ++i) {
            final ExamResoult exam = fragment.examResoults.get(i);
            scoreLabel = AppHelper.getScoreLabel(exam.score);
            // Each entry is date_score_useTime_label, with the add time formatted as MM.dd and the
            // label taken from the score.
            append.append((com.wuba.android.lib.commons.DateUtils.formatTime(exam.add_time, "MM.dd") +
                    "_" + exam.score + "_" + exam.use_time + "_" + scoreLabel));
            if (i == size - 1)
                continue;
            append.append(",");
        }
        // kemuType 1 picks the subject-one text; any other value picks subject four.
        shareMsg = fragment.getString(R.string.share_description,
                (fragment.kemuType == 1) ? "科目一" : "科目四");

        channelLabel = AppHelper.getChannelLabels(fragment.mContext)[0];
        weiboContext = channelLabel + append.toString();
        
        String cutPageTitle = fragment.getString(R.string.paper_memo_score);
        ShareUtils.shareToQZone(fragment.getActivity(), shareMsg,
                weiboContext, cutPageTitle,
                R.drawable.class_online_tab_normal);
    }
}
