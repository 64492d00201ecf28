package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.quameto.R;

import java.lang.reflect.Field;

/**
 * Gives a framework NumberPicker the app's look: blue divider lines and the app's text colour
 * and size. NumberPicker has no API for these, so its private fields are set where they exist;
 * where they do not, the picker keeps the platform look.
 */
public class CustomeNumberPicker {

    private static final float TEXT_SIZE_SP = 18;

    private CustomeNumberPicker() {
    }

    public static void applyDividerStyle(Context context, NumberPicker picker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(context.getResources().getColor(R.color.blue)));
            picker.invalidate();
        } catch (Exception e) {
            // platform look
        }
    }

    public static void applyTextStyle(Context context, NumberPicker picker) {
        int color = context.getResources().getColor(R.color.gray_66);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
                ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            field.setAccessible(true);
            Paint paint = (Paint) field.get(picker);
            paint.setColor(color);
            paint.setTextSize(size);
        } catch (Exception e) {
            // platform look
        }
        picker.invalidate();
    }
}
