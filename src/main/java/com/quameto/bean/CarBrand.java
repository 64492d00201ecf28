package com.quameto.bean;

/**
 * A car brand in the brand grid: its logo picture and name.
 */
public class CarBrand extends BaseBiaozhiGridItem {
    private String id;
    private String brandname;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandname() {
        return this.brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }
}
