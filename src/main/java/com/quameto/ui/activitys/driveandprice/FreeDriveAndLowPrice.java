/*
 * Shared form screen for test-drive and price inquiries. mQueryType, set by the FreeDrive or
 * LowPrice subclass before setup, picks the title, info text and banner, and later the order type
 * that is sent. The user picks a car through the chain SelectCarBrand, SelectCarSeries,
 * SelectCarType, which returns a SubmitCarTypeInfo, and picks a city through SetCityActivity. Name
 * and phone are prefilled from the last successful submit or from the logged-in account.
 * Submitting validates the input, posts the form through FormNetWorkModel with SubmitCallback, and
 * starts SubmitThread for a second save request.
 */
package com.quameto.ui.activitys.driveandprice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.City;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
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

/**
 * 寻车,寻驾的输入页面
 */
public class FreeDriveAndLowPrice extends BaseActivity {

    /**
     * Request code for the car picker chain; the chosen car comes back under the extra key result.
     */
    public static final int DRIVE_AND_PRICE_REQUEST_CODE = 9;
    public static final String INTENT_CARINFO = "INTENT_CARINFO";
    /**
     * Also serves as the request code for the city picker, in onClick and in onActivityResult.
     */
    public static final int INTENT_CHEXI = 1;
    public static final int INTENT_CHEXING = 2;
    public static final String QUERY_TYPE = "QUERY_TYPE";
    /**
     * Starts as the city saved in UserPrefs and is replaced by the city picker's result.
     */
    City mCity = null;

    private SimpleDraweeView mBannerImg;
    private TextView mTVInfo;
    private TextView mTVCarType;
    private TextView mTVCityName;
    private EditText mEditName;
    private EditText mEditPhone;
    private SimpleNetWorkModel<Object, BaseRequest> mNetWork;
    private ParamUrlRequest mNetParams;

    /**
     * Query type: INTENT_TYPE_SHIJIA (1) for a test drive, INTENT_TYPE_XUNJIA (0) for a price inquiry
     */
    public int mQueryType = INTENT_TYPE_SHIJIA;
    public static final int INTENT_TYPE_XUNJIA = 0;
    public static final int INTENT_TYPE_SHIJIA = 1;

    /**
     * The car chosen in the picker chain. postInformation requires all six brand, series and type
     * fields, and SubmitParams reads it as well.
     */
    SubmitCarTypeInfo info;

    @Override
    protected void afterOnCreate() {
        initView();
    }

    @Override
    protected String getSubTitle() {
        return getResources().getString(R.string.act_low_price_finder);
    };

    private void initView() {
        findViewById(R.id.view_chexing).setOnClickListener(this);
        findViewById(R.id.view_city).setOnClickListener(this);
        findViewById(R.id.delete_name).setOnClickListener(this);
        findViewById(R.id.delete_phone).setOnClickListener(this);
        findViewById(R.id.commit).setOnClickListener(this);
        mBannerImg = (SimpleDraweeView) findViewById(R.id.banner_img);
        mTVInfo = (TextView) findViewById(R.id.tv_info);
        mTVCarType = (TextView) findViewById(R.id.tv_carname);
        mTVCityName = (TextView) findViewById(R.id.tv_cityname);
        mEditName = (EditText) findViewById(R.id.ed_name);
        mEditPhone = (EditText) findViewById(R.id.ed_phone);
        // Both network objects are created once here and reused for every submit.
        mNetWork = new FormNetWorkModel(this, this);
        mNetParams = new EmptyNetParams(this);
        mCity = new City();
        mCity.setName(UserPrefs.getCityName(this));
        mCity.setId(UserPrefs.getCityId(this));
        mTVCityName.setText(mCity.getName());

        // Relies on mQueryType being set before afterOnCreate calls this method; without a
        // subclass it stays at the test-drive default.
        if (mQueryType == INTENT_TYPE_SHIJIA) {
            setTitle(getResources().getString(R.string.act_free_drive_finder));
            mTVInfo.setText(getResources().getString(R.string.act_drive_and_price_config_info_free_drive));
            Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.bg_shijia);
            mBannerImg.setImageURI(uri);
        } else {
            setTitle(getResources().getString(R.string.act_low_price_finder));
            mTVInfo.setText(getResources().getString(R.string.act_drive_and_price_config_info_low_price));
            Uri uri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.bg_xunjia);
            mBannerImg.setImageURI(uri);

        }
        String commitPhone = UserPrefs.getXundijiaCommitPhoneNum(this);
        String commitUser = UserPrefs.getXundijiaCommitUser(this);
        // A saved value wins. The account value is used only when nothing was saved and the user
        // is logged in; otherwise the field keeps its layout text. The same rule applies to the
        // name below.
        if (commitPhone != null) {
            mEditPhone.setText(commitPhone);
        } else if (AccountManager.getInstance(this).isLoggedIn()) {
            String phone = UserPrefs.getMobile(this);
            mEditPhone.setText(phone);
        }
        if (commitUser != null) {
            mEditName.setText(commitUser);
        } else if (AccountManager.getInstance(this).isLoggedIn()) {
            String nickName = UserPrefs.getUserName(this);
            mEditName.setText(nickName);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_free_drive;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, and the base handler sees only RESULT_OK results.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                // 从SelectCarType带来的车型
                if (DRIVE_AND_PRICE_REQUEST_CODE == requestCode) {

                    info = (SubmitCarTypeInfo) data.getSerializableExtra("result");
                    // The label updates only when the series and type names are present; series A
                    // and type B show as "A B". info is kept even when it is not shown.
                    if (info != null && !StringUtils.isEmpty(info.carSeriesName) && !StringUtils.isEmpty(info.carTypeName)) {
                        mTVCarType.setText(info.carSeriesName + " " + info.carTypeName);
                    }
                }
                // INTENT_CHEXI is the city picker's request code, so this branch handles the
                // chosen city.
                if (INTENT_CHEXI == requestCode) {
                    mCity = (City) data.getSerializableExtra("INTENT_ENTITY");
                    if (mCity != null) {
                        mTVCityName.setText(mCity.getName());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.view_chexing:
            // The chosen car returns here under DRIVE_AND_PRICE_REQUEST_CODE after the three
            // pickers relay it back.
            Intent xuncheTypeIntent = new Intent(this, SelectCarBrand.class);
            startActivityForResult(xuncheTypeIntent, DRIVE_AND_PRICE_REQUEST_CODE);
            break;
        case R.id.view_city:
            Intent start = new Intent(this, SetCityActivity.class);
            start.putExtra("INTENT_FROM", 1);
            startActivityForResult(start, INTENT_CHEXI);
            break;
        case R.id.delete_name: {
            mEditName.setText("");
            break;
        }
        case R.id.delete_phone: {

            mEditPhone.setText("");
            break;
        }
        case R.id.commit:
            postInformation();
            break;
        }
    }

    /**
     * Checks run in this order: name present, phone present, phone format, car chosen. The first
     * failure shows a toast and nothing is sent.
     */
    private void postInformation() {
        String name = mEditName.getText().toString();
        String phone = mEditPhone.getText().toString();

        if (StringUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入您的姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请填写手机号码");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtil.show(this, "请检查手机号码是否有误");
            return;
        }

        // All six car fields must be non-empty, so a half-finished pick is rejected here.
        if (info == null || StringUtils.isEmpty(info.carBrandId) || StringUtils.isEmpty(info.carBrandName) || StringUtils.isEmpty(info.carSeriesId)  || StringUtils.isEmpty(info.carSeriesName)  || StringUtils.isEmpty(info.carTypeId)
                || StringUtils.isEmpty(info.carTypeName)) {
            ToastUtil.show(this, "请先选择车型");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // type is always 0. orderType carries the query type: test drive gives 2 and price inquiry
        // gives 1.
        params.put("type", "0");
        params.put("zid", info.carTypeId);
        params.put("userName", name);
        params.put("phone", phone);
        params.put("cityName", mCity.getName());
        params.put("orderType", mQueryType == INTENT_TYPE_SHIJIA ? "2" : "1");
        params.put("from", "2");
        // EmptyNetParams is reused, so each submit overwrites the tail, method and body left by
        // the previous one.
        mNetParams.setTailUrl("newcar/third");
        // POST
        mNetParams.setMethod(1);
        mNetParams.setPostParams(params);
        // The callback receives this submit's phone and name, so it stores exactly what was sent.
        mNetWork.load(mNetParams, new SubmitCallback(this, phone, name));
        // Starts alongside the form post and does not wait for its result.
        new SubmitThread(this, name, phone).start();
    }

}
