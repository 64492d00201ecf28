/*
 * Click listener that holds the apply school fragment; its onClick takes no action on a click.
 */
package com.quameto.ui.fragment;

import android.view.View;

class SchoolApplyClickListener implements View.OnClickListener {
    final ApplySchoolFragment fragment;

    SchoolApplyClickListener(ApplySchoolFragment fragment) {
        this.fragment = fragment;
    }

    
    @Override
    public void onClick(View view) {
    }
        
}
