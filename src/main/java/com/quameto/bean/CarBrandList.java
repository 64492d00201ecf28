package com.quameto.bean;

import java.util.List;

/**
 * Result of carbrand/brandlist: the brands of one country (or page).
 */
public class CarBrandList {
    private List<CarBrand> brandlist;

    public List<CarBrand> getBrandlist() {
        return this.brandlist;
    }

    public void setBrandlist(List<CarBrand> brandlist) {
        this.brandlist = brandlist;
    }
}
