package com.quameto.bean.api;

import com.quameto.bean.CountryList;

/**
 * Answer of carbrand/countrylist.
 */
public class ApiCountryList extends ApiBase<CountryList> {
}
