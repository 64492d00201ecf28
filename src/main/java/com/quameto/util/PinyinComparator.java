package com.quameto.util;

import com.quameto.bean.School;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders schools by their pinyin, case-insensitively; schools whose pinyin doesn't start with a
 * letter (the "#" section of the index) come last.
 */
public class PinyinComparator implements Comparator<School> {

    @Override
    public int compare(School a, School b) {
        String pa = pinyinOf(a);
        String pb = pinyinOf(b);
        boolean la = startsWithLetter(pa);
        boolean lb = startsWithLetter(pb);
        if (la != lb) {
            return la ? -1 : 1;
        }
        return pa.compareTo(pb);
    }

    private static String pinyinOf(School school) {
        String pinyin = school == null ? null : school.getPinyin();
        return pinyin == null ? "" : pinyin.toUpperCase(Locale.US);
    }

    private static boolean startsWithLetter(String s) {
        return !s.isEmpty() && s.charAt(0) >= 'A' && s.charAt(0) <= 'Z';
    }
}
