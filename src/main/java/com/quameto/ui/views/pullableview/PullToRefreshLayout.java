/*
 * Slides a scrollable child down under a text header while the user pulls it from its top, and
 * starts a refresh when the pull is released far enough. onInterceptTouchEvent takes over a
 * downward drag once the child is at its top. onTouchEvent then tracks the pull in state and
 * offset, and on release calls startRefreshing, which notifies the PullRefreshCallback.
 * finishRefresh closes the header again through animateOffsetTo. The PullableListView calls back
 * through notifyLoadMore and isRefreshing.
 */
package com.quameto.ui.views.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Frame around one scrollable child (in XML, normally a PullableListView; one is made when the
 * layout has none). Pulling the child down from its top past the header height and releasing
 * calls PullRefreshCallback.onRefresh; the PullableListView asks for onLoadMore at its end.
 * finishRefresh(result) ends either.
 */
public class PullToRefreshLayout<T extends View> extends FrameLayout {

    /** finishRefresh results. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;

    private T pullableView;
    private PullRefreshCallback callback;
    private boolean pullDownEnabled = true;
    private int state = STATE_IDLE;
    private int offset;
    private boolean dragging;
    private float downY;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp in pixels: it is both the header's height and the pull distance at which a release
        // starts a refresh.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.GRAY);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerView.setText("下拉刷新");
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        // The header is parked one full height above the frame's top until applyOffset moves it
        // down.
        headerView.setTranslationY(-headerHeight);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are added after the header made in the constructor, so the content
        // child can be found only once inflation has finished.
        init();
    }

    /**
     * Finds the scrollable child, making a PullableListView if the layout gave none, and keeps
     * the header above it. Safe to call more than once.
     */
    @SuppressWarnings("unchecked")
    public void init() {
        if (pullableView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                pullableView = (T) getChildAt(i);
                break;
            }
        }
        if (pullableView == null) {
            PullableListView listView = new PullableListView(getContext());
            addView(listView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pullableView = (T) listView;
        }
        // Moves the header to the end of the child list so it draws over the content, whatever
        // order inflation or the made list left.
        headerView.bringToFront();
    }

    public T getPullableView() {
        init();
        return pullableView;
    }

    public void setOnRefreshListener(PullRefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Whether pulling down refreshes; load-more at the end is not affected.
     */
    public void setSetPullDownMode(boolean enabled) {
        pullDownEnabled = enabled;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Opens the header and refreshes as if the user had pulled.
     */
    public void autoRefresh() {
        init();
        startRefreshing();
    }

    /**
     * Ends a refresh or a load-more; result is SUCCEED or FAIL.
     */
    public void finishRefresh(int result) {
        // The list's load is ended before the state check, so a load-more, which never sets the
        // refreshing state, also ends here.
        if (pullableView instanceof PullableListView) {
            ((PullableListView) pullableView).finishLoading();
        }
        if (state != STATE_REFRESHING) {
            return;
        }
        // State goes idle before the collapse, so the result text shows during the 200ms animation
        // and applyOffset swaps back to the pull text once the offset reaches 0.
        state = STATE_IDLE;
        headerView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        animateOffsetTo(0);
    }

    /** Called by the PullableListView when its end is reached and more pages exist. */
    void notifyLoadMore() {
        if (callback != null) {
            callback.onLoadMore(this);
        }
    }

    private boolean isReadyForPull() {
        View content = getPullableView();
        // Ready when the content is hidden, for example while an empty view stands in for it, or
        // when it can no longer scroll up and so already shows its top.
        return content.getVisibility() != View.VISIBLE || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing nothing is intercepted, so the child gets every touch
        // during a refresh.
        if (!pullDownEnabled || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past touch slop starts a pull. downY is reset to that point
                // so the pull distance starts at 0 instead of jumping by the slop.
                if (ev.getY() - downY > touchSlop && isReadyForPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullDownEnabled || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down keeps the following move and up events coming here when no
                // child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop && isReadyForPull()) {
                        dragging = true;
                        downY = ev.getY();
                    }
                    return true;
                }
                // Finger travel is halved and negative values are dropped. For example, 300px
                // below downY gives 150, which passes the release point of a 120px header (60dp at
                // density 2).
                int distance = Math.max(0, (int) ((ev.getY() - downY) / 2));
                applyOffset(distance);
                if (distance >= headerHeight) {
                    state = STATE_RELEASE;
                    headerView.setText("释放立即刷新");
                } else {
                    state = STATE_PULLING;
                    headerView.setText("下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == STATE_RELEASE) {
                        // The state left by the last move decides: past the header height
                        // refreshes, while a shorter pull slides back to 0 without calling back.
                        startRefreshing();
                    } else {
                        state = STATE_IDLE;
                        animateOffsetTo(0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        headerView.setText("正在刷新...");
        // The header ends fully shown at offset headerHeight. The callback runs at once, before
        // the animation ends. autoRefresh reaches this point without checking pullDownEnabled or
        // the current state.
        animateOffsetTo(headerHeight);
        if (callback != null) {
            callback.onRefresh(this);
        }
    }

    private void animateOffsetTo(int target) {
        // A running animation is cancelled so two animators never write the offset at once. The
        // new one starts from wherever the offset stands.
        if (animator != null) {
            animator.cancel();
        }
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

    /** Moves the content (and any empty view) down by value, the header with it. */
    private void applyOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                child.setTranslationY(value);
            }
        }
        // The header sits at value - headerHeight: hidden above at 0, flush with the top at
        // headerHeight. Every other child, including an empty view that PullableListView placed
        // here, moves by value.
        headerView.setTranslationY(value - headerHeight);
        if (value == 0 && state == STATE_IDLE) {
            headerView.setText("下拉刷新");
        }
    }
}
