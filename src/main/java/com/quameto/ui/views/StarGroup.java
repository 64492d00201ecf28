/*
 * Lets the user pick a star rating. Every child of the container is tagged with its position and
 * routed to onClick, which fills the stars up to and including the tapped one and records how many
 * for getSelectStarCount.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quameto.R;

public class StarGroup extends BaseCustomView implements View.OnClickListener {
    /**
     * 0 until the first tap, then the tapped index plus one; tapping the third star (tag 2) gives
     * 3.
     */
    private int selectedCount;
    private LinearLayout starContainer;

    public StarGroup(Context context) {
        super(context);
    }

    public StarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void highlightStars(int index) {
        selectedCount = index + 1;
        for (int x = 0; x < starContainer.getChildCount(); x++) {
            ImageView star = (ImageView) starContainer.getChildAt(x);
            // Stars 0 to index get the filled drawable and the rest get the empty one, so tapping
            // a lower star clears the higher stars.
            if (x < index + 1) {
                star.setImageDrawable(getContext().getResources().getDrawable
                        (2130839358));
            } else {
                star.setImageDrawable(getContext().getResources().getDrawable
                        (2130839359));
            }
        }
    }

    private void bindStarClicks() {
        for (int x = 0; x < starContainer.getChildCount(); x++) {
            View star = starContainer.getChildAt(x);
            star.setTag(x);
            star.setOnClickListener(this);
        }
    }

    @Override
    protected void initViews() {
        starContainer = (LinearLayout) findViewById(R.id.container);
        bindStarClicks();
    }

    @Override
    protected int getLayoutId() {
        return 2130903515;
    }

    public int getSelectStarCount() {
        return selectedCount;
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed Integer set in bindStarClicks, unboxed by the cast.
        int index = (int) v.getTag();
        highlightStars(index);
    }
}
