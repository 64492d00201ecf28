/*
 * Keeps TouBaoActivity.mSex in step with the sex radio group: "M" when the checked id is the man
 * button, and "F" for any other id, including -1 when the selection is cleared.
 */
package com.quameto.ui.activitys.insurance;

import android.widget.RadioGroup;

class SexCheckedListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    SexCheckedListener(TouBaoActivity toubaoactivity)
    {
        activity = toubaoactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        if (i == activity.mRBMan.getId())
            activity.mSex = "M";
        else
            activity.mSex = "F";
    }

    final TouBaoActivity activity;
}
