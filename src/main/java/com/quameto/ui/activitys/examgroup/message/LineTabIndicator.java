/*
 * A horizontally scrolling tab strip kept in step with a ViewPager. The constructor reads styled
 * attributes and adds one horizontal LinearLayout, 50dp high, as the scroll view's only child.
 * setViewPager installs a PageChangeListener and calls populateTabs, which adds one TabView per
 * adapter page, titled by getPageTitle, with a TabClickListener on each. onDraw paints the strip's
 * lines from selectedPosition and positionOffset. setViewPager must be called before populateTabs
 * or setCurrentItem, because both read viewPager.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quameto.R;

public class LineTabIndicator extends HorizontalScrollView {

    LinearLayout tabContainer;

    public ViewPager.OnPageChangeListener pageChangeListener;

    ViewPager viewPager;

    /**
     * Set only in populateTabs; while it is 0, onDraw and scrollToChild do nothing, so nothing is
     * drawn before a pager is attached.
     */
    private int tabCount;

    /**
     * Index of the tab the indicator starts from; onDraw reads it together with positionOffset.
     */
    int selectedPosition = 0;

    /**
     * Fraction of the way from selectedPosition toward the next tab; values above 0 make onDraw
     * slide the indicator.
     */
    float positionOffset = 0;

    private Paint mBottomLinePaint;

    private Paint underlinePaint;

    private Paint dividerPaint;

    private boolean expandEnabled = true;

    private boolean dividerEnabled = false;

    private boolean indicatorOnTop = false;

    private int indicatorColor;

    private int underlineColor;

    private int dividerColor;

    private int selectedTextColor;

    private int unselectedTextColor;

    float textSize;

    private float indicatorHeight;

    private float underlineHeight;

    private int dividerPadding;

    private int tabPadding;

    private int dividerWidth;

    private int mBottomLineHeight;

    private int mBottomLineColor;

    private boolean mBottomLineEnabled;

    OnTabReselectedListener tabReselectedListener;

    boolean viewPagerScrollWithAnimation = true;

    /**
     * Pixels subtracted from a tab's left edge in scrollToChild, so the target tab is not pressed
     * flush against the strip's left side.
     */
    private int scrollOffset = 52;

    /**
     * Last scroll position requested, kept so that scrollToChild skips a scrollTo that would not
     * move the strip.
     */
    private int lastScrollX = 0;

    public LineTabIndicator(Context context) {
        this(context, null);
    }

    public LineTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The indices passed to each getter below are positions in the LineTabIndicator styleable,
        // and the second argument is the value used when that attribute is absent. Default
        // dimensions are taken as raw pixels, so textSize falls back to 16px, not 16sp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabIndicator);
        indicatorColor = typedArray.getColor(0, 0xFF6CB443);
        underlineColor = typedArray.getColor(1, 0xFFFFFFFF);
        dividerColor = typedArray.getColor(2, 0x1A000000);
        selectedTextColor = typedArray.getColor(3, 0xFF52B800);
        unselectedTextColor = typedArray.getColor(4, 0xFF808080);
        expandEnabled = typedArray.getBoolean(14, true);
        dividerEnabled = typedArray.getBoolean(12, false);
        indicatorOnTop = typedArray.getBoolean(13, false);
        viewPagerScrollWithAnimation = typedArray.getBoolean(11, true);
        textSize = typedArray.getDimension(5, 16);
        indicatorHeight = typedArray.getDimension(6, 1.5f);
        underlineHeight = typedArray.getDimension(7, 1f);
        dividerPadding = typedArray.getDimensionPixelSize(8, 12);
        tabPadding = typedArray.getDimensionPixelSize(9, 24);
        dividerWidth = typedArray.getDimensionPixelSize(10, 1);
        mBottomLineHeight = typedArray.getDimensionPixelSize(17, 2);
        mBottomLineColor = typedArray.getColor(16, 0x55000000);
        mBottomLineEnabled = typedArray.getBoolean(15,true);

        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // first.
        typedArray.recycle();

        // Stretches tabContainer to the scroll view's width, so weighted tabs can fill the screen
        // when their total width is smaller.
        setFillViewport(true);
        setWillNotDraw(false);  // 使得viewgroup调用onDraw()方法

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Converts 50dp to pixels for the container height; at a density of 2.0 this gives 100px.
        int tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics);
        frameLayoutParams.height = tabHeight;
        tabContainer.setLayoutParams(frameLayoutParams);
        addView(tabContainer);

        mBottomLinePaint = new Paint();
        mBottomLinePaint.setAntiAlias(true);
        mBottomLinePaint.setStyle(Paint.Style.FILL);

        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * Walks every child of tabContainer, not tabCount, marking only the child at position as
     * selected and giving it selectedTextColor. Every child must be a TabView for the cast to
     * hold.
     */
    final void updateSelectedTab(int position) {
        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabContainer.getChildAt(i);
            boolean isSelected = (i == position);
            tabContainer.getChildAt(i).setSelected(isSelected);
            if (isSelected) {
                ((TabView) child).getTextView().setTextColor(selectedTextColor);
            } else {
                ((TabView) child).getTextView().setTextColor(unselectedTextColor);
            }
        }
    }

    /**
     * Scrolls so that the tab at position, shifted by offset, is in view. Example: a tab whose
     * left edge is 300 at position 2 with offset 0 gives 300 - 52 = 248. Position 0 with offset 0
     * skips the subtraction, so the first tab scrolls to 0.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private void addTab(final int position, String title) {
        TabView tab = new TabView(this, getContext());
        tab.getTextView().setText(title);
        tab.setFocusable(true);
        // The listener captures this tab's index, so tabs must be added in adapter order.
        tab.setOnClickListener(new TabClickListener(this, position));

        // With expand on, every tab gets weight 1 and zero width, so tabs share the width equally.
        // With it off, each tab wraps its text plus tabPadding on both sides. Changing
        // expandEnabled only affects tabs built by the next populateTabs.
        if (!expandEnabled) {
            tab.setPadding(tabPadding, 0, tabPadding, 0);
        }
        LinearLayout.LayoutParams layoutParams = expandEnabled
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tabContainer.addView(tab, position, layoutParams);
    }

    private void resetTabColors() {
        int tabCount = this.tabCount;
        for (int i = 0; i < tabCount; i++) {
            tabContainer.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }

        // Reads the pager's current item, so tab selection follows the pager even after a rebuild.
        updateSelectedTab(viewPager.getCurrentItem());
    }

    /**
     * Rebuilds every tab from the adapter. The adapter must be set, and each page must return a
     * title, because toString is called on it.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence tabTitle = viewPager.getAdapter().getPageTitle(i);
            addTab(i, tabTitle.toString());
        }
        resetTabColors();
    }

    public boolean getViewPagerScrollWithAnimation() {
        return viewPagerScrollWithAnimation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // 画底部的分隔线
        if (mBottomLineEnabled) {
            mBottomLinePaint.setColor(mBottomLineColor);
            // A bottom line height of 1 is drawn 2px tall. For example, with a height of 100 and
            // the default height of 2, the rectangle spans y 98 to 100.
            float y = getHeight() - (mBottomLineHeight == 1 ? 2 : mBottomLineHeight);
            canvas.drawRect(0, y, getWidth(), getHeight(), mBottomLinePaint);
        }

        // 画满屏的细线
        underlinePaint.setColor(underlineColor);
        if (indicatorOnTop) {
            // The underline spans the full tabContainer width, not just the visible width, so it
            // stays continuous while the strip scrolls.
            canvas.drawRect(0, 0, tabContainer.getWidth(), underlineHeight, underlinePaint);
        } else {
            canvas.drawRect(0, height - underlineHeight, tabContainer.getWidth(), height, underlinePaint);
        }

        // 画指示的滑动滑块
        underlinePaint.setColor(indicatorColor);
        View currentTab = tabContainer.getChildAt(selectedPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Linear interpolation toward the next tab. Example: the current tab spans 0–200, the next
        // spans 200–400, and positionOffset is 0.25, giving an indicator from 50 to 250. On the
        // last tab there is no next tab, so it stays put.
        if (positionOffset > 0f && selectedPosition < tabCount - 1) {
            View nextTab = tabContainer.getChildAt(selectedPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }
        if (indicatorOnTop) {
            canvas.drawRect(lineLeft, 0, lineRight, indicatorHeight, underlinePaint);
        } else {
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, underlinePaint);
        }

        // 画<item>之间的分隔线
        if (dividerEnabled) {
            dividerPaint.setColor(dividerColor);
            // Draws tabCount - 1 dividers, one at each tab's right edge except the last, inset by
            // dividerPadding at the top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    public void setCurrentItem(int currentPosition) {
        // Only moves the pager; the strip's own state changes come from the pager's listener.
        viewPager.setCurrentItem(currentPosition, viewPagerScrollWithAnimation);
    }

    /**
     * None of these setters invalidate the view, so the change shows on the next redraw (or, for
     * expand, the next populateTabs).
     */
    public void setEnableDivider(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public void setEnableExpand(boolean expandEnabled) {
        this.expandEnabled = expandEnabled;
    }

    /*
     * 让指示线在上面
     */
    public void setIndicatorOnTop(boolean indicatorOnTop) {
        this.indicatorOnTop = indicatorOnTop;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.tabReselectedListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // The adapter check comes before the listener is installed, so a pager without an adapter
        // never gets this strip's listener.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Replaces any listener already set on the pager; callers wanting page events register
        // through setOnPageChangeListener instead.
        pager.setOnPageChangeListener(new PageChangeListener(this));
        populateTabs();

    }

    public void setViewPagerScrollWithAnimation(boolean animate) {
        viewPagerScrollWithAnimation = animate;
    }
}
