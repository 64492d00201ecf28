package com.quameto.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * Shows one-time hint pictures next to a view (a pointing hand, a speech bubble). One hint at a
 * time: it goes away when tapped, when its time is up, or on the back key (see
 * {@link #consumeBack}).
 */
public class TipPopupHelper {

    private static TipPopupHelper instance;

    private PopupWindow popup;
    private WeakReference<Activity> owner;

    private TipPopupHelper() {
    }

    public static synchronized TipPopupHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TipPopupHelper();
        }
        return instance;
    }

    /**
     * Shows the picture drawableRes below anchor, moved by xOffset/yOffset pixels, for seconds
     * seconds (0 or less: until tapped or dismissed). It is shown once the anchor is on screen;
     * a hint still showing is replaced.
     */
    public void show(final Activity activity, final View anchor, final int drawableRes, final int xOffset,
                     final int yOffset, final int seconds) {
        if (activity == null || anchor == null) {
            return;
        }
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || anchor.getWindowToken() == null) {
                    return;
                }
                dismiss();
                ImageView image = new ImageView(activity);
                image.setImageResource(drawableRes);
                final PopupWindow window = new PopupWindow(image, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setOutsideTouchable(false);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                window.showAsDropDown(anchor, xOffset, yOffset);
                popup = window;
                owner = new WeakReference<Activity>(activity);
                if (seconds > 0) {
                    anchor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (popup == window) {
                                dismiss();
                            } else if (window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    }, seconds * 1000L);
                }
            }
        });
    }

    /**
     * Hides the hint shown over activity, if any. True when one was hidden: the back key is then
     * used up by it.
     */
    public boolean consumeBack(Activity activity) {
        if (popup != null && popup.isShowing() && owner != null && owner.get() == activity) {
            dismiss();
            return true;
        }
        return false;
    }

    private void dismiss() {
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
        }
        popup = null;
        owner = null;
    }
}
