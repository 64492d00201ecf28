package com.quameto.bean;

import java.io.Serializable;

/**
 * A city as picked in the city lists: its id, name and the id of its province (proid). Passed back
 * from the city picker in an Intent, so Serializable.
 */
public class City implements Serializable {
    private String id;
    private String name;
    private String proid;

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

    public String getProid() {
        return this.proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }
}
