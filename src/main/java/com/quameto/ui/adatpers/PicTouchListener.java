package com.quameto.ui.adatpers;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drag-to-close on a school photo: the picture follows a vertical drag; let go more than a fifth
 * of the screen height away and the photo screen closes, otherwise the picture springs back. A
 * horizontal swipe is left to the ViewPager.
 */
class PicTouchListener implements View.OnTouchListener {
    final JiaXioPicPageAdapter adapter;
    final SimpleDraweeView picture;

    PicTouchListener(JiaXioPicPageAdapter adapter, SimpleDraweeView picture) {
        this.adapter = adapter;
        this.picture = picture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                adapter.lastx = event.getRawX();
                adapter.lasty = event.getRawY();
                adapter.bTouchDown = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!adapter.bTouchDown) {
                    return false;
                }
                float dx = event.getRawX() - adapter.lastx;
                float dy = event.getRawY() - adapter.lasty;
                if (Math.abs(dy) > Math.abs(dx)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    picture.setTranslationY(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.bTouchDown = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(picture.getTranslationY()) > adapter.height / 5f) {
                    adapter.context.finish();
                } else {
                    picture.animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return false;
        }
    }
}
