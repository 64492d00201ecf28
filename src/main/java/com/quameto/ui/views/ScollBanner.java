/*
 * Runs an auto-advancing banner: a full-size ViewPager, a bottom-centred row of dot indicators
 * and, when the styled attribute enables it, a close button on the right. setAdapter positions the
 * pager and calls setupBanner, which builds one dot per real banner and queues message 1 on a
 * ScrollHandler 4500 ms ahead. PageChangeListener moves the highlighted dot. A touch or becoming
 * visible requeues the message, while closing or stopAutoScroll removes it.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quameto.R;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.views.dialog.OnCloseListener;

public class ScollBanner extends FrameLayout implements View.OnClickListener {
    private Context context;
    private ScollBannerAdapter adapter;
    private LinearLayout indicatorLayout;
    ViewPager viewPager;
    ImageView closeButton;
    OnCloseListener closeListener;
    /**
     * Read once from attribute index 0 of the ScollBanner styleable, defaulting to false; when
     * false, closeButton stays null.
     */
    boolean showClose;
    Handler handler;
    /**
     * Set by createIndicators to the number of dots it built.
     */
    int pageCount;

    public ScollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new ScrollHandler(this);
        this.context = context;
        viewPager = new ViewPager(context, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        addView(viewPager);
        initView(context, attrs);
    }

    /**
     * A later call clears the old dots instead of adding a second row, so the layout ends up with
     * exactly count dots.
     */
    private void createIndicators(int count) {
        if (indicatorLayout == null) {
            indicatorLayout = new LinearLayout(context);
            indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, 0, 0, 18);
            indicatorLayout.setLayoutParams(params);
            indicatorLayout.setGravity(Gravity.CENTER);
            this.addView(indicatorLayout);
        } else {
            indicatorLayout.removeAllViews();
        }

        pageCount = count;
        for (int x = 0; x < count; x++) {
            ImageView img = new ImageView(context);
            img.setImageResource(2130838414);
            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            img.setPadding(7, 0, 7, 0);
            indicatorLayout.addView(img);
        }
    }

    /**
     * Highlights only the child at index. An index outside the dot range leaves every dot in the
     * normal image. PageChangeListener calls this on every page change.
     */
    void highlightIndicator(int pageCount, int index) {
        // indicatorLayout exists only after createIndicators has run, so this must not be reached
        // before setupBanner has built the dots.
        int indicatorCount = indicatorLayout.getChildCount();
        for (int x = 0; x < indicatorCount; x++) {
            if (x == index) {
                ((ImageView) indicatorLayout.getChildAt(x)).setImageResource(2130838413);
            } else {
                ((ImageView) indicatorLayout.getChildAt(x)).setImageResource(2130838414);
            }
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        initCloseButton(context, attrs);
    }

    private void initCloseButton(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ScollBanner);
        showClose = styledAttrs.getBoolean(0, false);
        if (showClose) {
            // The close image is built with the banner's own AttributeSet. It is then placed
            // vertically centred and right-aligned, 20 px from the edge.
            closeButton = new ImageView(context, attrs);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            params.rightMargin = 20;
            closeButton.setLayoutParams(params);
            closeButton.setImageResource(2130837530);
            this.addView(closeButton);
            closeButton.setOnClickListener(ScollBanner.this);
        }
        styledAttrs.recycle();
    }

    private void updateVisibility() {
        // Reached from setVisibility(VISIBLE). The timer is stopped before rescheduling so that an
        // older message 1 is not left pending beside the new one.
        if (adapter != null && adapter.getCount() > 1) {
            stopAutoScroll();
            scheduleNextPage();
        } else if (adapter != null && adapter.getCount() > 0) {
        }
        viewPager.setVisibility(VISIBLE);
        if (showClose && closeButton != null) {
            closeButton.setVisibility(VISIBLE);
        }
    }

    public void scrollToNext() {
        // Moves one item forward with smooth scrolling. No wrap-around is done here; the index
        // simply grows, for example from 30000 to 30001.
        int currentItem = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(currentItem, true);
    }

    public void setupBanner() {
        // Counts of 0 or 1 do nothing: no dots are created and no message is queued.
        if (adapter != null && adapter.getCount() > 1) {
            stopAutoScroll();
            scheduleNextPage();
            createIndicators(adapter.getRealCount());
            // the pager starts on a multiple of the real count, i.e. on the first banner
            highlightIndicator(pageCount, 0);
        }
    }

    public void scheduleNextPage() {
        // Checks the real count, not getCount, so a single real banner is never queued here.
        if (adapter != null && adapter.getRealCount() > 1) {
            handler.sendEmptyMessageDelayed(1, 4500);
        }
    }

    public void stopAutoScroll() {
        handler.removeMessages(1);
    }

    @Override
    public void onClick(View v) {
        // Stops the timer before hiding, because setVisibility reacts only to VISIBLE and would
        // not cancel it.
        if (v == closeButton) {
            stopAutoScroll();
            setVisibility(View.GONE);
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reaching this view pushes the next automatic scroll 4500 ms ahead. Unlike
        // scheduleNextPage, it queues without checking the adapter.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 4500);
        return super.onTouchEvent(event);
    }

    public void setAdapter(ScollBannerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // A null adapter, or one with at most one item, skips positioning and setup, so neither
        // dots nor the timer appear.
        if (adapter != null && adapter.getCount() > 1) {
            // With 3 real banners, the pager opens at item 30000.
            viewPager.setCurrentItem(adapter.getRealCount() * 10000);
            setupBanner();
        }
    }

    public void setOnClosedListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE restarts the timer and re-shows the pager and close button. GONE and
        // INVISIBLE leave any pending message queued.
        if (visibility == View.VISIBLE) {
            updateVisibility();
        }
    }
}
