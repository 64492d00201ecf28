package com.quameto.util;

import java.util.regex.Pattern;

/**
 * Checks that a name is written in Chinese characters (CJK ideographs, plus the middle dot used
 * in transliterated names, e.g. "阿卜杜·热合曼").
 */
public class ChineseNameValidator {

    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");

    private ChineseNameValidator() {
    }

    /** True when name is non-empty and all Chinese characters. The callers check the length. */
    public static boolean isValid(String name) {
        return name != null && NAME.matcher(name).matches();
    }
}
