package com.quameto.util.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.model.manager.NightModeManager;
import com.quameto.util.model.manager.TextSizeManager;

/**
 * The answer settings of the question screens, stored in the prefs: jump to the next question
 * after a right answer, show the explanation, show the analyses under a question, show common
 * mistakes, answer a wrong question twice, sound, font size (0 small, 1 standard, 2 big) and
 * night skin (the ModelDataManager mode).
 */
public class SettingModel {

    private static final String PREFS = "exercise_setting";
    private static final String KEY_COMMON_MISTAKES = "show_common_mistakes";
    private static final String KEY_ANSWER_TWICE = "answer_twice";

    private static final int FONT_SMALL = 0;
    private static final int FONT_NORMAL = 1;
    private static final int FONT_BIG = 2;

    private final Context context;

    /**
     * Use SettingManager.getInstance, which keeps the one instance.
     */
    public SettingModel(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAutoNext() {
        return UserPrefs.isExerciseNext(context);
    }

    public void setAutoNext(boolean autoNext) {
        UserPrefs.setExerciseNext(context, autoNext);
    }

    public boolean isShowExplain() {
        return UserPrefs.isExerciseExplain(context);
    }

    public void setShowExplain(boolean showExplain) {
        UserPrefs.setExerciseExplain(context, showExplain);
    }

    public boolean isShowAnalysis() {
        return UserPrefs.isExerciseAnalysis(context);
    }

    public void setShowAnalysis(boolean showAnalysis) {
        UserPrefs.setExerciseAnalysis(context, showAnalysis);
    }

    public boolean isShowCommonMistakes() {
        return prefs().getBoolean(KEY_COMMON_MISTAKES, true);
    }

    public void setShowCommonMistakes(boolean show) {
        prefs().edit().putBoolean(KEY_COMMON_MISTAKES, show).apply();
    }

    public boolean isAnswerTwice() {
        return prefs().getBoolean(KEY_ANSWER_TWICE, false);
    }

    public void setAnswerTwice(boolean answerTwice) {
        prefs().edit().putBoolean(KEY_ANSWER_TWICE, answerTwice).apply();
    }

    public boolean isSoundOn() {
        return UserPrefs.isExerciseSound(context);
    }

    /**
     * Sets the font size (0 small, 1 standard, 2 big); the FontSizeListeners are told.
     */
    public void setFontSize(int size) {
        TextSizeManager.getInstance(context).setFontSize(size);
    }

    public boolean isTextSizeSmall() {
        return UserPrefs.getExerciseTextSize(context) == FONT_SMALL;
    }

    public boolean isTextSizeNormal() {
        return UserPrefs.getExerciseTextSize(context) == FONT_NORMAL;
    }

    public boolean isTextSizeBig() {
        return UserPrefs.getExerciseTextSize(context) == FONT_BIG;
    }

    public boolean isNightMode() {
        return NightModeManager.getInstance(context).isNightMode();
    }

    public void setNightMode(boolean night) {
        NightModeManager.getInstance(context).setNightMode(night);
    }
}
