package com.quameto.util;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * View animations.
 */
public class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * A sideways shake (10 px each way) with the given number of swings in one second, used to
     * point at a wrong input.
     */
    public static Animation createShakeAnimation(int cycles) {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(cycles));
        shake.setDuration(1000);
        return shake;
    }
}
