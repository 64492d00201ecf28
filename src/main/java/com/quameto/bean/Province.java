package com.quameto.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the bundled city list (raw city_list): its id, name and its cities.
 */
public class Province implements Serializable {
    private String id;
    private String name;
    private List<City> cities;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<City> getCities() {
        return this.cities;
    }
}
