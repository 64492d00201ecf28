/*
 * Shows one car series: a list whose header holds the logo and name from the launching
 * CarBrandItem, filled with specs once the "line/<id>" request returns. onReceiveData copies the
 * series data into a ClistEntity and builds an intent for XunShiJiaActivity, which two header
 * views share. It then fills the list with a ChexiDetailAdapter.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.ChexiDetailList.CarInfo;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.bean.newcar.HotCarType.ClistEntity;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.model.category.CarBrandItem;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.newcar.ChexiDetailAdapter;

/**
 * 车系详情页面
 * 
 */
public class ChexiDetailActivity extends BaseNetWorkActivity<ChexiDetailList, ParamUrlRequest> {

	// UI
	private ListView mListView;
	private View mHeaderView;

	// NETWORK
	private ParamUrlRequest mNetParams;
	/**
	 * Holds the model built in getNetWorkModel; nothing else in this class reads it.
	 */
	private SimpleNetWorkModel<ChexiDetailList, ParamUrlRequest> mNetModle;

	// OTHER
	private String TAG = "ChexiDetailActivity";
	private CarBrandItem mEntity;
	private Intent mIntent;

	@Override
	protected int getContentResId() {
		return R.layout.activity_public_listview;
	}

	@Override
	protected String getSubTitle() {
		return null;
	}


	@Override
	protected NetWorkModel<ChexiDetailList, ParamUrlRequest> getNetWorkModel() {
		mNetModle = new ChexiDetailModel(this, this);
		return mNetModle;
	}

	@Override
	protected void initViews() {
		mIntent = getIntent();
		// The entity supplies the logo, name, id and brand name; a missing extra fails on the next
		// lines.
		mEntity = (CarBrandItem) mIntent.getSerializableExtra("INTENT_ENTITY");
		mListView = (ListView) findViewById(R.id.listView);
		// The shared list layout has a floating tab group that this page does not use.
		findViewById(R.id.rg_float).setVisibility(View.GONE);
		mHeaderView = View.inflate(this, R.layout.layout_chexiheader, null);
		// The header is added before setParamsAndUpdateData, so it is in place when results fill
		// it.
		mListView.addHeaderView(mHeaderView);
		((SimpleDraweeView) mHeaderView.findViewById(R.id.iv_logo)).setImageURI(Uri.parse(mEntity.getIcon()));
		((TextView) mHeaderView.findViewById(R.id.tv_name)).setText(mEntity.getName());
		mNetParams = new ChexiDetailRequest(this);
		setTitle(mEntity.getName());
		// For example, an id of "17" gives the tail URL "line/17".
		mNetParams.setTailUrl("line/" + mEntity.getId());
		setParamsAndUpdateData(mNetParams);
	}


	@Override
	public void onReceiveData(ChexiDetailList result) {
		CarInfo carInfo = result.getCarInfo();
		((TextView) mHeaderView.findViewById(R.id.tv_level)).setText("级别：" + carInfo.getLevel());
		((TextView) mHeaderView.findViewById(R.id.tv_chuliang)).setText("排量：" + carInfo.getDisplacement());
		((TextView) mHeaderView.findViewById(R.id.tv_gearBox)).setText("变速箱：" + carInfo.getGearbox());
		// Collects name, icon and cid from the response and the brand name from the launch entity,
		// to pass to the next screen.
		HotCarType.ClistEntity hotEntity = new ClistEntity();
		hotEntity.setName(carInfo.getName());
		hotEntity.setIcon(carInfo.getIcon());
		hotEntity.setCid(carInfo.getCid());
		hotEntity.setBrandName(mEntity.getBrandName());
		final Intent intent = new Intent(mContext, XunShiJiaActivity.class);
		intent.putExtra("INTENT_ENTITY", hotEntity);
		// Marker 1 tells XunShiJiaActivity that the launch came from the series page; the model
		// page passes 2.
		intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 1);
		mHeaderView.findViewById(R.id.scrollView).setOnClickListener(new XunShiJiaClickListener(this, intent));
		mHeaderView.findViewById(R.id.topView).setOnClickListener(new XunShiJiaClickListener2(this, intent));
		// The image count is compared as the string "0"; any other value shows "<count>张图片" and
		// makes the logo clickable.
		if (carInfo.getImageCount().equals("0")) {
			mHeaderView.findViewById(R.id.tv_carcount).setVisibility(View.GONE);
		} else {
			((TextView) mHeaderView.findViewById(R.id.tv_carcount)).setText(carInfo.getImageCount() + "张图片");
			mHeaderView.findViewById(R.id.iv_logo).setOnClickListener(new ChexiCarClickListener(this,carInfo,hotEntity));
		}
		// The adapter gets the full response and the brand name from the launch entity.
		mListView.setAdapter(new ChexiDetailAdapter(mContext, result, hotEntity.getBrandName()));
	}

}
