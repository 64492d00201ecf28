/*
 * Shows the country list as a three-column grid, loading through the country model and building
 * the adapter and item click listener from the first list received.
 */
package com.quameto.ui.fragment;

import android.content.Context;

import com.quameto.App;
import com.quameto.bean.CountryList;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.LabelParams;

public class CountryListFragment extends AbsBiaozhiGridFragment<CountryList> {

	@Override
	protected NetWorkModel<CountryList, LabelParams> getNetWorkModel(
			Context context) {
		return App.getInstance().getAppConfig().getCountryModel();
	}

	@Override
	public void onReceiveData(CountryList countryList) {
		super.onReceiveData(countryList);
		// Only the first received list builds the adapter; later lists are handled by
		// super.onReceiveData alone.
		if (mGridAdapter == null) {
			mGridAdapter = new BiaozhiGridAdapter(mContext,
					countryList.getCountrylist(), 1);
			mGridView.setNumColumns(3);
			mGridView.setAdapter(mGridAdapter);
			// The listener receives the same list object the adapter was built from.
			mGridView
					.setOnItemClickListener(new CollectLongClickListener(
							this, countryList));
		}
	}


}
