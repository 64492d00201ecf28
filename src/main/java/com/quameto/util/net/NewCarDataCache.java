package com.quameto.util.net;

import android.content.Context;

import com.quameto.bean.newcar.CarBrand;
import com.quameto.util.FileUtils;

/**
 * The brand list last received from "brand", kept in the internal file new_car_brand.json so that
 * the brand pages can show it before the network answers.
 */
public class NewCarDataCache {

    /** Name of the internal file the brand list is saved to (FileUtils.saveObject). */
    public static final String BRAND_FILE = "new_car_brand.json";

    /**
     * The saved brand list, or null when none has been saved yet or the file cannot be read.
     */
    public static CarBrand loadBrand(Context context) {
        return FileUtils.parseFile(context, BRAND_FILE, CarBrand.class);
    }
}
