/*
 * Shows the car brands of one country as a three-column grid. The base class loads through the
 * car-brand model with the request from getParams, and onReceiveData builds the adapter and item
 * click handling from the first result.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quameto.App;
import com.quameto.bean.CarBrandList;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.LabelParams;

/**
 * Lint is silenced because this fragment takes its country id through a constructor argument
 * instead of a no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class CarBrandGridFragment extends AbsBiaozhiGridFragment<CarBrandList> {

	/**
	 * Country whose brands are requested. It is set only by the constructor, so the fragment
	 * depends on being created through it.
	 */
	private int mCountryId;
	private LabelParams mParams;

	public CarBrandGridFragment(int countryId) {
		mCountryId = countryId;
	}

	@Override
	protected NetWorkModel<CarBrandList, LabelParams> getNetWorkModel(
			Context context) {
		return App.getInstance().getAppConfig().getCarBrandModel();
	}

	@Override
	protected LabelParams getParams() {
		// A new LabelParams on each call: the country id as a string, then page 1 with a page size
		// of 100, so one request covers up to 100 brands.
		mParams = new LabelParams();
		mParams.setId(mCountryId + "");
		mParams.setPage("1");
		mParams.setPageSize("100");
		return mParams;
	}

	@Override
	public void onReceiveData(CarBrandList carBrandList) {
		super.onReceiveData(carBrandList);
		// The adapter is built only for the first result. Later results still reach
		// super.onReceiveData but leave the grid as it was.
		if (mGridAdapter == null) {
			mGridAdapter = new BiaozhiGridAdapter(mContext, carBrandList.getBrandlist(),
					2);
			mGridView.setNumColumns(3);
			mGridView.setAdapter(mGridAdapter);
			mGridView.setOnItemClickListener(new CarBrandItemClickListener(this, carBrandList));
		}
	}


}
