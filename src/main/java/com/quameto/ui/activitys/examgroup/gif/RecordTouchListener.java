/*
 * Controls recording through touches on the record button. Pressing starts the recorder, or
 * resumes it if it is paused, and shrinks the button. Releasing or cancelling pauses the recorder
 * and grows the button back.
 */
package com.quameto.ui.activitys.examgroup.gif;

import android.view.MotionEvent;
import android.view.View;

import com.wuba.android.lib.commons.ToastUtil;

class RecordTouchListener implements android.view.View.OnTouchListener {
    final GifRecodActivity activity;

    RecordTouchListener(GifRecodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A disabled button, for example during processing or the 300 ms delay, ignores
                // presses, but the event is still consumed.
                if (!view.isEnabled()) {
                    break;
                }
                if (!activity.recoder.isRecording()) {
                    // If the start fails, a storage warning toast appears and the recorder stays
                    // idle.
                    boolean started = activity.recoder.startRecording();
                    if (started) {
                        activity.startButtonAnim(true);
                        break;
                    } else {
                        ToastUtil.show(((GifRecodActivity) activity).mContext, "存储空间不足或存储卡不可用");
                        break;
                    }
                }
                // This is reached only when the recorder is already running. A press while it is
                // recording and not paused changes nothing.
                if (activity.recoder.isPaused()) {
                    activity.recoder.setPaused(false);
                    activity.startButtonAnim(true);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only an enabled button pauses the recorder. This avoids pausing while
                // processRecordResult has the button disabled.
                if (activity.recoder.isRecording() && view.isEnabled()) {
                    activity.recoder.setPaused(true);
                    activity.startButtonAnim(false);
                }
                break;

        }
        // The event is always consumed, so the button keeps receiving the ACTION_UP or
        // ACTION_CANCEL that belongs to the same press.
        return true;
    }
}
