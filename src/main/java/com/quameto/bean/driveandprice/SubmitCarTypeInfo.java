package com.quameto.bean.driveandprice;

import java.io.Serializable;

/**
 * The car picked step by step in the brand / series / type pickers (ids and names of each step,
 * and the series picture). Handed from step to step and back in Intents, so Serializable. Two
 * picks are equal when they name the same brand, series and type.
 */
public class SubmitCarTypeInfo implements Serializable {
    public String carBrandId;
    public String carBrandName;
    public String carSeriesId;
    public String carSeriesName;
    public String carPicUrl;
    public String carTypeId;
    public String carTypeName;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubmitCarTypeInfo)) {
            return false;
        }
        SubmitCarTypeInfo other = (SubmitCarTypeInfo) o;
        return same(carBrandId, other.carBrandId) && same(carSeriesId, other.carSeriesId)
                && same(carTypeId, other.carTypeId);
    }

    @Override
    public int hashCode() {
        int result = carBrandId != null ? carBrandId.hashCode() : 0;
        result = 31 * result + (carSeriesId != null ? carSeriesId.hashCode() : 0);
        result = 31 * result + (carTypeId != null ? carTypeId.hashCode() : 0);
        return result;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
