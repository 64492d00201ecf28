/*
 * Turns a press on one position of a button panel into an action for AbsExam1Or4Fragment. Every
 * branch reads the fragment's shared mContext, mCarType and mKemuType. Most branches record a
 * statistics key, store a title through UserPrefs.setTitleText and then start a practice screen.
 * LEFT_BOTTOM and BIG_BUTTON start no screen. They hand over to the fragment's
 * showChoiceOrderDialog instead, with mode 2 and mode 1 respectively. Some paths record no
 * statistic at all.
 */
package com.quameto.ui.fragment;

import android.content.Intent;

import com.quameto.R;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exercise.ChapterQuestionActivity;
import com.quameto.ui.activitys.exercise.ExericeRandomActivity;
import com.quameto.ui.activitys.exercise.SpecialActivity;
import com.quameto.ui.activitys.exercise.record.CollectionAndRemoveActivity;
import com.quameto.ui.views.ButtonPosition;
import com.quameto.ui.views.OnPositionClickListener;
import com.quameto.util.AppHelper;

class Exam1Or4BottomClickListener implements OnPositionClickListener {
    final AbsExam1Or4Fragment fragment;

    Exam1Or4BottomClickListener(AbsExam1Or4Fragment absExam1Or4Fragment) {
        this.fragment = absExam1Or4Fragment;
    }

    @Override // com.quameto.ui.views.OnPositionClickListener
    public void onClick(ButtonPosition buttonPosition) {
        Intent intent;
        switch (buttonPosition) {
            case LEFT_TOP:
                // LEFT_TOP records two events: one through the fragment's writeToStatistical with
                // the flag true, and one through StatisticsManager. It then starts the
                // random-practice screen from mContext itself.
                this.fragment.writeToStatistical("OneAdapter_random", true);
                StatisticsManager.onEvent(this.fragment.mContext, "AbsExam1Or4Fragment", "random");
                UserPrefs.setTitleText(this.fragment.mContext, this.fragment.mContext.getString(R.string.str_random));
                intent = new Intent(this.fragment.mContext, ExericeRandomActivity.class);
                this.fragment.mContext.startActivity(intent);
                return;
            case RIGHT_TOP:
                // The mCarType threshold picks the screen. A value of 4 or more opens chapter
                // practice and records a statistic. Any lower value, for example 3, opens
                // SpecialActivity and records no statistic.
                if (this.fragment.mCarType >= 4) {
                    this.fragment.writeToStatistical("OneAdapter_chapter", true);
                    UserPrefs.setTitleText(this.fragment.mContext, this.fragment.getString(R.string.str_zhangjie));
                    intent = new Intent(this.fragment.mContext, ChapterQuestionActivity.class);
                    this.fragment.startActivity(intent);
                    return;
                }
                UserPrefs.setTitleText(this.fragment.mContext, this.fragment.getString(R.string.str_special));
                intent = new Intent(this.fragment.mContext, SpecialActivity.class);
                this.fragment.startActivity(intent);
                return;
            case RIGHT_BOTTOM:
                this.fragment.writeToStatistical("OneAdapter_myremove", false);
                UserPrefs.setTitleText(this.fragment.mContext, this.fragment.getString(R.string.remove_colled));
                // This intent is built from getActivity() rather than mContext. If the fragment is
                // detached at that moment, the context passed here is null.
                intent = new Intent(this.fragment.getActivity(), CollectionAndRemoveActivity.class);
                this.fragment.startActivity(intent);
                return;
            case LEFT_BOTTOM:
                // The statistics key is chosen in this order. An advanced car type wins over
                // mKemuType. Otherwise kemu 1 gives the One key, and any other kemu value, such as
                // 4 or 2, gives the Four key. Mode 2 of the order dialog follows in every case.
                if (AppHelper.isAdvancedCarType(this.fragment.mContext)) {
                    this.fragment.writeToStatistical("ZGZAdapter_beiti", false);
                } else if (this.fragment.mKemuType == 1) {
                    this.fragment.writeToStatistical("OneAdapter_beiti", false);
                } else {
                    this.fragment.writeToStatistical("FourAdapter_beiti", false);
                }
                this.fragment.showChoiceOrderDialog(2);
                return;
            case BIG_BUTTON:
                // Only kemu 1 and 4 log an event. Any other value logs nothing, but still falls
                // through to the order dialog in mode 1.
                switch (this.fragment.mKemuType) {
                    case 1:
                        StatisticsManager.onEvent(this.fragment.mContext, "OneAdapter_order ", false);
                        break;
                    case 4:
                        StatisticsManager.onEvent(this.fragment.mContext, "FourAdapter_order", false);
                        break;
                }
                this.fragment.showChoiceOrderDialog(1);
                return;
            // Positions not listed above are ignored.
            default:
                return;
        }
    }
}
