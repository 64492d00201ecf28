/*
 * validate runs its checks from cheapest to dearest: the 17 digits and the weighted check
 * character, then the two-digit province range, then a strict parse of the birth date at
 * characters 6 to 13; the first failed check returns false.
 */
package com.quameto.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-digit resident identity card number (GB 11643-1999): province code, a real birth
 * date not in the future, and the ISO 7064 MOD 11-2 check character (0-9 or X).
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean validate(String id) {
        if (id == null || id.length() != 18) {
            return false;
        }
        // Uppercasing lets a lowercase 'x' match the check character 'X'.
        String number = id.toUpperCase(Locale.US);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CHARS; for example a sum of 2 requires 'X'
        // last.
        if (CHECK_CHARS[sum % 11] != number.charAt(17)) {
            return false;
        }
        // Cannot throw here, since the loop already proved the first 17 characters are digits.
        int province = Integer.parseInt(number.substring(0, 2));
        if (province < 11 || province > 91) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects dates like 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(number.substring(6, 14));
            return !birth.after(new Date()) && Integer.parseInt(number.substring(6, 10)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
