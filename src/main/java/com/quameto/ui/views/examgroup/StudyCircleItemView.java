/*
 * Reuses all of CircleItemView's binding and click handling, but its getLayoutId override inflates
 * my_study_note_item_no_imgs instead.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.util.AttributeSet;

import com.quameto.R;

public class StudyCircleItemView extends CircleItemView {
    public StudyCircleItemView(Context context) {
        super(context);
    }

    public StudyCircleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_study_note_item_no_imgs;
    }

}
