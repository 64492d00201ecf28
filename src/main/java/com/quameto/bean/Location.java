package com.quameto.bean;

import java.io.Serializable;

/**
 * A map position as the extparam of a map Action: latitude and longitude as decimal strings, either
 * of which may be empty when the place has no coordinates.
 */
public class Location implements Serializable {
    private String lat;
    private String lon;

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return this.lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
