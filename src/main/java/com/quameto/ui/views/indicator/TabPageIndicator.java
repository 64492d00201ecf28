/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager installs this view as the
 * pager's page change listener and builds one tab per adapter page, titled by getPageTitle. Both a
 * tab tap and a page change end in setCurrentItem, which records the index, marks the matching tab
 * selected and posts a scroll that centres it. Other listeners are reached only through the
 * forwarding listener field, and onMeasure sets mMaxTabWidth for TabView to read.
 */
package com.quameto.ui.views.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrolling row of text tabs, one per page of a ViewPager (titles from the adapter's
 * getPageTitle). Tapping a tab shows its page; the selected page's tab is highlighted and scrolled
 * into the middle. Tabs are at most mMaxTabWidth wide when there are more than two.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The selected state is listed first, so selected tabs take the first colour; the empty set
     * matches every other tab.
     */
    private static final int[][] TEXT_STATES = {{android.R.attr.state_selected}, {}};
    private static final int[] TEXT_COLORS = {0xff1f9bfa, 0xff666666};

    /** Read by TabView; 0 means no limit. */
    int mMaxTabWidth;

    private final LinearLayout tabLayout;
    /**
     * When the tapped tab is already current, the pager reports no page change, so setCurrentItem
     * is called directly to refresh the highlight and scroll.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TabView tab = (TabView) view;
            int oldSelected = viewPager.getCurrentItem();
            int newSelected = tab.getTabIndex();
            viewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected) {
                setCurrentItem(newSelected);
            }
        }
    };
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;
    private Runnable tabSelector;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under an exact width the tab row is stretched to fill it, so the weighted tabs share
        // that width.
        boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        int childCount = tabLayout.getChildCount();
        // With more than two tabs each tab may take 40% of the width, e.g. 400 of 1000 pixels;
        // with two tabs each may take half. With one tab or an unspecified width the value is -1.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            mMaxTabWidth = -1;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void animateToTab(final int position) {
        // Out-of-range positions, such as any position in an empty row, do nothing.
        final View tabView = tabLayout.getChildAt(position);
        if (tabView == null) {
            return;
        }
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
        // Posted so tab positions come from a finished layout; a newer request cancels a pending
        // one. The scroll puts the tab's centre at the view's centre, e.g. a 200-pixel tab at left
        // 600 in a 500-pixel view scrolls to 450.
        tabSelector = new Runnable() {
            public void run() {
                int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                tabSelector = null;
            }
        };
        post(tabSelector);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending centring scroll so it does not run on a detached view.
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
    }

    private void addTab(int index, CharSequence text) {
        TabView tabView = new TabView(this, getContext());
        tabView.tabIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setText(text);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine(true);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tabView.setTextColor(new ColorStateList(TEXT_STATES, TEXT_COLORS));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        tabView.setPadding(padding, 0, padding, 0);
        // Zero width with weight 1 makes the tabs split the space evenly when the row is
        // stretched.
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    /**
     * Follows view's pages from now on; call after view has its adapter.
     */
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing; before a different pager is bound, the old one
        // loses this listener.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Removes every tab and builds the row again, so tab indexes match adapter positions. A
        // null title becomes an empty tab text.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        if (selectedIndex > count) {
            selectedIndex = count - 1;
        }
        // Reselects the pager's current page so the highlight survives the rebuild.
        setCurrentItem(viewPager.getCurrentItem());
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Also moves the pager, so this one call switches page and tab together. It throws until
        // setViewPager has run.
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabLayout.getChildAt(i);
            boolean isSelected = i == item;
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
            }
        }
    }

    /**
     * The pager's own page listener is this indicator; other listeners go here.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }
}
