/*
 * Turns a press on one position of a button panel into navigation for AbsExam1Or4Fragment. The
 * target depends on the fragment's mCarType and mKemuType. A car type of 4 or more swaps the
 * LEFT_TOP and LEFT_BOTTOM targets: they go to error practice and the drive-fund screen instead of
 * the VIP pages and PK. The drive-fund and VIP paths are gated on AccountManager login. A
 * logged-out user is sent to the login screen and the requested page is never opened. Every branch
 * ends the method, so no code runs after the outer switch.
 */
package com.quameto.ui.fragment;

import android.content.Intent;

import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.drivefund.DriveFundActivity;
import com.quameto.ui.activitys.exam.ExamStatisticsAndRankActivity;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.ui.activitys.exercise.ExerciseErrorUndoActivity;
import com.quameto.ui.activitys.exercise.record.ErrorQuestionActivity;
import com.quameto.ui.activitys.jiakaopk.PKHomeActivity;
import com.quameto.ui.activitys.vip.VIPActivity;
import com.quameto.ui.activitys.vip.VIPExeedLimitActivity;
import com.quameto.ui.activitys.vip.VIPNotOpenActivity;
import com.quameto.ui.views.ButtonPosition;
import com.quameto.ui.views.OnPositionClickListener;
import com.quameto.account.AccountManager;

class Exam1Or4TopClickListener implements OnPositionClickListener {
    final AbsExam1Or4Fragment fragment;

    Exam1Or4TopClickListener(AbsExam1Or4Fragment absExam1Or4Fragment) {
        this.fragment = absExam1Or4Fragment;
    }

    @Override // com.quameto.ui.views.OnPositionClickListener
    public void onClick(ButtonPosition buttonPosition) {
        switch (buttonPosition) {
            case BIG_BUTTON:
                // The test entry logs a key only for kemu 1 or 4. ReadyToTestActivity opens for
                // every kemu value.
                switch (this.fragment.mKemuType) {
                    case 1:
                        StatisticsManager.onEvent(this.fragment.mContext, "OneAdapter_test ", false);
                        break;
                    case 4:
                        StatisticsManager.onEvent(this.fragment.mContext, "FourAdapter_test ", false);
                        break;
                    default:
                        break;
                }
                this.fragment.mContext.startActivity(new Intent(this.fragment.mContext, ReadyToTestActivity.class));
                break;
            case LEFT_BOTTOM:
                // For car type 4 or more, the title is stored before the login check. A logged-out
                // user therefore leaves the title set while being sent to login instead of
                // DriveFundActivity.
                if (this.fragment.mCarType >= 4) {
                    UserPrefs.setTitleText(this.fragment.mContext, "学车基金");
                    if (!AccountManager.getInstance(this.fragment.mContext).isLoggedIn()) {
                        AccountManager.getInstance(this.fragment.mContext).startLoginActivity();
                        break;
                    }
                    Intent intent = new Intent(this.fragment.mContext, DriveFundActivity.class);
                    this.fragment.mContext.startActivity(intent);
                    break;
                }
                // Kemu 1 picks the One key. Every other value, not only 4, picks the Four key
                // before PKHomeActivity is opened.
                if (this.fragment.mKemuType == 1) {
                    this.fragment.writeToStatistical("OneAdapter_PK", false);
                } else {
                    this.fragment.writeToStatistical("FourAdapter_PK", false);
                }
                this.fragment.mContext.startActivity(new Intent(this.fragment.getActivity(), PKHomeActivity.class));
                break;
            case LEFT_TOP:
                // For car type 4 or more, this opens ExerciseErrorUndoActivity with the integer
                // extra "type" set to 1. The title is taken from a raw resource id.
                if (this.fragment.mCarType >= 4) {
                    UserPrefs.setTitleText(this.fragment.mContext, this.fragment.getString(2131100217));
                    Intent intent = new Intent(this.fragment.getActivity(), ExerciseErrorUndoActivity.class);
                    intent.putExtra("type", 1);
                    this.fragment.startActivity(intent);
                    break;
                }
                switch (this.fragment.mKemuType) {
                    case 1:
                        StatisticsManager.onEvent(this.fragment.mContext, "OneAdapter_VIP", false);
                        break;
                    case 4:
                        StatisticsManager.onEvent(this.fragment.mContext, "FourAdapter_VIP", false);
                        break;
                    default:
                        break;
                }
                // This login gate runs after the VIP statistic is logged. So a logged-out user
                // still produces the event but only reaches the login screen.
                if (!AccountManager.getInstance(this.fragment.mContext).isLoggedIn()) {
                    AccountManager.getInstance(this.fragment.mContext).startLoginActivity();
                    break;
                }
                // Open the VIP page that matches the user's VIP status
                switch (AccountManager.getInstance(this.fragment.mContext).getUserPoints()) {
                    // The value from getUserPoints picks the page: 0 gives the not-open page, 1
                    // the VIP page and 3 the limit-exceeded page. Any other value, for example 2,
                    // opens nothing. These returns end the method just as a break would.
                    case 0:
                        this.fragment.mContext.startActivity(new Intent(this.fragment.mContext, VIPNotOpenActivity.class));
                        return;
                    case 1:
                        this.fragment.mContext.startActivity(new Intent(this.fragment.mContext, VIPActivity.class));
                        return;
                    case 3:
                        this.fragment.mContext.startActivity(new Intent(this.fragment.mContext, VIPExeedLimitActivity.class));
                        return;
                    default:
                        return;
                }
            // This branch does not depend on car type or kemu type. It logs, stores a resource
            // title and opens ErrorQuestionActivity.
            case RIGHT_TOP:
                this.fragment.writeToStatistical("OneAdapter_myerror", false);
                UserPrefs.setTitleText(this.fragment.mContext, this.fragment.mContext.getString(2131099694));
                this.fragment.mContext.startActivity(new Intent(this.fragment.mContext, ErrorQuestionActivity.class));
                break;
            case RIGHT_BOTTOM: {
                // The intent is created empty and its target is set afterwards. It carries the
                // current mKemuType under the key "kemutype". The target class is set from
                // getActivity(), while the launch goes through mContext.
                Intent intent = new Intent();
                intent.putExtra("kemutype", this.fragment.mKemuType);
                intent.setClass(this.fragment.getActivity(), ExamStatisticsAndRankActivity.class);
                this.fragment.mContext.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
