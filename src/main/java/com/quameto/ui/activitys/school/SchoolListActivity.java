/*
 * Hosts a HomeSchoolFragment in R.id.fl_middle and passes the caller's "filterparams" string on as
 * the fragment's argument. The city window callbacks are empty, so showing or dismissing a city
 * picker changes nothing on this screen.
 */
package com.quameto.ui.activitys.school;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.quameto.R;
import com.quameto.ui.fragment.BaseFragmentActivity;
import com.quameto.ui.fragment.HomeSchoolFragment;
import com.quameto.ui.views.CityChooseListener;

/**
 * 
 * 选择驾校列表 入口  直接跳转到选择驾校
 *
 *
 */
public class SchoolListActivity extends BaseFragmentActivity implements CityChooseListener {

    private FragmentManager mFragmentManager;
    private HomeSchoolFragment mSchoolFragment;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 setContentView(R.layout.activity_school_list);
    	 Bundle arguments = new Bundle();
    	// If the extra is missing, null is stored under "filterparams"; the fragment receives the
    	// key either way.
    	arguments.putString("filterparams", getIntent().getStringExtra("filterparams"));
         mSchoolFragment = new HomeSchoolFragment();
         mSchoolFragment.setArguments(arguments);
         mFragmentManager = getSupportFragmentManager();
         // commit() schedules the add, so the fragment attaches after onCreate returns.
         mFragmentManager.beginTransaction().add(R.id.fl_middle, mSchoolFragment).commit();
    }

	@Override
	public void onCityWindownShow() {
	}

	@Override
	public void onCityWindownDismiss() {
	}

}
