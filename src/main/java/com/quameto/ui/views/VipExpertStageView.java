/*
 * Shows one phase of the VIP expert course as a page: a phase picture filling the view, a title
 * and progress line centred at the bottom, and a lock icon centred on top. setData must run before
 * the view is useful. It stores the phase bean, picks the picture and texts from the bean's index
 * and lock state, and registers the click listener only for unlocked phases. onClick then passes
 * the stored bean to VIPPhaseActivity under the extra vip_phase_info.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.ui.activitys.vip.VIPPhaseActivity;

/**
 * One page of the VIP expert course: the picture of the phase with its name, the number of
 * levels and how far the user got, or a lock while the phase is locked. Tapping an unlocked phase
 * opens its chapters (VIPPhaseActivity, extra vip_phase_info).
 */
public class VipExpertStageView extends FrameLayout implements View.OnClickListener {

    /**
     * Picture per phase index; indexes past the end reuse the last picture.
     */
    private static final int[] STAGE_IMAGES = {R.drawable.vip_stage_one, R.drawable.vip_stage_two,
            R.drawable.vip_stage_three, R.drawable.vip_stage_four, R.drawable.vip_stage_five};
    /**
     * Numerals for the titles of the first five phases; later phases fall back to digits.
     */
    private static final String[] STAGE_NAMES = {"一", "二", "三", "四", "五"};

    private final ImageView stageImage;
    private final TextView titleText;
    private final TextView progressText;
    private final ImageView lockImage;
    private VIPPhaseLockInfoBean info;

    public VipExpertStageView(Context context) {
        super(context);
        stageImage = new ImageView(context);
        stageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(stageImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        texts.addView(titleText);
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(progressText);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        lockImage = new ImageView(context);
        lockImage.setImageResource(R.drawable.icon_notice_lock);
        // Added last, so the FrameLayout draws the lock above the picture and texts.
        addView(lockImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setData(VIPPhaseLockInfoBean info) {
        this.info = info;
        // Locked phases get no listener, so onClick only runs after an unlocked setData, and info
        // is set by then.
        setOnClickListener(info.isLocked() ? null : this);
        int index = info.getPhaseIndex();
        // Clamps the index into the array, e.g. index 7 shows the fifth picture.
        stageImage.setImageResource(STAGE_IMAGES[Math.max(0, Math.min(index, STAGE_IMAGES.length - 1))]);
        // e.g. index 6 is past the numerals, so the title shows the one-based digit 7.
        titleText.setText("第" + (index < STAGE_NAMES.length ? STAGE_NAMES[index] : String.valueOf(index + 1)) + "阶段");
        if (info.isLocked()) {
            lockImage.setVisibility(VISIBLE);
            progressText.setText("共" + info.getTotalChapter() + "关，尚未解锁");
        } else {
            lockImage.setVisibility(GONE);
            // The current chapter is zero-based, so 2 is shown as the third level.
            progressText.setText("共" + info.getTotalChapter() + "关，已闯到第" + (info.getCurrentChapter() + 1) + "关");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), VIPPhaseActivity.class);
        intent.putExtra("vip_phase_info", info);
        getContext().startActivity(intent);
    }
}
