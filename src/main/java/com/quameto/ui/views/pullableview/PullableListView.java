package com.quameto.ui.views.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The list inside a PullToRefreshLayout. While setHasMore(true) is in force, a footer row offers
 * the next page; scrolling to it (or tapping it) asks the parent layout to load more.
 */
public class PullableListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    private final LinearLayout footerView;
    private final TextView footerText;
    private OnScrollListener userScrollListener;
    private boolean hasMore;
    private boolean loading;

    public PullableListView(Context context) {
        this(context, null);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setTextColor(Color.GRAY);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        footerText.setPadding(0, padding, 0, padding);
        footerText.setVisibility(GONE);
        footerView.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(this);
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    /**
     * Whether a next page exists; false hides the load-more row. Also ends a running load.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        footerText.setText("加载更多");
        footerText.setVisibility(hasMore ? VISIBLE : GONE);
    }

    /**
     * Ends a running load; the footer offers the next page again if there is one.
     */
    void finishLoading() {
        if (loading) {
            setHasMore(hasMore);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    /**
     * Shows emptyView in place of the list while the adapter is empty; a view without a parent
     * is put into the surrounding layout.
     */
    @Override
    public void setEmptyView(View emptyView) {
        if (emptyView != null && emptyView.getParent() == null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        super.setEmptyView(emptyView);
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
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (rows > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    private void loadMore() {
        if (!hasMore || loading || !(getParent() instanceof PullToRefreshLayout)) {
            return;
        }
        PullToRefreshLayout layout = (PullToRefreshLayout) getParent();
        if (layout.isRefreshing()) {
            return;
        }
        loading = true;
        footerText.setText("正在加载...");
        layout.notifyLoadMore();
    }
}
