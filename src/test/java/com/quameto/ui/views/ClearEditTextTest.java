package com.quameto.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    /** The packaged clear icon (literal id 2130838758) shows, and a tap on it empties the text. */
    @Test
    public void tapOnPackagedClearIconEmptiesText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(activity.getResources().getDrawable(2130838758));
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        edit.layout(0, 0, 300, 60);
        edit.setText("13800000000");

        edit.onTouchEvent(up(100));
        assertEquals("13800000000", edit.getText().toString());

        edit.onTouchEvent(up(300 - edit.getPaddingRight() - 10));
        assertEquals("", edit.getText().toString());
    }

    private static MotionEvent up(float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0);
    }
}
