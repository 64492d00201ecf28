package com.quameto.dao.database;

/**
 * SQL conditions (each starting with " and ") that keep the web_note rows of one subject and one
 * car type, indexed by car type 0..8. Used after a WHERE on web_note, e.g. by the special-practice
 * counts. The car types a question belongs to are listed in web_note.cartypes as ",0,1,2,3,".
 */
final class CarTypeFilters {

    /** Car types 0..8 (see {@link com.quameto.util.StringUtils}). */
    private static final int CAR_TYPE_COUNT = 9;

    static final String[] KEMU_1_MOREFILTERS = build(1);
    static final String[] KEMU_4_MOREFILTERS = build(4);

    private CarTypeFilters() {
    }

    private static String[] build(int kemu) {
        String[] filters = new String[CAR_TYPE_COUNT];
        for (int carType = 0; carType < CAR_TYPE_COUNT; carType++) {
            filters[carType] = " and web_note.kemu = " + kemu
                    + " and web_note.cartypes like '%," + carType + ",%' ";
        }
        return filters;
    }

    /** The filter of kemuType and carType, or one that keeps nothing for other subjects. */
    static String forKemu(int kemuType, int carType) {
        if (carType < 0 || carType >= CAR_TYPE_COUNT) {
            return " and 1=2 ";
        }
        switch (kemuType) {
            case 1:
                return KEMU_1_MOREFILTERS[carType];
            case 4:
                return KEMU_4_MOREFILTERS[carType];
            default:
                return " and 1=2 ";
        }
    }
}
