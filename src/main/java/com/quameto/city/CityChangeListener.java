package com.quameto.city;

import com.quameto.bean.City;

/**
 * Told when the user picks another city to filter lists by (school, coach and practice-coach
 * lists).
 */
public interface CityChangeListener {

    void onFilterCityChanged(City filterCity);
}
