package com.quameto.ui.views.pullrefesh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that can be pulled to refresh (see PullRefreshBase). The grid takes the
 * numColumns, spacing and stretch attributes given to this view in XML.
 */
public class PullToRefreshGridView extends PullRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = attrs == null ? new GridView(context) : new GridView(context, attrs);
        gridView.setId(android.R.id.list);
        // background and padding stay on the frame
        gridView.setBackground(null);
        gridView.setPadding(0, 0, 0, 0);
        return gridView;
    }
}
