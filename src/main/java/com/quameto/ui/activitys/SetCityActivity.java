package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.City;
import com.quameto.bean.Province;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.CityListAdapter;
import com.quameto.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the user's province and city from the bundled list (raw city_list), then the driving
 * school of that city on SetSchoolActivity, which stores city and school. When the school screen
 * returns RESULT_OK this screen returns RESULT_OK too, with the chosen City under "city".
 * Extra "is_from_guid" (first-run setup) is passed on to the school screen. With extra "INTENT_FROM" 1
 * (the car forms' city picker) the chosen City comes straight back under "INTENT_ENTITY", without the
 * school step and without storing it.
 */
public class SetCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_CITY = "city";
    private static final int REQUEST_SCHOOL = 1;

    private ListView mListView;
    private TextView mTvCurrent;
    private CityListAdapter mAdapter;
    private List<Province> mProvinces = new ArrayList<Province>();
    /** The province whose cities are listed, or null while the provinces are listed. */
    private Province mProvince;
    private City mCity;
    private boolean mIsFromGuide;
    private boolean mIsPicker;

    @Override
    protected String getSubTitle() {
        return getString(R.string.setcity_title);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_set_city;
    }

    @Override
    protected void afterOnCreate() {
        mIsFromGuide = getIntent().getBooleanExtra("is_from_guid", false);
        mIsPicker = getIntent().getIntExtra("INTENT_FROM", 0) == 1;
        mTvCurrent = (TextView) findViewById(R.id.tv_current_city);
        mListView = (ListView) findViewById(R.id.lv_city);
        List<Province> provinces = FileUtils.parseStreamType(mContext,
                getResources().openRawResource(R.raw.city_list), new TypeToken<List<Province>>() {
                }.getType());
        if (provinces != null) {
            mProvinces = provinces;
        }
        mAdapter = new CityListAdapter(this, new ArrayList<City>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        String cityName = UserPrefs.getCityName(mContext);
        if (UserPrefs.isCitySelected(mContext) && cityName.length() > 0) {
            mTvCurrent.setText(getString(R.string.setcity_current, UserPrefs.getProName(mContext) + " " + cityName));
        } else {
            mTvCurrent.setText(R.string.setcity_none);
        }
        showProvinces();
    }

    private void showProvinces() {
        mProvince = null;
        List<City> items = new ArrayList<City>();
        for (Province province : mProvinces) {
            City item = new City();
            item.setId(province.getId());
            item.setName(province.getName());
            items.add(item);
        }
        mAdapter.setCities(items);
        mListView.setSelection(0);
        setTitle(getString(R.string.setcity_title));
    }

    private void showCities(Province province) {
        mProvince = province;
        mAdapter.setCities(province.getCities() == null ? new ArrayList<City>() : province.getCities());
        mListView.setSelection(0);
        setTitle(province.getName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mProvince == null) {
            if (position < mProvinces.size()) {
                Province province = mProvinces.get(position);
                // A province with one city (the municipalities) goes straight on to its schools.
                if (province.getCities() != null && province.getCities().size() == 1) {
                    mProvince = province;
                    chooseCity(province.getCities().get(0));
                } else {
                    showCities(province);
                }
            }
        } else {
            chooseCity((City) mAdapter.getItem(position));
        }
    }

    /**
     * Opens the school picker for the city; it stores the city (and the school) when the user is
     * done there.
     */
    private void chooseCity(City city) {
        mCity = city;
        if (mIsPicker) {
            setResult(RESULT_OK, new Intent().putExtra("INTENT_ENTITY", city));
            finish();
            return;
        }
        Intent intent = new Intent(this, SetSchoolActivity.class);
        intent.putExtra("proid", mProvince.getId());
        intent.putExtra("proname", mProvince.getName());
        intent.putExtra("cityId", city.getId());
        intent.putExtra("cityName", city.getName());
        intent.putExtra("is_from_guid", mIsFromGuide);
        startActivityForResult(intent, REQUEST_SCHOOL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCHOOL && resultCode == RESULT_OK && mCity != null) {
            Intent result = new Intent();
            result.putExtra(EXTRA_CITY, mCity);
            setResult(RESULT_OK, result);
            finish();
        } else if (mProvince != null && (mProvince.getCities() == null || mProvince.getCities().size() <= 1)) {
            // Back from the school screen of a one-city province: list the provinces again.
            showProvinces();
        }
    }

    @Override
    public void onBackPressed() {
        // From a province's cities, back returns to the provinces first.
        if (mProvince != null) {
            showProvinces();
            return;
        }
        super.onBackPressed();
    }
}
