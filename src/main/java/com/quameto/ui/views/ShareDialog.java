/*
 * Builds a bottom sheet in code on each show call: a title, one row of equal-width target labels,
 * and a cancel row. All of these labels use this object as their click listener. Each target label
 * carries its platform name as a tag, so onClick can tell a target from cancel, which has no tag.
 * Any click closes the dialog first, then reports a tagged target to the listener.
 */
package com.quameto.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.util.ShareUtils;

/**
 * A panel at the bottom of the screen offering the share targets (WeChat friends, WeChat moments,
 * QQ, QQ zone); the one picked goes to the OnShareListener, then the panel closes.
 */
public class ShareDialog implements View.OnClickListener {

    /** Told which target was picked: one of the ShareUtils.PLATFORM_* names. */
    public interface OnShareListener {
        void onShare(String platform);
    }

    /**
     * Parallel to NAMES: entry i becomes the tag of the label showing NAMES[i], so both arrays
     * must keep the same order and length.
     */
    private static final String[] PLATFORMS = {ShareUtils.PLATFORM_WECHAT, ShareUtils.PLATFORM_WECHAT_CIRCLE,
            ShareUtils.PLATFORM_QQ, ShareUtils.PLATFORM_QZONE};
    private static final String[] NAMES = {"微信好友", "朋友圈", "QQ好友", "QQ空间"};

    private final Activity activity;
    private final OnShareListener listener;
    /**
     * The most recently shown dialog; dismiss closes only this one.
     */
    private Dialog dialog;

    public ShareDialog(Activity activity, OnShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private int dp(float value) {
        // Truncated to whole pixels for use as padding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));
        root.addView(title);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < PLATFORMS.length; i++) {
            TextView button = new TextView(activity);
            button.setText(NAMES[i]);
            button.setTag(PLATFORMS[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setPadding(0, dp(16), 0, dp(16));
            button.setOnClickListener(this);
            // Width 0 with weight 1 splits the row equally among the targets.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(14), 0, dp(14));
        cancel.setBackgroundColor(0xfff5f5f5);
        // Cancel has no tag, so clicking it only dismisses.
        cancel.setOnClickListener(this);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void show() {
        // Nothing is shown for an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        // Feature requests must come before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(buildContent());
        // A transparent window background, bottom gravity and full width make the content sit as a
        // strip along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The listener may be null; the dialog still closes.
        if (v.getTag() instanceof String && listener != null) {
            listener.onShare((String) v.getTag());
        }
    }
}
