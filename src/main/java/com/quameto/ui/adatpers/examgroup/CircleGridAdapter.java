/*
 * Lays out circle items in a two-column grid on top of a list adapter, where each list row is a
 * horizontal LinearLayout holding two CircleItemView2 cells. getCount turns the item count into a
 * row count, and getView maps the row position and column index back to an item index, hiding
 * cells past the last item. The two show flags are kept in fields and pushed into every cell each
 * time it is bound, after its data.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.BaseCircleAdapter;
import com.quameto.ui.views.examgroup.CircleItemView2;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.List;

public class CircleGridAdapter extends BaseCircleAdapter {

    private Context context;
    private boolean showNumber = false;
    private boolean showFlower = false;


    public CircleGridAdapter(Context context, List<CircleItemInfo> data, boolean showNumber, boolean showFlower) {
        super(context, data);
        this.context = context;
        setShowNumber2(showNumber);
        setShowFlower2(showFlower);

    }

    private int getColumnGap() {
        return DeviceUtil.dip2px(context, 10);
    }

    private void layoutItemView(ViewGroup parent, View item) {

        // The parent width minus three gaps (one before each column and one after the last) is
        // split between the two columns, and the height follows from the 0.7 ratio. For a 1080 px
        // parent and a 30 px gap that is (1080 - 90) / 2 = 495 px wide and 495 / 0.7 = 707 px
        // tall. Sizes are fixed when a row is built, so reused rows keep them.
        int itemWidth = (parent.getWidth() - (getColumnCount() + 1) * getColumnGap())
                / getColumnCount();
        int itemHeight = (int) (itemWidth / getAspectRatio());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        // Each cell gets the column gap on its left and the outer margin on top, with nothing on
        // the right or bottom.
        params.setMargins(getColumnGap(), getOuterMargin(), 0, 0);
        item.setLayoutParams(params);
    }

    private int getOuterMargin() {
        return DeviceUtil.dip2px(context, 20);
    }

    private int getColumnCount() {
        return 2;
    }

    private float getAspectRatio() {
        return (float) 0.7;
    }

    /**
     * The position is not used, so every cell is a plain CircleItemView2, whichever path creates
     * it.
     */
    protected CircleItemView2 createItemView(Context context, int position) {
        return new CircleItemView2(context);
    }

    public void setShowNumber2(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public void setShowFlower2(boolean showFlower) {
        this.showFlower = showFlower;
    }


    private void bindItem(int position, View parent) {
        CircleItemInfo info = (CircleItemInfo) getItem(position);
        if (info != null) {
            ((CircleItemView2) parent).bindData(info);
            ((CircleItemView2) parent).setShowNumber(showNumber);
            ((CircleItemView2) parent).setShowFlower(showFlower);
        }
    }


    @Override
    protected View createView(Context context, int position) {
        return createItemView(context, position);
    }

    @Override
    public int getCount() {
        // The row count is the item count divided by the column count and rounded up, so 5 items
        // give 2 + 1 = 3 rows.
        return super.getCount() / getColumnCount() + (super.getCount() % getColumnCount() > 0 ? 1 : 0);
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        final View content;
        final View[] children;
        int columnCount = getColumnCount();
        if (contentView == null) {
            content = new LinearLayout(context);
            ((LinearLayout) content).setOrientation(LinearLayout.HORIZONTAL);
            children = new View[columnCount];
            for (int i = 0; i < columnCount; i++) {
                children[i] = createItemView(context, position);
                layoutItemView(parent, children[i]);
                ((LinearLayout) content).addView(children[i]);
            }
            // The cell array is stored on the row so a recycled row can reach its cells without
            // searching.
            content.setTag(children);
        } else {
            content = contentView;
            children = (View[]) content.getTag();
        }

        for (int i = 0; i < columnCount; i++) {
            // Cell i of row p shows item 2p + i. With 5 items, row 2 shows item 4 and hides its
            // second cell, since index 5 is past the end.
            if (columnCount * position + i < super.getCount()) {
                children[i].setVisibility(View.VISIBLE);
                bindItem(columnCount * position + i, children[i]);
            } else {
                children[i].setVisibility(View.GONE);
            }
        }

        return content;
    }
}
