/*
 * Tab label whose width is capped by its indicator's mMaxTabWidth during measurement; its index is
 * read back through getTabIndex.
 */
package com.quameto.ui.views.indicator;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quameto.R;

class TabView extends TextView {

    int tabIndex;

    final TabPageIndicator indicator;

    public TabView(TabPageIndicator tabpageindicator, Context context) {
    super(context, null, R.attr.vpiTabPageIndicatorStyle);
    indicator = tabpageindicator;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public void onMeasure(int i, int j) {
    super.onMeasure(i, j);

    // Re-measure with a capped width when the tab is wider than the indicator allows
    if (indicator.mMaxTabWidth > 0 && getMeasuredWidth() > indicator.mMaxTabWidth) {
        // The width becomes exactly the cap while the height spec is kept, so a cap of 200 and a
        // measured width of 260 yield 200. A cap of zero or less turns capping off.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(indicator.mMaxTabWidth,
                        View.MeasureSpec.EXACTLY), j);
        return;
    } else {
        return;
    }
    }
}
