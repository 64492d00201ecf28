/*
 * Supplies question reply views to its base adapter, building each view in code and passing it the
 * self flag and detail parameters given at construction.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;

import com.quameto.common.data.request.DetailParams;
import com.quameto.ui.views.QuestionReplyView;

public class DetailAdapter extends BaseCircleAdapter {

    /**
     * Passed unchanged to each created view, together with detailParams.
     */
    private boolean isSelf;
    private DetailParams detailParams;

    public DetailAdapter(Context context, boolean isSelf, DetailParams detailParams) {
        super(context);
        this.isSelf = isSelf;
        this.detailParams = detailParams;
    }

    protected QuestionReplyView createDetailView(Context context, int position) {
        QuestionReplyView detailView = new QuestionReplyView(context);
        detailView.setIsSelf(isSelf);
        detailView.setDetailParams(detailParams);
        return detailView;
    }

    @Override
    protected View createView(Context context, int position) {
        return createDetailView(context, position);
    }
}
