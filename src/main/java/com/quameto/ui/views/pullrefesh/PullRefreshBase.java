/*
 * Wraps a subclass-made scrollable view with a header and a footer indicator and lets the user
 * drag either end past its edge to start a refresh. onInterceptTouchEvent claims a drag once it
 * passes touch slop toward an end that the mode allows and that the content can no longer scroll
 * toward. onTouchEvent then turns finger travel into a signed offset and a state, and the release
 * either starts a refresh or animates back. applyOffset alone moves the children, and state,
 * offset, pullingFromStart and dragging are shared by the touch, animation and completion paths.
 * onRefreshComplete closes the indicator so pulls are accepted again.
 */
package com.quameto.ui.views.pullrefesh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A frame around a scrollable view (getRefreshableView()) whose top and/or bottom end can be
 * pulled to refresh, as set by setMode. Pulling past the height of the indicator and releasing
 * starts a refresh: the indicator stays open and the listeners are told; onRefreshComplete()
 * closes it again.
 */
public abstract class PullRefreshBase<T extends View> extends FrameLayout {

    /**
     * Only REFRESHING blocks touch handling; RELEASE means the current pull has already reached
     * the indicator height.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /** Finger distance is divided by this to get the pull distance. */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingView headerLayout;
    private final LoadingView footerLayout;
    /**
     * 60dp in pixels: the indicators' height, the release threshold and the open offset during a
     * refresh.
     */
    private final int indicatorHeight;
    private final int touchSlop;

    private PullMode mode = PullMode.PULL_FROM_START;
    private PullRefreshListener<T> refreshListener;
    private OnPullRefreshListener<T> pullRefreshListener;

    private int state = STATE_RESET;
    /** Positive while the start is pulled, negative while the end is pulled. */
    private int offset;
    /**
     * Which end the current drag or refresh belongs to. It decides the sign clamp in onTouchEvent
     * and which indicator changes its label.
     */
    private boolean pullingFromStart;
    private boolean dragging;
    private float downY;
    private ValueAnimator animator;

    public PullRefreshBase(Context context) {
        this(context, null);
    }

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Child order is content, header, footer. setEmptyView later inserts at index 1, between
        // content and indicators, so the indicators draw over both.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        headerLayout = new LoadingView(context, "下拉刷新", "松开刷新", "正在载入...");
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.TOP));
        footerLayout = new LoadingView(context, "上拉加载更多", "松开加载", "正在载入...");
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.BOTTOM));
        // Parks the header one height above the frame and the footer one height below it before
        // anything is pulled.
        applyOffset(0);
    }

    /**
     * Makes the view that scrolls inside this frame.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(PullMode mode) {
        // null is taken as DISABLED, which turns off pull handling in both touch methods.
        this.mode = mode == null ? PullMode.DISABLED : mode;
    }

    public PullMode getMode() {
        return mode;
    }

    public void setOnRefreshListener(PullRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnRefreshListener(OnPullRefreshListener<T> listener) {
        pullRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Both indicators.
     */
    public PullLoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * The header (start), the footer (end) or both, as one set of labels.
     */
    public PullLoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Returns a new proxy on each call. An excluded side is passed as null and skipped by
        // every setter.
        return new LoadingProxy(includeStart ? headerLayout : null, includeEnd ? footerLayout : null);
    }

    /**
     * Ends a running refresh and closes the indicator.
     */
    public void onRefreshComplete() {
        // Nothing to do when already idle and closed. Any other state, including a pull still in
        // progress, is reset and animated shut.
        if (state == STATE_RESET && offset == 0) {
            return;
        }
        state = STATE_RESET;
        dragging = false;
        animateOffsetTo(0);
    }

    // ---- the AdapterView calls the screens make on this frame

    public void setAdapter(ListAdapter adapter) {
        ((AbsListView) refreshableView).setAdapter(adapter);
    }

    /**
     * Casts the refreshable view, so it must be an AdapterView; setAdapter above needs an
     * AbsListView. Any other type throws ClassCastException.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((AdapterView<?>) refreshableView).setOnItemClickListener(listener);
    }

    /**
     * Shows emptyView instead of the list while the adapter is empty. A view without a parent is
     * put into this frame.
     */
    public void setEmptyView(View emptyView) {
        // Index 1 puts the empty view above the content but below the indicators, and applyOffset
        // moves it together with the content.
        if (emptyView != null && emptyView.getParent() == null) {
            addView(emptyView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        ((AdapterView<?>) refreshableView).setEmptyView(emptyView);
    }

    // ---- touch handling

    private boolean isReadyForPullStart() {
        // The start is ready when the content is hidden, for example while its empty view shows,
        // or when it cannot scroll further up.
        return refreshableView.getVisibility() != View.VISIBLE || !refreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return refreshableView.getVisibility() != View.VISIBLE || !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == PullMode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward move past slop starts a pull from the start, and an upward one a pull
                // from the end. Each also needs the mode to allow that end and the content to sit
                // at that edge. Smaller moves leave the touch to the child.
                if (dy > touchSlop && mode.canPullFromStart() && isReadyForPullStart()) {
                    startDrag(true, ev.getY());
                } else if (dy < -touchSlop && mode.canPullFromEnd() && isReadyForPullEnd()) {
                    startDrag(false, ev.getY());
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    /**
     * downY moves to the current finger so the offset starts at 0. A running animation is
     * cancelled so it stops overwriting the offset.
     */
    private void startDrag(boolean fromStart, float y) {
        dragging = true;
        pullingFromStart = fromStart;
        downY = y;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == PullMode.DISABLED || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down keeps later events coming here when no child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && mode.canPullFromStart() && isReadyForPullStart()) {
                        startDrag(true, ev.getY());
                    } else if (dy < -touchSlop && mode.canPullFromEnd() && isReadyForPullEnd()) {
                        startDrag(false, ev.getY());
                    }
                    return true;
                }
                // Example: in an end pull, a finger 300px above downY gives dy -300 and distance
                // -150 after FRICTION, which Math.min(0, ...) keeps. A reverse move clamps to 0
                // instead of pulling the other end. With a 120px indicator (60dp at density 2),
                // |-150| passes the release point.
                int distance = (int) ((ev.getY() - downY) / FRICTION);
                distance = pullingFromStart ? Math.max(0, distance) : Math.min(0, distance);
                applyOffset(distance);
                LoadingView indicator = pullingFromStart ? headerLayout : footerLayout;
                if (Math.abs(distance) >= indicatorHeight) {
                    state = STATE_RELEASE;
                    indicator.showRelease();
                } else {
                    state = STATE_PULLING;
                    indicator.showPull();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == STATE_RELEASE) {
                        // The state set by the last move decides, so pulling back below the
                        // threshold before lifting cancels the refresh.
                        startRefreshing(pullingFromStart);
                    } else {
                        state = STATE_RESET;
                        animateOffsetTo(0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void startRefreshing(boolean fromStart) {
        state = STATE_REFRESHING;
        pullingFromStart = fromStart;
        (fromStart ? headerLayout : footerLayout).showRefreshing();
        // The indicator stays fully open: +indicatorHeight shows the header and -indicatorHeight
        // the footer. Listeners run at once, before the animation ends. refreshListener is called
        // the same way for both ends.
        animateOffsetTo(fromStart ? indicatorHeight : -indicatorHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (pullRefreshListener != null) {
            if (fromStart) {
                pullRefreshListener.onPullDownToRefresh(this);
            } else {
                pullRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current offset, so a close started mid-pull or mid-refresh moves
        // smoothly. The previous animator is cancelled first so only one writes the offset.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Moves the content by offset and the indicators with it; they sit just outside the frame
     * while offset is 0.
     */
    private void applyOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerLayout && child != footerLayout) {
                child.setTranslationY(value);
            }
        }
        // Header at max(0, value) - h moves only during a start pull and is flush with the top at
        // +h. Footer at h + min(0, value) is flush with the bottom at -h. The indicator of the
        // other end stays parked.
        headerLayout.setTranslationY(Math.max(0, value) - indicatorHeight);
        footerLayout.setTranslationY(indicatorHeight + Math.min(0, value));
        // Once closed and idle, both labels return to the pull text, so the next pull starts with
        // it.
        if (value == 0 && state == STATE_RESET) {
            headerLayout.showPull();
            footerLayout.showPull();
        }
    }

    /**
     * One indicator: the state label and a smaller "last updated" line.
     */
    private static class LoadingView extends LinearLayout implements PullLoadingLayout {
        private final TextView labelView;
        private final TextView subLabelView;
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel;

        LoadingView(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
            labelView = new TextView(context);
            labelView.setTextColor(Color.GRAY);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(labelView);
            subLabelView = new TextView(context);
            subLabelView.setTextColor(Color.GRAY);
            subLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            subLabelView.setVisibility(GONE);
            addView(subLabelView);
            labelView.setText(pullLabel);
        }

        void showPull() {
            labelView.setText(pullLabel);
        }

        void showRelease() {
            labelView.setText(releaseLabel);
        }

        void showRefreshing() {
            labelView.setText(refreshingLabel);
        }

        @Override
        public void setPullLabel(CharSequence label) {
            // The shown text is replaced only while it equals the old pull label, so a release or
            // refreshing label on screen is left alone.
            if (labelView.getText().equals(pullLabel)) {
                labelView.setText(label);
            }
            pullLabel = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            // Only stored; it appears on the next showRefreshing, and setReleaseLabel likewise
            // waits for showRelease.
            refreshingLabel = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            subLabelView.setText(label);
            // null or empty hides the second line entirely, so it takes no space.
            subLabelView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Sets the labels of the header, the footer or both at once.
     */
    private static class LoadingProxy implements PullLoadingLayout {
        private final PullLoadingLayout start;
        private final PullLoadingLayout end;

        LoadingProxy(PullLoadingLayout start, PullLoadingLayout end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void setPullLabel(CharSequence label) {
            if (start != null) start.setPullLabel(label);
            if (end != null) end.setPullLabel(label);
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            if (start != null) start.setRefreshingLabel(label);
            if (end != null) end.setRefreshingLabel(label);
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            if (start != null) start.setReleaseLabel(label);
            if (end != null) end.setReleaseLabel(label);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            if (start != null) start.setLastUpdatedLabel(label);
            if (end != null) end.setLastUpdatedLabel(label);
        }
    }
}
