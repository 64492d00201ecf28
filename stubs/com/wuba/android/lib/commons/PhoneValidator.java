// Stand-in for the wuba commons library's PhoneValidator: string emptiness checks and a mainland
// China mobile-number check.
package com.wuba.android.lib.commons;

import java.util.regex.Pattern;

public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneValidator() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isValid(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
