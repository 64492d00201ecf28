/*
 * A CircleListAdapter that passes its style value straight to the base constructor.
 */
package com.quameto.ui.adatpers.examgroup;

import com.quameto.ui.adatpers.base.CircleListAdapter;

public class ExamGroupItemAdapter extends CircleListAdapter {

    public ExamGroupItemAdapter(int style) {
        super(style);
    }
}
