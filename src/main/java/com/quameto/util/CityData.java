package com.quameto.util;

/**
 * Names of the steps of the VIP expert course: its phases, and the chapters inside a phase. Both
 * are counted in order ("第一阶段", "第一章" ...).
 */
public class CityData {

    private static final String[] NUMERALS = {
            "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"
    };

    /**
     * The five phases, by index from 0. Index 5 is where a user stands once every phase is done
     * (the course screens clamp to it), so it names the whole course.
     */
    public static final String[] phaseNames = {
            "第一阶段", "第二阶段", "第三阶段", "第四阶段", "第五阶段", "全部阶段"
    };

    /** The chapters of a phase, by index from 0: "第一章" to "第三十章". */
    public static final String[] cityNames = buildChapterNames(30);

    private CityData() {
    }

    private static String[] buildChapterNames(int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = "第" + chineseNumber(i + 1) + "章";
        }
        return names;
    }

    /** 1 to 99 in Chinese numerals: 1 "一", 10 "十", 12 "十二", 20 "二十", 23 "二十三". */
    static String chineseNumber(int n) {
        if (n <= 10) {
            return NUMERALS[n - 1];
        }
        int tens = n / 10;
        int ones = n % 10;
        return (tens > 1 ? NUMERALS[tens - 1] : "") + "十" + (ones > 0 ? NUMERALS[ones - 1] : "");
    }
}
