/*
 * Stores the radio group's choice on the activity as the string "male" or "female".
 */
package com.quameto.ui.activitys;

import android.widget.RadioGroup;

import com.quameto.R;

/**
 * 性别选择.
 */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener{

    final BuyCarWishActivity activity;
    
    
    GenderCheckListener(BuyCarWishActivity host) {
        activity = host;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.male_radiobutton:
                activity.genders = "male";
                break;
            case R.id.female_radiobutton:
                activity.genders = "female";
                break;
            // Any other id, including the -1 that RadioGroup reports when the selection is
            // cleared, resets genders to the empty string.
            default:
                activity.genders = "";
                break;
        }
    }
}
