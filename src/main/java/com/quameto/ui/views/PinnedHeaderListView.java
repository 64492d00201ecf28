/*
 * Draws a sectioned list with the current section's header painted over the top rows. Every scroll
 * callback runs updatePinnedHeader. It asks the SectionedHeaderAdapter for the first visible row's
 * section, builds or reuses that section's header view, measures and lays it out by hand, and
 * works out how far the next section's header pushes it up. dispatchDraw then paints that detached
 * view over the children at that offset. Scroll listeners set by callers are kept aside and
 * forwarded, so the list stays its own scroll listener.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView over a SectionedHeaderAdapter that keeps the header of the section at the top
 * pinned while its rows scroll by; the next section's header pushes it away.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Null when the adapter is not a SectionedHeaderAdapter, which turns pinning off.
     */
    private SectionedHeaderAdapter sectionedAdapter;
    private OnScrollListener userScrollListener;
    /**
     * Header view drawn in dispatchDraw; it is never added as a child, so it is measured and laid
     * out here.
     */
    private View pinnedHeader;
    /**
     * -1 means nothing is pinned yet; together with pinnedViewType it decides whether the header
     * must be rebuilt.
     */
    private int pinnedSection = -1;
    private int pinnedViewType = -1;
    /**
     * Vertical shift of the pinned header: zero, or negative while the next section header pushes
     * it up.
     */
    private float pinnedOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Registers through super, because the override below only stores the caller's listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /**
     * Drops the old header and section, so the next scroll builds a header from the new adapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionedAdapter = adapter instanceof SectionedHeaderAdapter ? (SectionedHeaderAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    /**
     * Stores the listener instead of registering it, so this view keeps receiving scrolls; both
     * callbacks forward to it first.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    /**
     * Row taps reported by section and position in section (see EmptyViewHolder).
     */
    public void setMyOnItemClickListener(EmptyViewHolder listener) {
        super.setOnItemClickListener(listener);
    }

    /**
     * Row taps reported by their position in the adapter (list header views not counted).
     */
    public void setMyOnItemClickListener(final EmptyViewHolder.OnItemClickListener listener) {
        super.setOnItemClickListener(new EmptyViewHolder() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
                // Taps on list header views give negative positions and are dropped, as are
                // positions past the adapter's count.
                int position = rawPosition - getHeaderViewsCount();
                if (listener != null && sectionedAdapter != null
                        && position >= 0 && position < sectionedAdapter.getCount()) {
                    listener.onItemClick(this, position);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        updatePinnedHeader(firstVisibleItem, visibleItemCount);
    }

    private void updatePinnedHeader(int firstVisibleItem, int visibleItemCount) {
        // Adapter position of the first visible row; it is negative while a list header view is at
        // the top, which clears the pinned header.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (sectionedAdapter == null || sectionedAdapter.getCount() == 0 || position < 0) {
            pinnedHeader = null;
            return;
        }
        int section = sectionedAdapter.getSectionIndex(position);
        int viewType = sectionedAdapter.getSectionViewType(section);
        // Rebuilds only when the section or its view type changes; the old view is offered for
        // reuse only when the view type matches.
        if (pinnedHeader == null || section != pinnedSection || viewType != pinnedViewType) {
            pinnedHeader = sectionedAdapter.getSectionView(section,
                    viewType == pinnedViewType ? pinnedHeader : null, this);
            pinnedSection = section;
            pinnedViewType = viewType;
            measureHeader();
        }
        pinnedOffset = 0;
        // Starts at 1 because child 0 is the first visible row; getChildAt(i) is the view at
        // position + i. Only the first section header below is looked at.
        for (int i = 1; i < visibleItemCount; i++) {
            int next = position + i;
            if (next < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(next)) {
                View nextHeader = getChildAt(i);
                // Example: a pinned header 40 px tall and a next header whose top is at 25 px give
                // an offset of 25 - 40 = -15, so the pinned header is drawn 15 px higher and the
                // two headers touch.
                if (nextHeader != null && nextHeader.getTop() < pinnedHeader.getMeasuredHeight()) {
                    pinnedOffset = nextHeader.getTop() - pinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    private void measureHeader() {
        // Width is exactly the list's inner width, and height is unconstrained so the header takes
        // its natural height. Laying it out at 0,0 gives it its size, since it has no parent to do
        // that.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedHeader.measure(widthSpec, heightSpec);
        pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
    }

    /**
     * Drawn after the children so it covers them, and clipped to its own height after the shift.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A header measured at zero height draws nothing.
        if (pinnedHeader != null && pinnedHeader.getMeasuredHeight() > 0) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), pinnedOffset);
            canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
