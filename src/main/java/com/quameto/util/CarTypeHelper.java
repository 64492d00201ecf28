package com.quameto.util;

/**
 * Facts of the question banks by car type (0 car, 1 truck, 2 bus, 3 motorcycle, 4 passenger
 * transport, 5 freight, 6 dangerous goods, 7 driving instructor, 8 taxi; see {@link StringUtils}):
 * the names shown, the licence classes, the pass score and how many questions an exam draws.
 */
public class CarTypeHelper {

    /** Bank names by car type, as shown on the home screen. */
    public static final String[] carTypes = {
            "小车", "货车", "客车", "摩托车", "客运", "货运", "危险品", "教练员", "出租车"
    };

    /** Licence classes (or certificates) the bank of each car type prepares for. */
    private static final String[] CAR_TYPE_NUMBERS = {
            "C1/C2/C3", "A2/B2", "A1/A3/B1", "D/E/F", "客运资格证", "货运资格证", "危险品运输资格证",
            "教练员资格证", "出租车资格证"
    };

    /** File (in the app's files dir) holding the user's collected articles, topics and places. */
    public static final String COLLECT_FILE_NAME = "collect_data.json";

    /** Questions of a quick exam (快速练习). */
    private static final int QUICK_EXAM_COUNT = 20;

    private CarTypeHelper() {
    }

    /** The licence classes of carType, e.g. "C1/C2/C3"; "" for an unknown type. */
    public static String getCarTypeNumber(int carType) {
        return carType >= 0 && carType < CAR_TYPE_NUMBERS.length ? CAR_TYPE_NUMBERS[carType] : "";
    }

    /** Score needed to pass the exam of carType. */
    public static int getPassScore(int carType) {
        return StringUtils.getPassScore(carType);
    }

    /**
     * Number of questions a mock exam draws: the count asked for when it is a positive number,
     * otherwise the standard count of the bank (100, or 50 for subject 4 and motorcycles).
     */
    public static int getExamLimit(int carType, int kemuType, String count) {
        int asked = parseCount(count);
        return asked > 0 ? asked : StringUtils.getQuestionCount(carType, kemuType);
    }

    /**
     * Number of questions a quick exam draws: the count asked for when it is a positive number
     * no larger than the standard exam, otherwise 20.
     */
    public static int getQuickExamLimit(int carType, int kemuType, String count) {
        int asked = parseCount(count);
        int max = StringUtils.getQuestionCount(carType, kemuType);
        return asked > 0 && asked <= max ? asked : Math.min(QUICK_EXAM_COUNT, max);
    }

    private static int parseCount(String count) {
        try {
            return count == null ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
