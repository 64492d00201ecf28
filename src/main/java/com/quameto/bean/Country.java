package com.quameto.bean;

/**
 * A car-making country in the brand grid: its flag picture and name.
 */
public class Country extends BaseBiaozhiGridItem {
    private String id;
    private String name;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
