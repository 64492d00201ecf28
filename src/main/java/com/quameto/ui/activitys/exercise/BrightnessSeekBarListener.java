/*
 * Seek bar handler in SetActivity. It writes the chosen value as the system screen brightness,
 * reads it back and applies it to the current window, then updates the percentage label and logs
 * an event.
 */
package com.quameto.ui.activitys.exercise;

import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.quameto.business.StatisticsManager;
import com.quameto.util.Logger;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SetActivity activity;

    BrightnessSeekBarListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code, not by the user, are ignored.
        if (fromUser) {
            Integer nowSeekBarValue = seekBar.getProgress();
            System.out.println(nowSeekBarValue);

            // Writing a system setting can throw. The failure is logged, and the code still reads
            // back whatever value is stored.
            try {
                // 改变系统亮度
                Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                        nowSeekBarValue);
            } catch (Exception e) {
                Logger.error("SetActivity",e.toString(),e);
            }

            // 改变当前界面亮度
            Integer currentLiangDu = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, -1);
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Only stored values from 30 to 255 are applied, so the -1 default for a missing
            // setting skips the update. For 128 the factor is 128/255 ≈ 0.50, and the label shows
            // 50 %.
            if (30 <= currentLiangDu && currentLiangDu <= 255) {
                Float currentModulus = currentLiangDu / (float) 255;
                activity.seekBarText.setText(((int) (currentModulus * 100)) + " %");
                params.screenBrightness = currentModulus;
                StatisticsManager.onEvent(activity, activity.PAGE_NAME, "setlight");
                activity.getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
