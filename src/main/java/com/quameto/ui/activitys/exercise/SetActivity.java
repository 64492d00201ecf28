/*
 * Edits four exercise switches and the screen brightness. afterOnCreate reads the switches from
 * the "user_info" preferences. initView shows each switch as an open or closed image and gives it
 * a SettingToggleListener with its value and type constant, and the brightness seek bar starts at
 * the system screen_brightness value. Pressing commit writes the four fields back and leaves with
 * a slide animation.
 */
package com.quameto.ui.activitys.exercise;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "SetActivity";
    /**
     * Type constants passed to SettingToggleListener to say which of the four switches an image
     * controls.
     */
    private final int SELECT_SOUND = 1;
    private final int SELECT_MOVE = 2;
    private final int SELECT_NEXT = 3;
    private final int SELECT_EXPLAIN = 4;

    String PAGE_NAME = "ExerciseSettingActivity";

    /**
     * Working copies loaded by getData and written back only on commit.
     */
    boolean next;
    boolean explain;
    boolean move;
    boolean sound;
    ImageView ivNext;
    ImageView ivExplain;
    ImageView ivMove;
    ImageView ivSound;
    private Button btnCommit;
    TextView seekBarText;
    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.act_set;
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after super so that closing uses the bottom slide
        // animations.
        super.onBackPressed();
        overridePendingTransition(R.anim.out_from_bottom, R.anim.in_from_bottom);
    }

    private void getData() {
        SharedPreferences share = getSharedPreferences("user_info", MODE_PRIVATE);
        // Defaults when unset: auto-next and explain are on, move and sound are off.
        next = share.getBoolean("exercise_next", true);
        explain = share.getBoolean("exercise_explain", true);
        move = share.getBoolean("exercise_move", false);
        sound = share.getBoolean("exercise_sound", false);
    }

    private void initView() {
            btnCommit = (Button) findViewById(R.id.btn_commit);
            btnCommit.setOnClickListener(this);
            ivNext = (ImageView) findViewById(R.id.setting_auto_jump);
            ivExplain = (ImageView) findViewById(R.id.setting_explain);
            ivMove = (ImageView) findViewById(R.id.setting_move);
            ivSound = (ImageView) findViewById(R.id.setting_sound);
            initIvAction(ivNext, next, SELECT_NEXT);
            initIvAction(ivExplain, explain, SELECT_EXPLAIN);
            initIvAction(ivMove, move, SELECT_MOVE);
            initIvAction(ivSound, sound, SELECT_SOUND);
            seekBarText = (TextView) findViewById(R.id.settings_tv_brightness);
            SeekBar seekbar = (SeekBar) findViewById(R.id.settings_seekbar_brightness);
            // Starts at the system brightness, falling back to 255 when the setting is absent.
            seekbar.setProgress(Settings.System.getInt(getContentResolver(), "screen_brightness", 255));
            seekbar.setOnSeekBarChangeListener(seekListener);
    }


    /**
     * Draws the on/off image for the starting value and attaches a listener that carries that
     * value and the switch type.
     */
    final void initIvAction(ImageView anIV, boolean anSelected, int anSelectSettingType) {
        final int mResDrawable = anSelected ? R.drawable.slidingmenu_open : R.drawable.slidingmenu_close;
        anIV.setBackgroundResource(mResDrawable);
        anIV.setOnClickListener(new SettingToggleListener(this, anSelected, anSelectSettingType));
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new BrightnessSeekBarListener(this);


    @Override
    protected void afterOnCreate() {
        // Preferences must be read before initView draws the switches from these fields.
        getData();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                SharedPreferences share = getSharedPreferences("user_info", MODE_PRIVATE);
                // commit writes synchronously before the screen closes, so any read after it
                // returns sees the new values.
                share.edit().putBoolean("exercise_next", next)
                        .putBoolean("exercise_explain", explain)
                        .putBoolean("exercise_move", move).putBoolean("exercise_sound", sound)
                        .commit();
                onBackPressed();
                break;
        }
    }
}
