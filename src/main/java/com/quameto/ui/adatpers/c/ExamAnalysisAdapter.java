/*
 * Supplies BaseCircleAdapter with item views inflated from the examanalysis_item layout, making a
 * new view on every request.
 */
package com.quameto.ui.adatpers.c;

import android.content.Context;
import android.view.View;

import com.quameto.R;
import com.quameto.ui.adatpers.BaseCircleAdapter;
import com.quameto.ui.views.ExamAnalysisItemView;

import java.util.List;

public class ExamAnalysisAdapter extends BaseCircleAdapter {
    public ExamAnalysisAdapter(Context context, List data) {
        super(context, data);
    }

    protected ExamAnalysisItemView createItemView(Context context, int position) {
        // The cast needs that layout's root to be an ExamAnalysisItemView, and the position is not
        // used.
        return (ExamAnalysisItemView) View.inflate(context, R.layout.examanalysis_item, null);
    }

    @Override
    protected View createView(Context context, int i) {
        return createItemView(context, i);
    }
}
