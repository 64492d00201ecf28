/*
 * Text field that keeps a clear icon at its right edge and empties itself when a touch is released
 * over that icon. init installs the icon once, setClearIconVisible swaps only the right slot of
 * the compound drawables, onTouchEvent hit-tests the release point, and onTextChanged reinstalls
 * the icon after each edit.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearEditText extends EditText {

    /**
     * EditText 删除按钮 (一个交叉的图标，作为 x 在 EditText 里显示，触控的时候删除编辑框的内容.)
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    public ClearEditText(Context context, AttributeSet attr) {
        this(context, attr, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    private void init() {
        // 获取 EditText清理按钮的 (Right) drawable.
        mClearDrawable = getCompoundDrawables()[DRAWABLE_RIGHT];
        // Falls back to a drawable resource when the layout supplied no right drawable, so
        // mClearDrawable is non-null for the hit test in onTouchEvent.
        if (mClearDrawable == null){
            mClearDrawable = getResources().getDrawable(2130838758);
        }
        // 一定要设置 drawable 的 bound! 否则这个 drawable 将不会显示.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth()+8, mClearDrawable.getIntrinsicHeight()+8);
        setClearIconVisible(true);
    }

    /**
     * 设置删除图标的显示与隐藏.
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Rereads the other three slots so that left, top and bottom drawables set elsewhere
        // survive the swap.
        setCompoundDrawables(getCompoundDrawables()[DRAWABLE_LEFT],
                getCompoundDrawables()[DRAWABLE_TOP], right, getCompoundDrawables()[DRAWABLE_BOTTOM]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit band is the icon width plus the same 8 px added to its bounds, measured
                // inward from the right padding: width 300, paddingRight 10 and icon 24 give 258 <
                // x < 290.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()-8) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(true);
    }

    /**
     * Indices into the array returned by getCompoundDrawables, which Android orders left, top,
     * right, bottom.
     */
    private static final int DRAWABLE_LEFT = 0;

    private static final int DRAWABLE_TOP = 1;

    private static final int DRAWABLE_RIGHT = 2;

    private static final int DRAWABLE_BOTTOM = 3;
}
