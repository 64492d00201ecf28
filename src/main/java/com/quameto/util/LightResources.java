package com.quameto.util;

import com.quameto.R;

/**
 * Bundled media of the subject-3 practice pages: type 1 the light exam (the examiner's light
 * instructions), type 2 the voice prompts of the road test. Voices and pictures are paired by
 * index; the titles are the string arrays light_voice_type_one / light_voice_type_two.
 */
public class LightResources {

    public static final int[] typeOneVoices = {
            R.raw.light1, R.raw.light2, R.raw.light3, R.raw.light4,
            R.raw.light5, R.raw.light6, R.raw.light7, R.raw.light8
    };

    public static final int[] typeTwoVoices = {
            R.raw.voice0, R.raw.voice1, R.raw.voice2, R.raw.voice3, R.raw.voice4,
            R.raw.voice5, R.raw.voice6, R.raw.voice7, R.raw.voice8, R.raw.voice9,
            R.raw.voice10, R.raw.voice11, R.raw.voice12, R.raw.voice13, R.raw.voice14,
            R.raw.voice15, R.raw.voice16, R.raw.voice17, R.raw.voice18
    };

    public static final String[] typeOneImages = repeat("res:///" + R.drawable.lightvoice_light, typeOneVoices.length);

    public static final String[] typeTwoImages = repeat("res:///" + R.drawable.lightvoice_voice, typeTwoVoices.length);

    private LightResources() {
    }

    private static String[] repeat(String value, int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = value;
        }
        return values;
    }
}
