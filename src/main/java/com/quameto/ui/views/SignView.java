/*
 * Draws a week of counts as bars inside a ViewFlipper holding two identical week pages of seven
 * equal columns, each a count label over a RateBarView. setWeekDate rebuilds the page that
 * currentRow points at. showNextWeek and showPreviousWeek switch currentRow to the other page,
 * fill it and slide to it. Horizontal flings are not acted on here; they are reported through
 * OnWeekClickListener as 1 or -1. setUpdate adds one to a day's count, resizes its bar and pops a
 * "+1" label above it.
 */
package com.quameto.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quameto.bean.sign.SignWeek;
import com.quameto.util.AppHelper;

import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class SignView extends ViewFlipper implements GestureDetector.OnGestureListener {

    /**
     * Receives events from both dispatchTouchEvent and onTouchEvent, with this view as its
     * listener.
     */
    private GestureDetector gestureDetector;
    private LinearLayout weekRowFirst;
    private LinearLayout weekRowSecond;
    /**
     * The page that getWeekRow, setWeekDate and setUpdate write into; it is toggled between the
     * two pages before each flip.
     */
    private LinearLayout currentRow;
    private OnWeekClickListener weekClickListener;
    private OnWeekDateListener weekDateListener;
    private Animation slideInNext;
    private Animation slideOutNext;
    private Animation slideInPrev;
    private Animation slideOutPrev;
    /**
     * Pixels per count unit, a hundredth of AppHelper.dpToPx(context, 130). If that call returns
     * 390, dayScale is 3.9.
     */
    private float dayScale;
    /**
     * The list last given to setWeekDate; setUpdate indexes it by day and changes counts inside
     * it.
     */
    private List<SignWeek.RecordsEntity> weekRecords;

    public SignView(Context context) {
        super(context);
        initView(context);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * index is a day column from 0 to 6 on the current page. Any other value makes getChildAt
     * return null, and the chained call then fails.
     */
    private LinearLayout getWeekRow(int index) {
        return (LinearLayout) ((RelativeLayout) currentRow.getChildAt(index)).getChildAt(0);
    }

    private void initView(Context context) {
        dayScale = AppHelper.dpToPx(context, 130) / 100f;
        gestureDetector = new GestureDetector(this);
        slideInNext = AnimationUtils.loadAnimation(getContext(), 2130968609);
        slideOutNext = AnimationUtils.loadAnimation(getContext(), 2130968610);
        slideInPrev = AnimationUtils.loadAnimation(getContext(), 2130968611);
        slideOutPrev = AnimationUtils.loadAnimation(getContext(), 2130968612);
        // All four slides last 400 ms, whatever duration the loaded resources set.
        slideInNext.setDuration(400);
        slideOutNext.setDuration(400);
        slideInPrev.setDuration(400);
        slideOutPrev.setDuration(400);
        weekRowFirst = new LinearLayout(getContext());
        weekRowFirst.setOrientation(LinearLayout.HORIZONTAL);
        weekRowFirst.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        weekRowSecond = new LinearLayout(getContext());
        weekRowSecond.setOrientation(LinearLayout.HORIZONTAL);
        weekRowSecond.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Pages are added first, then second, so the flipper starts on the page currentRow points
        // to.
        currentRow = weekRowFirst;
        this.addView(weekRowFirst);
        this.addView(weekRowSecond);
        addDayColumns(weekRowFirst);
        addDayColumns(weekRowSecond);
    }

    /**
     * Seven columns of zero width and weight 1 share the row equally. Each holds a vertical layout
     * pinned to the column bottom and centred (-1 is RelativeLayout.TRUE), so bars of different
     * heights share a baseline.
     */
    private void addDayColumns(LinearLayout week) {
        for (int x = 0; x < 7; x++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f);
            RelativeLayout parent = new RelativeLayout(getContext());
            parent.setLayoutParams(params);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(layoutParams);
            parent.addView(layout);
            week.addView(parent);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void applyBarColor(RateBarView view, int position, int item) {
        switch (position) {
            case 0:
                view.setRateBackgroundColor(2131362409);
                break;
            case 1:
                view.setRateBackgroundColor(2131362410);
                break;
            case 2:
                view.setRateBackgroundColor(2131362411);
                break;
            case 3:
                view.setRateBackgroundColor(2131362412);
                break;
            case 4:
                view.setRateBackgroundColor(2131362413);
                break;
            case 5:
                view.setRateBackgroundColor(2131362414);
                break;
            case 6:
                view.setRateBackgroundColor(2131362415);
                break;
            default:
                break;
        }
        if (item == 0 || item == -1) {
            view.setBackground(getContext().getResources().getDrawable(2130838986));
            view.setRateBackgroundColor(2131362408);
        }
    }

    /**
     * Maps days 0 to 6 to their colour resources; any other index gets the fallback.
     */
    private int getBarColorRes(int index) {
        int ret = 2131362408;
        switch (index) {
            case 0:
                ret = 2131362409;
                break;
            case 1:
                ret = 2131362410;
                break;
            case 2:
                ret = 2131362411;
                break;
            case 3:
                ret = 2131362412;
                break;
            case 4:
                ret = 2131362413;
                break;
            case 5:
                ret = 2131362414;
                break;
            case 6:
                ret = 2131362415;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Converts Calendar's day of week to a Monday-first index: Monday is 0 and Sunday is 6. An
     * unexpected value also gives 0.
     */
    public static int getCurrentWeek() {
        int ret = 0;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                ret = 0;
                break;
            case Calendar.TUESDAY:
                ret = 1;
                break;
            case Calendar.WEDNESDAY:
                ret = 2;
                break;
            case Calendar.THURSDAY:
                ret = 3;
                break;
            case Calendar.FRIDAY:
                ret = 4;
                break;
            case Calendar.SATURDAY:
                ret = 5;
                break;
            case Calendar.SUNDAY:
                ret = 6;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    public synchronized void showNextWeek(List<SignWeek.RecordsEntity> weekRecords) {
        // The target page is toggled before setWeekDate, so the new data is drawn on the page
        // about to slide in. The old page stays intact for the out animation.
        if (currentRow == weekRowFirst) {
            currentRow = weekRowSecond;
        } else {
            currentRow = weekRowFirst;
        }
        setInAnimation(slideInNext);
        setOutAnimation(slideOutNext);
        setWeekDate(weekRecords);
        // With exactly two pages, showNext and showPrevious both land on the other page, matching
        // the toggle.
        showNext();
    }

    public synchronized void showPreviousWeek(List<SignWeek.RecordsEntity> weekRecords) {
        if (currentRow == weekRowFirst) {
            currentRow = weekRowSecond;
        } else {
            currentRow = weekRowFirst;
        }
        // Uses the same toggle as showNextWeek; only the slide direction differs.
        setInAnimation(slideInPrev);
        setOutAnimation(slideOutPrev);
        setWeekDate(weekRecords);
        showPrevious();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event passes through the detector before the children; only events it reports as
        // handled are kept from them.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Only horizontal travel over 20 pixels counts, and velocity is ignored. A move from x 300
        // to 250 gives 50, so onWeekClick(1) is called; a move from 300 to 350 gives -50, so
        // onWeekClick(-1) is called.
        if (e1.getX() - e2.getX() > 20) {
            if (weekClickListener != null) {
                weekClickListener.onWeekClick(1);
            }
        } else if (e1.getX() - e2.getX() < -20) {
            if (weekClickListener != null) {
                weekClickListener.onWeekClick(-1);
            }
        }
        // No page flip happens here; flipping happens only through showNextWeek or
        // showPreviousWeek. Returning false leaves the event unhandled.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnWeekClickListener(OnWeekClickListener listener) {
        this.weekClickListener = listener;
    }

    public void setOnWeekDateChangedListener(OnWeekDateListener listener) {
        this.weekDateListener = listener;
    }

    @SuppressLint("ResourceAsColor")
    public void setUpdate(int item) {
        // Needs setWeekDate to have run with item inside the list and within 0 to 6; the entity's
        // count is changed in place.
        SignWeek.RecordsEntity entity = weekRecords.get(item);
        int count = weekRecords.get(item).getCount() + 1;
        entity.setCount(count);
        // For example, count 4 becomes 5, and with dayScale 3.9 the bar is resized to 19 pixels.
        int targetHeight = (int) (count * dayScale);
        LinearLayout layout = getWeekRow(item);
        // A column normally holds the count label and the bar. A third child is a "+1" label from
        // an earlier call still at index 0. It is removed so that indexes 0 and 1 are again the
        // label and the bar.
        if (layout.getChildCount() == 3) {
            layout.removeViewAt(0);
        }
        ((TextView) layout.getChildAt(0)).setText(count + "");
        RateBarView rateBarView = ((RateBarView) layout.getChildAt(1));
        int barWidth = (int) getContext().getResources().getDimension(2131165241);
        rateBarView.setLayoutParams(new LinearLayout.LayoutParams(barWidth, targetHeight));
        rateBarView.setProgress(1.0);
        rateBarView.setRateBackgroundColor(getBarColorRes(item));
        rateBarView.setOrientation(1);
        rateBarView.setAnim(false);
        TextView incText = new TextView(getContext());
        incText.setGravity(Gravity.CENTER);
        incText.setText("+1");
        incText.setTextColor(Color.RED);
        incText.setTextSize((int) getContext().getResources().getDimension(2131165239));
        // The new label goes in front, above the count, and scales from nothing to full size on
        // both axes over 500 ms.
        layout.addView(incText, 0);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animStart = ObjectAnimator.ofFloat(incText, "scaleX", 0f, 1f);
        ObjectAnimator animEnd = ObjectAnimator.ofFloat(incText, "scaleY", 0f, 1f);
        set.play(animStart).with(animEnd);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(500);
        set.start();
        set.addListener(new RemoveViewOnEndListener(this, incText));
    }

    public void setWeekDate(List<SignWeek.RecordsEntity> weekRecords) {
        this.weekRecords = weekRecords;
        // Each record fills the column with the same index on currentRow. More than seven records
        // fail in getWeekRow, and fewer leave the remaining columns as they were.
        for (int x = 0; x < weekRecords.size(); x++) {
            int signStatus = weekRecords.get(x).getCount();
            int barHeight = 0;
            // Counts of 0 and -1 are treated alike: no number is shown, and the bar gets 100
            // units, for example 390 pixels at dayScale 3.9, coloured by applyBarColor's fallback.
            if (signStatus != 0 && signStatus != -1) {
                barHeight = (int) (dayScale * signStatus);
            } else {
                barHeight = (int) (dayScale * 100);
            }
            if (weekDateListener != null) {
                // The listener hears each day's date before that day's column is rebuilt.
                weekDateListener.onWeekDateChanged(x, weekRecords.get(x).getDay());
            }
            LinearLayout dayLayout = getWeekRow(x);
            // The column is cleared first, so repeated calls never stack labels or bars.
            dayLayout.removeAllViews();
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize((int) getContext().getResources().getDimension(2131165240));
            if (signStatus != 0 && signStatus != -1) {
                textView.setText(signStatus + "");
            }
            dayLayout.addView(textView);
            int barWidth = (int) getContext().getResources().getDimension(2131165241);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(barWidth, barHeight);
            RateBarView bar = new RateBarView(getContext());
            bar.setLayoutParams(params);
            bar.setProgress(1.0);
            applyBarColor(bar, x, signStatus);
            bar.setOrientation(1);
            bar.setRateAnimHeightValue(barHeight);
            bar.setAnim(false);
            dayLayout.addView(bar);
        }
    }
}
