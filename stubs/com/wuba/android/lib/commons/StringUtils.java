// Stand-in for the wuba commons library's StringUtils: emptiness and mobile-number checks.
package com.wuba.android.lib.commons;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for an 11-digit mainland China mobile number (1 followed by 3-9 and nine digits). */
    public static boolean isMobileNumber(String s) {
        return PhoneValidator.isValid(s);
    }
}
