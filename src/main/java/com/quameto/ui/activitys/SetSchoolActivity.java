/*
 * Lets the user pick a school for a province and city taken from intent extras, or from stored
 * preferences when reading an extra fails. afterOnCreate sets up the loading and network-error
 * animations, then initData reads the location and starts the school list request. initListView
 * prunes, sorts and binds the loaded schools, and search text then narrows them through
 * filterData. Choosing a school writes the whole location to UserPrefs and sends a save-user
 * request. Typing an unlisted name instead stores a placeholder school and posts the name to the
 * server. The field schools holds the full list, and currschools points at whatever list the
 * adapter currently shows.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.School;
import com.quameto.bean.SchoolList;
import com.quameto.bean.api.ApiServerInfo;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.SchoolIndexAdapter;
import com.quameto.ui.views.ClearEditText;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.util.AppHelper;
import com.quameto.util.NetworkUtils;
import com.quameto.util.PinyinComparator;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.request.user.SaveUserRequest;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SetSchoolActivity extends BaseActivity implements View.OnClickListener {
	private ClearEditText mClearEditText;
	private TextView mTvDialog;
	private SchoolIndexAdapter adapterCity;
	private PinyinComparator pinyinComparator;
	private String cityname;
	private String schoolName;
	private TextView tvLocation;
	/**
	 * Master list filled before initListView runs; the reference is final, but filledData removes
	 * entries from it in place.
	 */
	final List<School> schools = new ArrayList<School>();
	/**
	 * After an empty filter this is the same object as schools; after a non-empty filter it is a
	 * new list.
	 */
	List<School> currschools = new ArrayList<School>();

	String cityid;
	String proid;
	String userId;
	String TAG = "SetSchoolActivity";
	private String proName;
	private TextView tvSearchNoResult;
	/**
	 * When true, tapping the error view while offline closes the screen instead of doing nothing.
	 */
	private boolean mIsFromGuide;
	View llNetworkError;
	SimpleDraweeView rlLoading;

	private ListView listView;
	private SimpleDraweeView mNetWorkErrorGif;
	private DraweeController mDraweeController;
	private int age;

	/**
	 * Reports RESULT_OK to the caller before closing.
	 */
	final void doFinish() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Uses the iterator's remove so entries can be dropped while walking; after this every name is
	 * non-null, which filterData relies on when it calls indexOf on it.
	 */
	private void filledData() {
		for (Iterator<School> i = schools.iterator(); i.hasNext();) {
			School s = i.next();
			if (TextUtils.isEmpty(s.getId()) || TextUtils.isEmpty(s.getName())) {
				i.remove();
			}
		}
	}

	/**
	 * A school matches when its name contains the text anywhere, or when its pinyin starts with
	 * the text ignoring case. For example, "bei" matches a pinyin beginning "Bei...", and a
	 * Chinese fragment matches a name at any position.
	 */
	final void filterData(String filterStr) {

		List<School> filterDateList = new ArrayList<School>();
		if (TextUtils.isEmpty(filterStr)) {
			// With empty input, the sort below works on schools itself rather than a copy, so the
			// master list is re-sorted in place.
			filterDateList = schools;
			currschools = schools;
			tvSearchNoResult.setVisibility(View.GONE);
		} else {
			filterDateList.clear();
			for (School sortModel : schools) {
				if (sortModel.getName().indexOf(filterStr.toString()) != -1
						|| sortModel.getPinyin().toLowerCase().startsWith(filterStr.toString().toLowerCase())) {
					filterDateList.add(sortModel);
				}
			}

			// The no-result label appears only when a non-empty filter matches nothing.
			tvSearchNoResult.setVisibility((filterDateList.size() > 0) ? View.GONE : View.VISIBLE);

		}
		Collections.sort(filterDateList, pinyinComparator);
		currschools = filterDateList;
		adapterCity.setSchools(filterDateList);

	}

	/**
	 * Shows the loading view and hides the error view before the asynchronous request, whose
	 * callback is given this activity.
	 */
	private void getSchoolList() {
		rlLoading.setVisibility(View.VISIBLE);
		llNetworkError.setVisibility(View.GONE);
		SchoolListRequest request = new SchoolListRequest(this);

		ApiClient.getInstance(mContext).requestApi(request, SchoolList.class, new SchoolListCallback(this));

	}

	/**
	 * Each extra is read in its own try block. When the intent has no extras bundle, getExtras()
	 * returns null and the exception falls back to the stored value. A key that is absent from a
	 * present bundle yields null without reaching the fallback.
	 */
	private void initData() {
		pinyinComparator = new PinyinComparator();
		try {
			proid = (String) getIntent().getExtras().get("proid");
		} catch (Exception e) {
			proid = UserPrefs.getProId(this);
		}
		try {
			cityid = (String) getIntent().getExtras().get("cityId");
		} catch (Exception e) {
			cityid = UserPrefs.getCityId(mContext);
		}
		try {
			cityname = (String) getIntent().getExtras().get("cityName");
		} catch (Exception e) {
			cityname = UserPrefs.getCityName(this);
		}
		try {
			proName = (String) getIntent().getExtras().get("proname");
		} catch (Exception e) {
			proName = UserPrefs.getProName(this);
		}

		mIsFromGuide = getIntent().getBooleanExtra("is_from_guid", false);

		schoolName = UserPrefs.getSchoolName(this);
		age = UserPrefs.getUserAge(this);
		getSchoolList();

	}

	/**
	 * Must run after schools is filled. It prunes, sorts, and binds the adapter to the same list
	 * object, then attaches the item-click and search listeners.
	 */
	final void initListView() {
		filledData();
		Collections.sort(schools, pinyinComparator);
		currschools = schools;
		mTvDialog = (TextView) findViewById(R.id.dialog);
		adapterCity = new SchoolIndexAdapter(this, schools);
		listView.setAdapter(adapterCity);
		listView.setOnItemClickListener(new SchoolItemClickListener(this));
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		mClearEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * The title is built from the stored names. For example, city X with school Y gives "当前校区：X -
	 * Y". cityname and schoolName must be non-null here because equals is called on them.
	 */
	private void initView() {
		tvSearchNoResult = (TextView) findViewById(R.id.tv_search_no_result);
		tvLocation = (TextView) findViewById(R.id.tv_location_txt);
		String title = "请选择您所在校区";

		if (!cityname.equals("")) {
			title = "当前校区：" + cityname;
		}
		if (!schoolName.equals("")) {
			title += " - " + schoolName;
		}
		tvLocation.setText(title);
		findViewById(R.id.tv_info_submit).setOnClickListener(this);
	}

	/**
	 * save city and province
	 */
	private void saveCity() {
		// Compared before the setters below, so the old school is cleared only when the chosen city
		// differs from the stored one.
		if (UserPrefs.getCityId(mContext).compareTo(cityid) != 0) {
			UserPrefs.clearSchool(mContext);
		}

		// storeSchool calls this method and then repeats these same setters.
		UserPrefs.setCitySelected(mContext, true);
		UserPrefs.setProId(mContext, proid);
		UserPrefs.setProName(mContext, proName);
		UserPrefs.setCityId(mContext, cityid);
		UserPrefs.setCityName(mContext, cityname);
	}

	private void showInputSchoolDialog() {
		// The input layout carries one EditText, which is passed to the confirm listener together
		// with the dialog.
		final CustomDialog customdialog = new CustomDialog(this, false);
		final View inputAgeView = View.inflate(this, R.layout.dialog_sch_age, null);
		final EditText schoolEditText = (EditText) inputAgeView.findViewById(R.id.age_tv);
		customdialog.setCustomView(inputAgeView);
		// The left button cancels and the right one confirms, matching the listeners below.
		customdialog.setLeftButtonText(android.R.string.cancel);
		customdialog.setRightButtonText(android.R.string.ok);

		customdialog.setOnRightClickListener(new InputConfirmListener(this, schoolEditText, customdialog));
		customdialog.setOnLeftClickListener(new InputCancelListener(this, customdialog));
		customdialog.setOnDismissListener(new InputDismissListener(this));
		customdialog.show();
	}

	/**
	 * store the value of school;
	 * 
	 * @param schoolid
	 * @param name
	 */
	final void storeSchool(String schoolid, String name) {

		// saveCity runs first, so its possible clearSchool call happens before the new school id
		// and name are written below.
		saveCity();

		UserPrefs.setSchoolSelected(mContext, true);
		UserPrefs.setCitySelected(mContext, true);
		UserPrefs.setProId(mContext, proid);
		UserPrefs.setProName(mContext, proName);
		UserPrefs.setCityId(mContext, cityid);
		UserPrefs.setCityName(mContext, cityname);
		UserPrefs.setSchoolId(mContext, schoolid);
		UserPrefs.setSchoolName(mContext, name);
		userId = UserPrefs.getUserId(mContext);

		// Built only after every preference above has been set.
		SaveUserRequest request = RequestFactory.createSaveUserRequest(mContext);
		ApiClient.getInstance(mContext).requestApi(request, ApiServerInfo.class, new SchoolCallback(this));
	}

	/**
	 * Stores the placeholder id "0" with a fixed name first. That call runs saveCity, so the city
	 * id read back from UserPrefs below is the one just chosen. Then the typed name is posted with
	 * that city id, the user id and the device IMEI.
	 */
	final void submitSchoolName(String name) {
		storeSchool("0", "其他驾校");
		BaseRequest request = new SchoolNameRequest(this);
		request.setTailUrl("drivingschool/add");
		request.setMethod(1);
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("school", name);
		postParams.put("cityid", UserPrefs.getCityId(mContext));
		postParams.put("userid", UserPrefs.getUserId(mContext));
		postParams.put("imei", DeviceUtil.getImei(mContext));
		request.setPostParams(postParams);
		SchoolNameTask submitTask = new SchoolNameTask(this, this);
		submitTask.load(request, new SubmitSchoolCallback(this));
	}

	/**
	 * The views are looked up before initData because getSchoolList, which initData calls,
	 * immediately changes rlLoading and llNetworkError.
	 */
	@Override
	protected void afterOnCreate() {
		listView = (ListView) findViewById(R.id.country_lvcountry);
		rlLoading = (SimpleDraweeView) findViewById(R.id.framelayout_loading);
		AbstractDraweeController loadingController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppHelper.getResourceUri(mContext, R.drawable.loading)).build();
		rlLoading.setController(loadingController);
		llNetworkError = findViewById(R.id.ll_network_error);
		llNetworkError.findViewById(R.id.tv_error_retry).setOnClickListener(this);
		llNetworkError.setOnClickListener(this);
		mNetWorkErrorGif = (SimpleDraweeView) findViewById(R.id.iv_network_error);
		mDraweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(AppHelper.getResourceUri(mContext, R.drawable.network_error)).build();
		mNetWorkErrorGif.setController(mDraweeController);
		initData();
		initView();
	}

	@Override
	protected int getContentResId() {
		return R.layout.actiity_set_school;
	}

	@Override
	protected String getSubTitle() {
		return "选择驾校";
	}

	/**
	 * A tap on the error view retries only when the network is available. Offline, it closes the
	 * screen only when opened from the guide. The retry text instead saves the city and closes.
	 * super.onClick runs after every case.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_network_error:
			if (NetworkUtils.isNetworkAvailable(mContext)) {
				getSchoolList();
			} else if (mIsFromGuide) {
				doFinish();
			}
			break;
		case R.id.tv_info_submit:
			showInputSchoolDialog();
			break;
		case R.id.tv_error_retry:
			saveCity();
			doFinish();
			break;
		}
		super.onClick(v);

	}
}
