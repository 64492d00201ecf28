package com.quameto.util;

import java.util.Arrays;

/**
 * Multiple-choice answers are written as the digits of the chosen options ("1".."7").
 */
public class AnswerUtil {

    private AnswerUtil() {
    }

    /**
     * The answer with each option once, in ascending order, so it compares equal to the stored
     * right answer: "31" and "313" both give "13". Null stays null.
     */
    public static String normalize(String answer) {
        if (answer == null) {
            return null;
        }
        char[] chars = answer.toCharArray();
        Arrays.sort(chars);
        StringBuilder sb = new StringBuilder(chars.length);
        for (char c : chars) {
            if (sb.length() == 0 || sb.charAt(sb.length() - 1) != c) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
