/*
 * Hosts CoachMineCenterFragment inside fragment_content, titled with the coach-center label; all
 * content comes from that fragment.
 */
package com.quameto.ui.activitys.account.coach;

import com.quameto.BaseActivity;
import com.quameto.R;

public class CoachMineCenterActivity extends BaseActivity {
    @Override
    protected void afterOnCreate() {
        // replace swaps out whatever fragment is already in the container instead of adding
        // another one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, new CoachMineCenterFragment()).commit();

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_coach_mine_center;
    }

    @Override
    protected String getSubTitle() {
        return "我是教练";
    }
}
