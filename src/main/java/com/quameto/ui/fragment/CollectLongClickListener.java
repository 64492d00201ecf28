/*
 * Handles taps on the country grid. It takes the tapped country, turns its id into an int and
 * starts BiaozhiGridActivity in page type 2 with that id and the country's name.
 */
package com.quameto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Country;
import com.quameto.bean.CountryList;
import com.quameto.ui.activitys.BiaozhiGridActivity;

/**
 * A country in the car-logo country grid: opens the brand grid of that country (page type 2).
 */
class CollectLongClickListener implements AdapterView.OnItemClickListener {

    final CountryListFragment fragment;

    final CountryList countryList;

    CollectLongClickListener(CountryListFragment fragment, CountryList countryList) {
        this.fragment = fragment;
        this.countryList = countryList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps with no country list, or past its end, are ignored.
        if (countryList.getCountrylist() == null || position >= countryList.getCountrylist().size()) {
            return;
        }
        Country country = countryList.getCountrylist().get(position);
        int countryId;
        // An id that is not a decimal int, e.g. "abc", drops the tap instead of crashing; a null
        // id does the same, since parseInt throws NumberFormatException for null.
        try {
            countryId = Integer.parseInt(country.getId());
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), BiaozhiGridActivity.class);
        intent.putExtra("pageType", 2);
        intent.putExtra("countryid", countryId);
        intent.putExtra("countryname", country.getName());
        fragment.startActivity(intent);
    }
}
