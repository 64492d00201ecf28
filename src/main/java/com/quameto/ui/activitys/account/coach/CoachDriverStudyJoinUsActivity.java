/*
 * Drives the form a coach fills in to publish or edit an enrollment listing: text fields, radio
 * groups, two checkbox groups and two photo grids. Checkbox state is mirrored into mCheckBoxInfo,
 * and photo selections are kept in mItemsUris with matching Fresco views in mMultiPics, both keyed
 * by "cover" and "photo". In edit mode checkInfo shows the loading view and sends a read request,
 * and refreshContent fills the form from the returned map. On submit, checkMustInfo gates the
 * input, then preparePostInfo copies the form into mParams, the shared map that postServer sends.
 * After a detail screen opened from the success dialog returns, the user is sent home.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.api.ApiCoachPublishSuccessResult;
import com.quameto.util.AppHelper;
import com.quameto.util.NetworkUtils;
import com.quameto.util.ParamEncoder;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.DetailParams;
import com.quameto.account.AccountManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.DetailsActivity;
import com.quameto.ui.activitys.NewHomeActivity;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachDriverStudyJoinUsActivity extends BaseActivity implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	/**
	 * Request types used by buildParams, preparePostInfo and postServer; any other value makes
	 * buildParams return null.
	 */
	private static final int POST_REQUEST_CREATE = 1;//创建教练
	private static final int POST_REQUEST_READ = 2;//读取教练信息
	private static final int POST_REQUEST_UPDATE = 3;//更新教练信息
	
	/**
	 * Keys shared by mMultiPics and mItemsUris; afterOnCreate puts the "cover" and "photo"
	 * literals, which must stay equal to these.
	 */
	private static final String MULTI_KEY = "photo";	// 多行布局的key
	private static final String COVER_KEY = "cover";//单行布局的key
	private static final int IMG_REQUEST_CODE_COVER = 0x1;
	private static final int IMG_REQUEST_CODE_MULTI_PHOTO = 0x2;
	private static final int DETAILS_REQUEST_CODE = 0x3;
	
	/**
	 * Message code that onDestroy removes from mHandler so no pending message is delivered after
	 * the activity is destroyed.
	 */
	private static final int PROCESSOR_IMAGE_COMPLETE = 0xA1;
	
	/**
	 * Values for switchStateView; each one shows exactly one of the root, error and loading views.
	 */
	private static final int ERROR_STATE_NETWORK = 1;
	private static final int LOADING_STATE_NETWORK = 2;
	private static final int COMPLETE_STATE_NETWORK = 3;

	/**
	 * Service-type group: checkMustInfo requires at least one checked id from this array and at
	 * least one from mCheckBoxWorkIds.
	 */
	private final int[] mCheckBoxServiceIds = {R.id.coach_info_service_type_a1,
			R.id.coach_info_service_type_a2, R.id.coach_info_service_type_a3,
			R.id.coach_info_service_type_b1, R.id.coach_info_service_type_b2,
			R.id.coach_info_service_type_c1, R.id.coach_info_service_type_c2};
	private final int[] mCheckBoxWorkIds = {R.id.JoinUs_class_night,
			R.id.JoinUs_class_weekend, R.id.JoinUs_class_morning,
			R.id.JoinUs_class_urgent, R.id.JoinUs_class_common,
			R.id.JoinUs_class_vip, R.id.JoinUs_class_old,
			R.id.JoinUs_class_danger };
	
	public static final String EDIT_COACH_INFO = "edit_coach_info";

	/**
	 * Placeholder shown when no school name is stored; checkMustInfo treats this exact text as
	 * missing school info.
	 */
	private final String unKnowSchoolName = "未获取到驾校信息";
	
	private String mSchoolId;

	private Button mCommitSure;
	private RadioGroup mPhoneArea;
	private RadioGroup mJieSongStudent;
	private RadioGroup mIqama;

	private EditText mSeniority;
	private EditText mEditTitle;
	private EditText mEditStudyPrice;
	private EditText mEditIntroduce;

	private TextView mTextSchool;
	private Button mModifiedSchool;

	/**
	 * Grid views per key, paired with mItemsUris; refreshView shows the items of a list in the
	 * views stored under the same key.
	 */
	final Map<String, List<SimpleDraweeView>> mMultiPics = new HashMap<String, List<SimpleDraweeView>>(2);

	final Map<String, ArrayList<PhotoItem>> mItemsUris = new HashMap<String, ArrayList<PhotoItem>>(2);

	final Handler mHandler = new JoinUsHandler(this);
	
	boolean mUploading = false;
	
	private View mErrorVeiw;
	private View mLoadingView;
	private View mRootView;
	
	/**
	 * Checked state of every box in both groups, seeded in afterOnCreate and updated by
	 * onCheckedChanged, so preparePostInfo can unbox get() for any listed id.
	 */
	private final Map<Integer, Boolean> mCheckBoxInfo = new HashMap<Integer, Boolean>(mCheckBoxServiceIds.length + mCheckBoxWorkIds.length);

	/**
	 * Request body shared by preparePostInfo, refreshContent and postServer; it is never cleared
	 * before a put, so keys from earlier calls stay until refreshContent replaces the whole map.
	 */
	private HashMap<String, String> mParams = new HashMap<String, String>();
	/**
	 * Sent as "tupian"; the four array slots map to "tupian1" to "tupian4", and null slots are
	 * sent as empty strings.
	 */
	String mCoverStr = "";
	String[] mMultiPhotoStr = new String[4];
	
	private void CreateImageContainer(int id) {
		// Each container gets a runnable posted to its message queue plus a global-layout listener
		// that receives the container and its id.
		final FrameLayout container = (FrameLayout)findViewById(id);
		container.post(new CheckInfoRunnable(this));
		container.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoGridLayoutListener(this, container, id));
	}

	/**
	 * Does nothing for a null url; the request is resized to the view's current width and height,
	 * and passing the old controller lets Fresco reuse it.
	 */
	public static void bind(SimpleDraweeView simpleDraweeView, String url) {// 加载图片方法
		if (url != null) {
			ImageRequest request = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(url)).setImageType(ImageRequest.ImageType.SMALL)
					.setResizeOptions(new ResizeOptions(simpleDraweeView.getWidth(), simpleDraweeView.getHeight()))
					.build();

			AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
					.setImageRequest(request).setOldController(simpleDraweeView.getController())
					.setAutoPlayAnimations(true).build();

			simpleDraweeView.setController(controller);
		}
	}

	/**
	 * @param requestType 1：创建Coach， 2：读取Coach信息，3：更新Coach
	 */
	private BaseRequest buildParams(int requestType) {
		// Maps the type to an endpoint under "appCoach/"; for example POST_REQUEST_UPDATE gives
		// "appCoach/updateCoachDetail".
		StringBuilder builder = null;
		if (requestType == POST_REQUEST_CREATE) {
			builder = new StringBuilder("addCoachDetail");
		} else if (requestType == POST_REQUEST_READ) {
			builder = new StringBuilder("getCoachDetail");
		} else if (requestType == POST_REQUEST_UPDATE) {
			builder = new StringBuilder("updateCoachDetail");
		}
		return builder != null ? new SignedRequest(
				this, "appCoach/" + builder.toString()) : null;
	}
	
	final void checkInfo() {
		// Edit mode is taken from the "extparam" map in the extras under EDIT_COACH_INFO; without
		// extras or with the flag false, the empty form is shown, and a null intent leaves the
		// views unchanged.
		Intent intent = getIntent();
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				@SuppressWarnings("unchecked")
				Map<String, Boolean> params = (Map<String, Boolean>)bundle.getSerializable("extparam");
				boolean edit = params == null ? false : params.get(EDIT_COACH_INFO);
				if(edit) {
					switchStateView(LOADING_STATE_NETWORK);
					preparePostInfo(POST_REQUEST_READ);
					postServer(POST_REQUEST_READ);
					return;
				}
			}
			switchStateView(COMPLETE_STATE_NETWORK);
		}
	}
	
	final boolean checkMustInfo() {
		// Runs the checks in a fixed order and stops at the first failure, which shows a single
		// toast; it returns true only when every check passes, including network availability.
		boolean canCommit = false;
		// 参数验证
		if (TextUtils.isEmpty(mSchoolId) || mSchoolId.equals("0") || unKnowSchoolName.equals(mTextSchool.getText().toString())) {
			ToastUtil.showToast(this, "请填写正确的驾校信息");
		} else {
			String seniorityValue = mSeniority.getText().toString();
			if (TextUtils.isEmpty(seniorityValue)) {
				ToastUtil.showToast(this, "教龄必须在1-50之间");
				mSeniority.requestFocus();
			}else if (validateString(seniorityValue) < 1 || validateString(seniorityValue) > 50) {
				ToastUtil.showToast(this, "教龄必须在1-50之间");
				mSeniority.requestFocus();
			}else {
				boolean haveService = false;// 是否选择了服务类型
				boolean haveWork = false;//是否选择了班型

				// Only checked entries are looked at, and each checked id is matched against both
				// arrays to set the two flags.
				for (Map.Entry<Integer, Boolean> entry : mCheckBoxInfo.entrySet()) {
					if (entry.getValue()) {
						final Integer id = entry.getKey();
						for (int i = 0; i < mCheckBoxServiceIds.length; i++) {
							if (mCheckBoxServiceIds[i] == id) {
								haveService = true;
								break;
							}
						}
						for (int i = 0; i < mCheckBoxWorkIds.length; i++) {
							if (mCheckBoxWorkIds[i] == id) {
								haveWork = true;
								break;
							}
						}
					}
				}
				if(!haveService) {
					ToastUtil.showToast(this, "服务类型必须要选择一项");
				}else if(!haveWork) {
					ToastUtil.showToast(this, "班型必须要选择一项");
				}else if(mEditTitle.getText().length()<4 || mEditTitle.getText().length()>20) {
					ToastUtil.showToast(this, "招生标题必须在4-20以内");
					mEditTitle.requestFocus();
				}else if(validateString(mEditStudyPrice.getText().toString()) < 1000 || validateString(mEditStudyPrice.getText().toString()) > 99999) {
					ToastUtil.showToast(this, "招生价格应在1000-99999之间");
					mEditStudyPrice.requestFocus();
				}else if(TextUtils.isEmpty(mEditIntroduce.getText().toString())) {
					ToastUtil.showToast(this, "招生信息不能为空");
					mEditIntroduce.requestFocus();
				}else if (!NetworkUtils.isNetworkAvailable(mContext)) {
					ToastUtil.showToast(mContext, R.string.common_toast_have_no_network);
				}else {
					canCommit = true;
				}
            }
		}
		return canCommit;
	}
	
	final long getCoachId(String key) {
		// Returns 0 when key is null or not a valid long, because the parse exception is
		// swallowed.
		long coachId = 0;
		try {
			coachId = Long.valueOf(key);
		} catch (Exception e) {}
		return coachId;
	}

	final void postServer(int requestType) {
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtil.showToast(mContext, R.string.common_toast_have_no_network);
		} else {
			// The PublishCallback gets the request type, so one callback class can handle create,
			// read and update results.
			BaseRequest mRequest = buildParams(requestType);

			// Only the read request sends mParams through ParamEncoder; create and update send the
			// map as it is.
			mRequest.setPostParams(requestType==POST_REQUEST_READ ? ParamEncoder.encode(mParams) : mParams);
			mRequest.setMethod(1);
			ApiClient.getInstance(mContext).requestApi(mRequest, ApiCoachPublishSuccessResult.class, new PublishCallback(this, requestType));

		}

	}

	final void preparePostInfo(int requestType) {
		// A read sends the user id as "id"; create and update add the full form, overwriting any
		// keys of the same name already in mParams.
		if(requestType == POST_REQUEST_READ) {
			mParams.put("id", AccountManager.getInstance(this).getUserId());
		}else {
			mParams.put("userid", AccountManager.getInstance(this).getUserId());
			mParams.put("provinceid", UserPrefs.getProId(this));
			mParams.put("cityid", UserPrefs.getCityId(this));
			mParams.put("schoolid", mSchoolId);
			mParams.put("jiaoling", mSeniority.getText().toString());
			mParams.put("school", mTextSchool.getText().toString());
			mParams.put("biaoti", mEditTitle.getText().toString());

			int id = mPhoneArea.getCheckedRadioButtonId();
			// Sends 1 only when the in-town button is checked; any other choice, or none, sends 0.
			mParams.put("ismobileshow", String.valueOf(id == R.id.phone_area_in_town ? 1 : 0));

			mParams.put("jiage", mEditStudyPrice.getText().toString());

			// Each get() unboxes a Boolean, which relies on afterOnCreate having put every
			// checkbox id into mCheckBoxInfo.
			mParams.put("licenseC1", String.valueOf(mCheckBoxInfo.get(R.id.coach_info_service_type_c1) ? 1 : 0));
			mParams.put("licenseC2", String.valueOf(mCheckBoxInfo.get(R.id.coach_info_service_type_c2) ? 1 : 0));
			mParams.put("licenseB1", String.valueOf(mCheckBoxInfo.get(R.id.coach_info_service_type_b1) ? 1 : 0));
			mParams.put("licenseB2", String.valueOf(mCheckBoxInfo.get(R.id.coach_info_service_type_b2) ? 1 : 0));
			mParams.put("licenseA1", String.valueOf(mCheckBoxInfo.get(R.id.coach_info_service_type_a1) ? 1 : 0));
			mParams.put("licenseA2", String.valueOf(mCheckBoxInfo.get(R.id.coach_info_service_type_a2) ? 1 : 0));
			mParams.put("licenseA3", String.valueOf(mCheckBoxInfo.get(R.id.coach_info_service_type_a3) ? 1 : 0));

			mParams.put("classUsually", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_weekend) ? 1 : 0));
			mParams.put("classWeekend", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_morning) ? 1 : 0));
			mParams.put("classEvening", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_night) ? 1 : 0));
			mParams.put("classGeneral", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_common) ? 1 : 0));
			mParams.put("classVip", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_vip) ? 1 : 0));
			mParams.put("classElderly", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_old) ? 1 : 0));
			mParams.put("classDisability", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_danger) ? 1 : 0));
			mParams.put("classUrgent", String.valueOf(mCheckBoxInfo.get(R.id.JoinUs_class_urgent) ? 1 : 0));

			id = mJieSongStudent.getCheckedRadioButtonId();
			mParams.put("isShuttle", String.valueOf(id == R.id.JoinUs_jiesong_student_yes ? 1 : 0));
			id = mIqama.getCheckedRadioButtonId();
			mParams.put("isPermit", String.valueOf(id == R.id.JoinUs_iqama_yes ? 1 : 0));
			mParams.put("memo", mEditIntroduce.getText().toString());
			mParams.put("tupian", mCoverStr == null ? "" : mCoverStr);
			mParams.put("tupian1", mMultiPhotoStr[0] == null ? "" : mMultiPhotoStr[0]);
			mParams.put("tupian2", mMultiPhotoStr[1] == null ? "" : mMultiPhotoStr[1]);
			mParams.put("tupian3", mMultiPhotoStr[2] == null ? "" : mMultiPhotoStr[2]);
			mParams.put("tupian4", mMultiPhotoStr[3] == null ? "" : mMultiPhotoStr[3]);
		}
    }

	final void processorImage() {
		// Runs SaveImagesRunnable on a new background thread, off the UI thread.
		new Thread(new SaveImagesRunnable(this)).start();
		
	}

	final void refreshContent(HashMap<String, String> params) {
		// Replacing mParams with the server map keeps fields the form does not edit, so a later
		// update sends them back along with the edited values.
		mParams.clear();
		mParams.putAll(params);
		
		String jiaoling = params.get("jiaoling");
		mSeniority.setText(jiaoling);
		
		String biaoti = params.get("biaoti");
		mEditTitle.setText(biaoti);
		
		String ismobileshow = params.get("ismobileshow");
		// Any value other than 0, including one that fails to parse, selects the in-town button;
		// missing or invalid text parses to 0 and selects the full-area button.
		mPhoneArea.check((validateString(ismobileshow) == 0 ? R.id.phone_area_full : R.id.phone_area_in_town));
		
		String jiage = params.get("jiage");
		mEditStudyPrice.setText(jiage);
		
		boolean check;
		String licenseType = params.get("licenseC1");
		// A box is checked only when the value parses to exactly 1; setChecked fires
		// onCheckedChanged when the state changes, which keeps mCheckBoxInfo in step.
		check = (validateString(licenseType) == 1);
		((CheckBox)findViewById(R.id.coach_info_service_type_c1)).setChecked(check);
		
		licenseType = params.get("licenseC2");
		check = (validateString(licenseType) == 1);
		((CheckBox)findViewById(R.id.coach_info_service_type_c2)).setChecked(check);
		
		licenseType = params.get("licenseB1");
		check = (validateString(licenseType) == 1);
		((CheckBox)findViewById(R.id.coach_info_service_type_b1)).setChecked(check);
		
		licenseType = params.get("licenseB2");
		check = (validateString(licenseType) == 1);
		((CheckBox)findViewById(R.id.coach_info_service_type_b2)).setChecked(check);
		
		licenseType = params.get("licenseA1");
		check = (validateString(licenseType) == 1);
		((CheckBox)findViewById(R.id.coach_info_service_type_a1)).setChecked(check);
		
		licenseType = params.get("licenseA2");
		check = (validateString(licenseType) == 1);
		((CheckBox)findViewById(R.id.coach_info_service_type_a2)).setChecked(check);
		
		licenseType = params.get("licenseA3");
		check = (validateString(licenseType) == 1);
		((CheckBox)findViewById(R.id.coach_info_service_type_a3)).setChecked(check);
		
		String classType = params.get("classUsually");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_weekend)).setChecked(check);
		
		classType = params.get("classWeekend");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_morning)).setChecked(check);
		
		classType = params.get("classEvening");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_night)).setChecked(check);
		
		classType = params.get("classGeneral");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_common)).setChecked(check);
		
		classType = params.get("classVip");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_vip)).setChecked(check);
		
		classType = params.get("classElderly");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_old)).setChecked(check);
		
		classType = params.get("classDisability");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_danger)).setChecked(check);
		
		classType = params.get("classUrgent");
		check = (validateString(classType) == 1);
		((CheckBox)findViewById(R.id.JoinUs_class_urgent)).setChecked(check);
		
		String isShuttle = params.get("isShuttle");
		mJieSongStudent.check(validateString(isShuttle) == 0 ? R.id.JoinUs_jiesong_student_no : R.id.JoinUs_jiesong_student_yes);//接送学员
		
		String isPermit = params.get("isPermit");
		mIqama.check(validateString(isPermit) == 0 ? R.id.JoinUs_iqama_no : R.id.JoinUs_iqama_yes);
		
		String memo = params.get("memo");
		mEditIntroduce.setText(memo);
		
		String cover = params.get("tupian");
		// The cover list is replaced only when the server sends a non-empty cover; otherwise the
		// current cover stays.
		if(!TextUtils.isEmpty(cover)) {
			PhotoItem item = new PhotoItem();
			item.path = cover;
			ArrayList<PhotoItem> list = mItemsUris.get(COVER_KEY);
			list.clear();
			list.add(item);
			refreshView(list, true);
		}
		
		// The multi-photo list is always rebuilt from "tupian1" to "tupian4", skipping empty
		// entries, so for example photos in slots 1 and 3 become items 0 and 1.
		ArrayList<PhotoItem> list = mItemsUris.get(MULTI_KEY);
		list.clear();
		for(int i = 1;i<=4 ;i++) {
			String photo = params.get("tupian" + i);
			if(!TextUtils.isEmpty(photo)) {
				PhotoItem item = new PhotoItem();
				item.path = photo;
				list.add(item);
			}
		}
		refreshView(list, false);
	}
	
	private void refreshView(ArrayList<PhotoItem> items ,boolean cover) {
		if(items == null) {
			return;
		}
		// Every grid view up to index urlSize stays visible: the first urlSize get photos and the
		// one at urlSize shows the placeholder as an empty slot. With 4 views and 2 items, views 0
		// and 1 are bound, view 2 shows bg_normal and view 3 is hidden.
		int urlSize = items.isEmpty() ? 0 : items.size();
		List<SimpleDraweeView> cacheViews = mMultiPics.get(cover?COVER_KEY:MULTI_KEY);
		int addViewCount = cacheViews.isEmpty() ? 0 : cacheViews.size() - 1;
		for (int index = 0; index < cacheViews.size(); index++) {
			if (index <= urlSize) {
				cacheViews.get(index).setVisibility(View.VISIBLE);
				if (index < urlSize) {
					// Binding is posted to the view's queue rather than done here; the runnable
					// also receives the list, the index and addViewCount, which is the view count
					// minus one.
					cacheViews.get(index).post(new BindPhotoRunnable(this, cacheViews, index, items, addViewCount));
				}else {
					// Clearing the tag marks this slot as having no photo.
					cacheViews.get(index).setTag(null);
					cacheViews.get(index).setImageURI(Uri.parse("res:///" + R.drawable.bg_normal));
				}
			} else {
				cacheViews.get(index).setVisibility(View.GONE);
			}
		}
		findViewById(cover?R.id.ImagePickerCoverView:R.id.ImagePickerMultiView).invalidate();
	}

	final void showSuccessDialog(final long mCoachId) {
		// Skips showing the dialog when the activity is already finishing.
		if(isFinishing()) {
			return;
		}
		final Dialog dialog = new Dialog(mContext, R.style.DialogNoTitle);
		Window window = dialog.getWindow();
		// requestFeature must be called before setContentView, which is why it comes first here.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setGravity(Gravity.CENTER);
		View dialogView = getLayoutInflater().inflate(R.layout.coacn_success_dialog, null);
		dialogView.findViewById(R.id.btn_startpage).setOnClickListener(new DismissHomeClickListener(this, dialog));
		dialogView.findViewById(R.id.tv_intent).setOnClickListener(new CoachDetailClickListener(this, dialog, mCoachId));
		

		window.setContentView(dialogView);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The dialog cannot be cancelled, so the user must tap either the start-page button or the
		// detail link.
		dialog.setCancelable(false);
		dialog.show();
	}
	
	final void switchStateView(int type) {
		// Any value other than the three known states hides all three views.
		mRootView.setVisibility(type == COMPLETE_STATE_NETWORK ? View.VISIBLE : View.GONE);
		mErrorVeiw.setVisibility(type == ERROR_STATE_NETWORK? View.VISIBLE : View.GONE);
		mLoadingView.setVisibility(type == LOADING_STATE_NETWORK? View.VISIBLE : View.GONE);
	}
	
	final void toCoachDetailCenter(long coachId) {
		DetailParams param = new DetailParams();
		// The result of DetailsActivity comes back under DETAILS_REQUEST_CODE, and
		// onActivityResult then sends the user home.
		param.detailType = "jl";
		param.id = coachId;
		Intent i = new Intent(this,DetailsActivity.class);
		i.putExtra("extparam", param);
		startActivityForResult(i, DETAILS_REQUEST_CODE);
	}
	
	final void toHome() {
		Intent intent = new Intent(this, NewHomeActivity.class);
		// CLEAR_TOP drops the activities above an existing home instance instead of stacking a new
		// home on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private Integer validateString(String content) {
		// Returns 0 for null or for any text Integer.valueOf rejects, such as " 5" or "12a", so 0
		// stands for both zero and invalid input.
		Integer result = 0;
		if(content == null) {
    		return result;
    	}
		try {
			result = Integer.valueOf(content);
		} catch (Exception e) {
		}
		return result;
	}
	
    /**
     * 设置gridview布局参数
     * 
     * @param column     列数
     * @param rate       长宽比， 例如4:3  rate = 4/3
     * @param spacing    item之间的间距
     */
    public List<SimpleDraweeView> CreateGridView(Context context, int itemCount, int column, int spacing, float rate, ViewGroup group) {
        // The group must already be laid out. With a width of 720, spacing 10, 4 columns and rate
        // 4/3, width = (720 - 50) / 4 = 167 and height = 125. Five items give 2 rows.
        int width = (group.getWidth() - spacing * (column + 1))/(column);
        int height = (int)(width/rate);
        int rowCount = itemCount/column + (itemCount%column > 0 ? 1 : 0);
        return CreateViews(context, itemCount, width, height, column, rowCount, spacing, group);
    }
    
    /**
     * 根据参数创建view对象
     */
    public List<SimpleDraweeView> CreateViews(Context context, int itemCount, int width, int height, int columns, int rows, int spacing, ViewGroup group) {
    	// Views are placed row by row using absolute margins inside the FrameLayout; for example
    	// column 2, row 1 with width 167, height 125 and spacing 10 sits at left 364 and top 145.
    	List<SimpleDraweeView> result = new ArrayList<SimpleDraweeView>();
    	for(int row = 0; row < rows; row++) {
    		for(int i = 0; i < columns; i++) {
    			// Stops the current row once itemCount views exist; later rows stop at once, so
    			// the last row may be partial.
    			if(columns*row+i >= itemCount) {
    				break;
    			}
    			GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
    			GenericDraweeHierarchy hierarchy = builder
    					.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
    					.setRoundingParams(
    							RoundingParams.fromCornersRadius(
    									DeviceUtil.dipToPx(this, 5)))
    				.build();
    			SimpleDraweeView icon = new SimpleDraweeView(context);
    			icon.setHierarchy(hierarchy);
    			// Each new view starts with the bg_normal placeholder, a center-crop scale and 5dp
    			// rounded corners.
    			icon.setImageURI(Uri.parse("res:///" + R.drawable.bg_normal));
    			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
    			params.setMargins(spacing + (spacing + width)*i, spacing + (spacing + height)*row, 0, 0);
    	        group.addView(icon, params);
    	        result.add(icon);
    		}
    	}
    	return result;
    }

	/**
	 * Finds the views, registers the listeners, and seeds mItemsUris and mCheckBoxInfo before any
	 * submit or refresh can read them; the loading view is cast to SimpleDraweeView to play the
	 * loading animation.
	 */
	@Override
	protected void afterOnCreate() {
		mLoadingView = findViewById(R.id.common_loading);

		AbstractDraweeController controller = Fresco
				.newDraweeControllerBuilder().setAutoPlayAnimations(true)
				.setUri(AppHelper.getResourceUri(mContext, R.drawable.loading1))
				.build();
		((SimpleDraweeView)mLoadingView).setController(controller);

		mErrorVeiw = findViewById(R.id.view_errorServerror);
		mRootView = findViewById(R.id.coachfragment_coach_content);
		
		mSeniority = (EditText) findViewById(R.id.coach_seniority);// 教龄
		mEditTitle = (EditText) findViewById(R.id.coach_title);// 招生标题
		mEditStudyPrice = (EditText) findViewById(R.id.coach_study_price);// 学费
		mEditIntroduce = (EditText) findViewById(R.id.coach_info_content);// 招生信息

		CreateImageContainer(R.id.ImagePickerCoverView);
		CreateImageContainer(R.id.ImagePickerMultiView);
        mEditIntroduce.setOnTouchListener(new TouchInterceptListener(this)); 

		mTextSchool = (TextView) findViewById(R.id.coach_info_school_text);// 驾校
		String userSchool = UserPrefs.getSchoolName(this);
		mTextSchool.setText(TextUtils.isEmpty(userSchool) ? unKnowSchoolName : userSchool);

		mModifiedSchool = (Button) findViewById(R.id.coach_info_school_button);// 驾校更改
		mModifiedSchool.setOnClickListener(new SetSchoolClickListener(this)); // 驾校更改
		
		mCommitSure = (Button) findViewById(R.id.coach_info_submit);// 提交或修改
		mCommitSure.setOnClickListener(new SubmitClickListener(this));
		
		mPhoneArea = (RadioGroup) findViewById(R.id.phone_area_radio);
		mJieSongStudent = (RadioGroup) findViewById(R.id.JoinUs_jiesong_student);// 接送学员
		mIqama = (RadioGroup) findViewById(R.id.JoinUs_iqama);// 是否有驾培证

		// These literal keys must match COVER_KEY and MULTI_KEY, since every later lookup uses the
		// constants.
		mItemsUris.put("cover", new ArrayList<PhotoItem>(1));
		mItemsUris.put("photo", new ArrayList<PhotoItem>(4));
		// Seeding the map with each box's current state and then registering this activity as
		// listener keeps one entry per id in both groups.
		for(int i=0; i<mCheckBoxServiceIds.length; i++) {
			CheckBox cb = (CheckBox) findViewById(mCheckBoxServiceIds[i]);
			mCheckBoxInfo.put(mCheckBoxServiceIds[i], cb.isChecked());
			cb.setOnCheckedChangeListener(this);
		}
		for(int i=0; i<mCheckBoxWorkIds.length; i++) {
			CheckBox cb = (CheckBox) findViewById(mCheckBoxWorkIds[i]);
			mCheckBoxInfo.put(mCheckBoxWorkIds[i], cb.isChecked());
			cb.setOnCheckedChangeListener(this);
		}
		// The school id comes from preferences here and is read again in onResume.
		mSchoolId = UserPrefs.getSchoolId(this);
	}

	@Override
	protected int getContentResId() {
		return R.layout.coach_driver_study;
	}

	@Override
	protected String getSubTitle() {
		return "发布招生信息";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any OK or cancelled return from the detail screen goes straight home and ends handling,
		// whatever the screen returned.
		if(resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
			if(requestCode == DETAILS_REQUEST_CODE) {
				toHome();
				return;
			}
			
		}
		// The picked items arrive as a serializable list under "img_paths".
		ArrayList<PhotoItem> imgPaths = null;
		if (data != null && data.getSerializableExtra("img_paths") != null) {
			imgPaths = (ArrayList<PhotoItem>) data.getSerializableExtra("img_paths");
		}
		// Result code 101 appends the picked items to the current list, while 102 clears the list
		// first and then adds them; other codes change nothing.
		if (resultCode == 101) {
			if (requestCode == IMG_REQUEST_CODE_COVER) {
				ArrayList<PhotoItem> list = mItemsUris.get(COVER_KEY);
				list.addAll(imgPaths);
				refreshView(list, true);
			} else if (requestCode == IMG_REQUEST_CODE_MULTI_PHOTO) {
				ArrayList<PhotoItem> list = mItemsUris.get(MULTI_KEY);
				list.addAll(imgPaths);
				refreshView(list, false);
			}
		} else if (resultCode == 102) {
			if (requestCode == IMG_REQUEST_CODE_COVER) {
				ArrayList<PhotoItem> list = mItemsUris.get(COVER_KEY);
				list.clear();
				list.addAll(imgPaths);
				refreshView(list, true);
			} else if (requestCode == IMG_REQUEST_CODE_MULTI_PHOTO) {
				ArrayList<PhotoItem> list = mItemsUris.get(MULTI_KEY);
				list.clear();
				list.addAll(imgPaths);
				refreshView(list, false);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Keeps mCheckBoxInfo matching every checkbox that afterOnCreate registered.
		mCheckBoxInfo.put(buttonView.getId(), isChecked);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeMessages(PROCESSOR_IMAGE_COMPLETE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the school from preferences each time the activity resumes, so a change saved
		// while away is picked up; the name is refreshed only when the id is non-empty.
		mSchoolId = UserPrefs.getSchoolId(this);
		if (!mSchoolId.isEmpty()) {
			mTextSchool.setText(UserPrefs.getSchoolName(this));
		}
	}
	
}
