package com.quameto.ui.views;

import android.view.View;

import com.quameto.bean.banner.BannerData;
import com.quameto.business.StatisticsManager;

/**
 * Extra listener on the banner under the analyses of a question: counts the tap on a banner.
 * Opening the banner's action is done by the banner adapter itself.
 */
class BannerClickHandler implements View.OnClickListener {

    final DefaultExamAnalysisListView view;

    BannerClickHandler(DefaultExamAnalysisListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof BannerData) {
            StatisticsManager.onEvent(view.getContext(), "Exam_analysis_banner", true);
        }
    }
}
