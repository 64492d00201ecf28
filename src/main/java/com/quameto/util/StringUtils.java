package com.quameto.util;

import android.content.Context;

import com.wuba.android.lib.commons.PhoneValidator;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks and the texts of the exam screens. Car types are the app's question banks:
 * 0 car, 1 truck, 2 bus, 3 motorcycle, and the qualification banks 4 passenger transport,
 * 5 freight, 6 dangerous goods, 7 driving instructor, 8 taxi. Subjects (kemu) are 1 and 4.
 */
public class StringUtils {

    /** Bank names by car type. */
    private static final String[] CAR_TYPE_NAMES = {
            "小车", "货车", "客车", "摩托车", "客运", "货运", "危险品", "教练员", "出租车"
    };

    /** Letters and digits only. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True when no texts are given or any of them is empty. */
    public static boolean isAnyEmpty(String... texts) {
        if (texts == null || texts.length == 0) {
            return true;
        }
        for (String s : texts) {
            if (isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    /** A person's name: 2 to 8 Chinese characters (see {@link ChineseNameValidator}). */
    public static boolean isValidName(String name) {
        return name != null && name.length() >= 2 && name.length() <= 8 && ChineseNameValidator.isValid(name);
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PhoneValidator.isValid(phone.trim());
    }

    /** A password made of letters and digits only (the callers check the length). */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** The bank name of carType, or "" for an unknown type. */
    /**
     * Title of a cell of the subject-3 practice grid: type 1 the light exam, type 2 the road test
     * voice prompts (see LightResources); "" for an unknown type or index.
     */
    public static String getLightTitle(Context context, int type, int index) {
        if (type != 1 && type != 2) {
            return "";
        }
        String[] titles = context.getResources().getStringArray(
                type == 2 ? com.quameto.R.array.light_voice_type_two : com.quameto.R.array.light_voice_type_one);
        return index >= 0 && index < titles.length ? titles[index] : "";
    }

    public static String getCarTypeName(Context context, int carType) {
        return carType >= 0 && carType < CAR_TYPE_NAMES.length ? CAR_TYPE_NAMES[carType] : "";
    }

    /** Seconds left as "mm:ss", e.g. 2700 gives "45:00". */
    public static String formatCountdown(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Seconds used as "X分Y秒", e.g. 754 gives "12分34秒". */
    public static String formatUseTime(int seconds) {
        int s = Math.max(seconds, 0);
        return (s / 60) + "分" + (s % 60) + "秒";
    }

    /** True for the qualification banks (car types 4 to 8). */
    static boolean isQualification(int carType) {
        return carType > 3;
    }

    /**
     * Number of questions in a mock exam: 100 for subject 1 and the qualification banks, 50 for
     * subject 4 and for motorcycles.
     */
    static int getQuestionCount(int carType, int kemuType) {
        if (isQualification(carType)) {
            return 100;
        }
        if (carType == 3 || kemuType == 4) {
            return 50;
        }
        return 100;
    }

    /** Score needed to pass: 90, except 80 for the qualification banks other than dangerous goods. */
    public static int getPassScore(int carType) {
        return isQualification(carType) && carType != 6 ? 80 : 90;
    }

    /**
     * Exam length in seconds: 45 minutes for subject 1 (cars, trucks, buses), 30 minutes for
     * subject 4 and motorcycles, 60 minutes for the qualification banks.
     */
    public static int getExamTotalTime(int carType, int kemuType) {
        if (isQualification(carType)) {
            return 60 * 60;
        }
        if (carType == 3 || kemuType == 4) {
            return 30 * 60;
        }
        return 45 * 60;
    }

    /** The result line of an exam with this score. */
    public static String getExamDescription(Context context, int score, int carType) {
        int pass = getPassScore(carType);
        if (score >= 100) {
            return "满分通过，太棒了！";
        }
        if (score >= pass) {
            return "恭喜您，考试合格！";
        }
        return "很遗憾，考试不合格（" + pass + "分合格），再接再厉！";
    }

    /** The exam's subject, e.g. "科目一 理论考试". */
    public static String getKemuTitle(Context context, int kemuType, int carType) {
        if (isQualification(carType)) {
            return getCarTypeName(context, carType) + "资格证考试";
        }
        return kemuType == 4 ? "科目四 安全文明驾驶" : "科目一 理论考试";
    }

    /** Questions and time of the exam, e.g. "100题，45分钟". */
    public static String getKemuCount(Context context, int kemuType, int carType) {
        return getQuestionCount(carType, kemuType) + "题，" + getExamTotalTime(carType, kemuType) / 60 + "分钟";
    }

    /** The pass mark of the exam, e.g. "满分100分，90分及格". */
    public static String getStandardInfo(Context context, int kemuType, int carType) {
        return "满分100分，" + getPassScore(carType) + "分及格";
    }
}
