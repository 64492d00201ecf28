/*
 * Form screen for a price inquiry or a test-drive request on a car series or model. afterOnCreate
 * reads the query type and the series-or-model flag before initView, which depends on both.
 * initView fills the car labels and image from the INTENT_ENTITY extra and prefills name and
 * phone. Submitting validates the fields, sends them to newcar/third with an InquiryCallback, and
 * starts a SaveInquiryThread that sends them to newcar/save. The city starts as the stored local
 * city and can be replaced through SetCityActivity.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.City;
import com.quameto.bean.newcar.ChexiDetailList;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.util.StringUtils;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.SetCityActivity;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class XunShiJiaActivity extends BaseActivity{
	/**
	 * Set in initView from UserPrefs and replaced when a city is picked. Its name goes to
	 * newcar/third and its id to newcar/save.
	 */
	City mCity = null;
	/**
	 * Holds INTENT_TYPE_XUNJIA or INTENT_TYPE_SHIJIA from the QUERY_TYPE extra. It is also handed
	 * to XunShiJiaSuccess to pick its message.
	 */
	int mQueryType = 0;
	public static final String QUERY_TYPE = "QUERY_TYPE";
	public static final int INTENT_TYPE_XUNJIA = 0;
	public static final int INTENT_TYPE_SHIJIA = 1;
	/**
	 * cid of the INTENT_ENTITY entity, sent as zid.
	 */
	private String mCid = null;
	//  intent 的类型，是属于车系的预约还是车型的预约
	public static final int INTENT_CHEXI = 1;
	public static final int INTENT_CHEXING = 2;
	private Intent mIntent = null;
	// 用于分别表示是车系还是车型
	private int mFromCarType = 0;
	private SimpleNetWorkModel<Object, BaseRequest> mNetWork;
	public static final String INTENT_CARINFO = "INTENT_CARINFO";
	private TextView mCityName;
	private EditText mEditName;
	private EditText mEditPhone;
	private ParamUrlRequest mNetParams;
	/**
	 * Taken from the entity in initView. SaveInquiryParams sends it as pinpai when it is not null.
	 */
	String brandName = null;
	@Override
	protected int getContentResId() {
		return R.layout.xunshijia;
	}
	
	/**
	 * Must run after afterOnCreate has set mIntent, mQueryType and mFromCarType.
	 */
	private void initView(){
		findViewById(R.id.commit).setOnClickListener(this);
		findViewById(R.id.go_to_change_city).setOnClickListener(this);
		findViewById(R.id.clear_name).setOnClickListener(this);
		findViewById(R.id.clear_phone).setOnClickListener(this);
		mCityName = (TextView) findViewById(R.id.city_name);
		mEditName = (EditText) findViewById(R.id.edit_name);
		mEditPhone = (EditText) findViewById(R.id.edit_phone);
		mNetWork = new SubmitInquiryRequest(this, this);
		mNetParams = new InquiryParams(this);
		
//        默认使用本地城市
        mCity = new City();
        mCity.setName(UserPrefs.getCityName(this));
        mCity.setId(UserPrefs.getCityId(this));
        mCityName.setText(mCity.getName());
        
		if (mQueryType == INTENT_TYPE_SHIJIA) {
			setTitle("免费试驾");
		}
		// INTENT_ENTITY must hold a HotCarType.ClistEntity, since its cid, brand name and icon are
		// read without a null check.
		HotCarType.ClistEntity entity = (HotCarType.ClistEntity) mIntent.getSerializableExtra("INTENT_ENTITY");
		mCid = entity.getCid();
		brandName  = entity.getBrandName();
		SimpleDraweeView mCarImage = (SimpleDraweeView) findViewById(R.id.car_image);
		mCarImage.setImageURI(Uri.parse(entity.getIcon()));
		// A series inquiry shows the entity name and hides the model label. Any other flag shows
		// the INTENT_CARINFO name as the series and the entity name as the model.
		if (mFromCarType == INTENT_CHEXI) {
			((TextView)findViewById(R.id.car_class)).setText(entity.getName());
			findViewById(R.id.durons).setVisibility(View.GONE);
		}else{
			//车型
            ChexiDetailList.CarInfo carInfo = (com.quameto.bean.newcar.ChexiDetailList.CarInfo) mIntent.getSerializableExtra(INTENT_CARINFO);
			((TextView)findViewById(R.id.car_class)).setText(carInfo.getName());
			((TextView)findViewById(R.id.durons)).setText(entity.getName());
			
		}
		// Each field prefers the value InquiryCallback saved after the last successful submission.
		// A logged-in user's account value fills it only when nothing is saved; otherwise the
		// field keeps its layout text.
		String mSavePhoneNum =  UserPrefs.getXundijiaCommitPhoneNum(this);
		String mSaveName = UserPrefs.getXundijiaCommitUser(this);
		if (mSavePhoneNum != null) {
			mEditPhone.setText(mSavePhoneNum);
		}else{
			if (AccountManager.getInstance(this).isLoggedIn()) {
				String  mobile = UserPrefs.getMobile(this);
				mEditPhone.setText(mobile);
			}
		}
		if (mSaveName != null) {
			mEditName.setText(mSaveName);
		}else{
			if (AccountManager.getInstance(this).isLoggedIn()) {
				String mUserName = UserPrefs.getUserName(this);
				mEditName.setText(mUserName);
			}
		}
		
	}
	
	@Override
	protected String getSubTitle() {
		return "询底价";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return carrying a city replaces mCity, so cancelling keeps the earlier
		// city.
		if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("INTENT_ENTITY") instanceof City) {
			// Only an accepted city result reaches BaseActivity's handler.
			super.onActivityResult(requestCode, resultCode, data);
			mCity = (City) data.getSerializableExtra("INTENT_ENTITY");
			mCityName.setText(mCity.getName());
		}
		
	}
	@Override
	protected void afterOnCreate() {
		// These three values must be set before initView reads them.
		mIntent = getIntent();
		// A missing QUERY_TYPE defaults to INTENT_TYPE_XUNJIA.
		mQueryType = mIntent.getIntExtra(QUERY_TYPE, INTENT_TYPE_XUNJIA);
		mFromCarType  = mIntent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0);
		initView();
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.go_to_change_city:
			Intent intent = new Intent(this, SetCityActivity.class);
			intent.putExtra("INTENT_FROM", 1);
			// Request code 1 is not checked in onActivityResult; any RESULT_OK result that carries
			// a City is taken.
			startActivityForResult(intent, 1);
			break;
		case R.id.clear_name:
			mEditName.setText("");
			break;
		case R.id.clear_phone:
			mEditPhone.setText("");
			break;
		case R.id.commit:
			postInformation();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Checks the name, then phone presence, then phone format, and stops at the first failure with
	 * a toast. For example, a filled name with an empty phone shows only the phone prompt.
	 */
	private void postInformation(){
		final String mStringName = mEditName.getText().toString();
		final String mStringPhone = mEditPhone.getText().toString();
		if (StringUtils.isEmpty(mStringName)) {
			ToastUtil.show(this, "请输入您的姓名");
		}else if(StringUtils.isEmpty(mStringPhone)){
			ToastUtil.show(this, "请填写手机号码");
		}else if (!StringUtils.isPhoneNumber(mStringPhone)) {
			ToastUtil.show(this, "请检查手机号码是否有误");
		}else{
			Map<String, String> params = new HashMap<String, String>();
			// type is "1" only for the series flag and "0" otherwise. orderType is "2" for query
			// type 1 and "1" otherwise.
			params.put("type", mFromCarType == 1 ? "1" : "0");
			params.put("zid", mCid);
			params.put("userName", mStringName);
			params.put("phone", mStringPhone);
			params.put("cityName", mCity.getName());
			params.put("orderType", mQueryType == 1 ? "2" : "1");
			params.put("from", "2");
			// mNetParams is shared across taps, so the tail URL, method 1 and params are set again
			// on each submission.
			mNetParams.setTailUrl("newcar/third");
			mNetParams.setMethod(1);
			mNetParams.setPostParams(params);
			mNetWork.load(mNetParams, new InquiryCallback(XunShiJiaActivity.this,mStringPhone,mStringName));
			// Nothing here ties this save to the InquiryCallback outcome. Note that it takes name
			// before phone.
			new SaveInquiryThread(XunShiJiaActivity.this,mStringName,mStringPhone).start();
		}
	}
	
	
	
}
