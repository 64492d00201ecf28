/*
 * Holds the country list; the getter returns the stored list itself, or null before any set.
 */
package com.quameto.bean;

import java.util.List;

/**
 * Result of carbrand/countrylist.
 */
public class CountryList {
    private List<Country> countrylist;

    public List<Country> getCountrylist() {
        return this.countrylist;
    }

    public void setCountrylist(List<Country> countrylist) {
        this.countrylist = countrylist;
    }
}
