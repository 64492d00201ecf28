/*
 * Collects a compensation claim: three photos picked through the photo selector, a phone number
 * prefilled from mPhoneNum, and a payout account. Tapping an image view stores its slot (0–2) in
 * mClickIndex before opening the selector, and onActivityResult later puts the chosen photo into
 * that slot of mPhotoItemMap. Submitting checks the photos first, then the phone number and the
 * network, shows a non-cancelable loading dialog that disables the submit button, and sends the
 * pass-status update. sendPeiFuInfoToServer builds the multipart upload of the form fields and all
 * three files, and hideDialog re-enables the button.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.api.ApiBase;
import com.quameto.util.StringUtils;
import com.quameto.common.UriScheme;
import com.quameto.common.data.BaoGuoStatusCallback;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.net.CommentItem;
import com.quameto.net.RequestManager;
import com.quameto.ui.activitys.examgroup.photo.PhotoBrowseActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交赔付资料页面
 * 
 */
public class BaoGaoResultApplyFragment extends AbsBaoGuoBaseFragment {
	String TAG = BaoGaoResultApplyFragment.class.getSimpleName();

	private SimpleDraweeView mIVPingzheng;
	private SimpleDraweeView mIVChengjidan;
	private SimpleDraweeView mIVShenfenzheng;

	private EditText mEtPhoneNum;
	private EditText mEtZFBAccount;

	private TextView mTVPeifu;

	private TextView mTVPZSample;
	private TextView mTVCJDSaple;

	/**
	 * Keyed by slot 0, 1 or 2, taken from mClickIndex. An item is stored only after its file was
	 * found on disk, so the map holds at most three entries.
	 */
	private Map<Integer, PhotoItem> mPhotoItemMap = new HashMap<Integer, PhotoItem>();

	/**
	 * True exactly when all three slots are filled. It is recomputed after each accepted photo and
	 * gates the submit branch in onClick.
	 */
	private boolean mBImgAllReady = false;
	/**
	 * Slot of the image view tapped last; onUpdateBaoGuoPhoto reads it, so a returned photo lands
	 * in the slot whose view opened the selector.
	 */
	private int mClickIndex = 0;
	private final int REQUEST_CODE = 1;

	BaoGuoStatusCallback mSendBaoguoStatus;
	
	// 提交赔付资料后确认通过考试
	private SimpleNetWorkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;
	private BaseRequest mSimpleNetParams;
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The hosting activity must implement BaoGuoStatusCallback, or this cast throws
		// ClassCastException when the fragment attaches.
		mSendBaoguoStatus = (BaoGuoStatusCallback) activity;
	}

	@Override
	protected int getChildType() {
		return 5;
	}

	@Override
	protected void initChildView(View rootView) {
		String tvOne = null;
		if (mKemuType == 1) {
			tvOne = getResources().getString(R.string.string_baoguo_one_name);
		} else {
			tvOne = getResources().getString(R.string.string_baoguo_four_name);
		}

		TextView tvTvBgkTitle = (TextView) rootView.findViewById(R.id.list_result_tv_how_to_get_bg_down);
		tvTvBgkTitle.setText(tvOne);

		String tvTvTitle = null;
		if (mKemuType == 1) {
			tvTvTitle = getResources().getString(R.string.string_baoguo_apply_peifu_txt_desk);
		} else {
			tvTvTitle = getResources().getString(R.string.string_baoguo_apply_peifu_txt_car_driver);
		}

		TextView tvTitle = (TextView) rootView.findViewById(R.id.list_result_apply_tv_title);
		tvTitle.setText(tvTvTitle);

		mIVPingzheng = (SimpleDraweeView) rootView.findViewById(R.id.list_result_apply_iv_photo1);
		mIVChengjidan = (SimpleDraweeView) rootView.findViewById(R.id.list_result_apply_iv_photo2);
		mIVShenfenzheng = (SimpleDraweeView) rootView.findViewById(R.id.list_result_apply_iv_photo3);

		mEtPhoneNum = (EditText) rootView.findViewById(R.id.list_result_apply_et_phone_num);
		mEtPhoneNum.setText(mPhoneNum);

		mEtZFBAccount = (EditText) rootView.findViewById(R.id.list_result_apply_et_apply_zfb);

		mTVPeifu = (TextView) rootView.findViewById(R.id.list_result_apply_tv_apply);
		mTVPeifu.setOnClickListener(this);

		mTVPZSample = (TextView) rootView.findViewById(R.id.list_result_apply_tv_photo1);
		mTVPZSample.setOnClickListener(this);

		mTVCJDSaple = (TextView) rootView.findViewById(R.id.list_result_apply_tv_photo2);
		mTVCJDSaple.setOnClickListener(this);

		mIVPingzheng.setOnClickListener(this);
		mIVChengjidan.setOnClickListener(this);
		mIVShenfenzheng.setOnClickListener(this);

		View bgApplyTip = rootView.findViewById(R.id.list_result_apply_tv_dowd_txt_tip);
		bgApplyTip.setOnClickListener(this);
	}

	/**
	 * Opens the photo browser on one bundled sample image. Position 0 picks one fixed drawable
	 * path and any other position picks the other. It passes a no-delete display mode, and the
	 * result comes back under request code 102, which onActivityResult does not handle.
	 */
	private void gotoBrowseActivity(int position) {
		Intent intent = new Intent(mContext, PhotoBrowseActivity.class);

		String path = null;
		switch (position) {
		case 0:
			path = "2130837577";
			break;
		default:
			path = "2130837576";
			break;
		}

		PhotoItem pi = new PhotoItem();
		pi.wrapPathByDrawable(path);

		ArrayList<PhotoItem> arrayList = new ArrayList<PhotoItem>();
		arrayList.add(pi);
		ArrayList<String> abList = new ArrayList<String>();
		abList.add("display_model_no_delete");
		intent.putStringArrayListExtra("display_model", abList);

		intent.putExtra("key_photo_uri", arrayList);
		intent.putExtra("current_positon", 0);

		this.startActivityForResult(intent, 102);
	}
	
	/**
	 * Sends the pass-status update with method code 0 and flag p, which onClick always passes as
	 * false. The request and model are kept in fields, and BaoGaoResultUpdateCallback receives the
	 * reply.
	 */
	private void notifyExamStatusToServer(boolean p) {
		mSimpleNetParams = new BaoGaoResultParams(this, p);	
		mSimpleNetParams.setTailUrl("/baoguo/updatesurepassstatus");
		mSimpleNetParams.setMethod(0);
		
		mSimpleNetWrokModel = new BaoGaoResultListTask(this, mContext);
		mSimpleNetWrokModel.load(mSimpleNetParams, new BaoGaoResultUpdateCallback(this));
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEtPhoneNum.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mEtZFBAccount.getWindowToken(), 0);

		super.onClick(v);

		// The selector intent, with its from extra fixed at 64, is built on every click but
		// started only for the three image views.
		Intent intent = new Intent(getActivity(), PhotoSelectActivity.class);
		intent.putExtra("from", 64);

		switch (v.getId()) {
		case R.id.list_result_apply_iv_photo1:
			mClickIndex = 0;
			startActivityForResult(intent, REQUEST_CODE);
			break;

		case R.id.list_result_apply_iv_photo2:
			mClickIndex = 1;
			startActivityForResult(intent, REQUEST_CODE);
			break;

		case R.id.list_result_apply_iv_photo3:
			mClickIndex = 2;
			startActivityForResult(intent, REQUEST_CODE);
			break;

		case R.id.list_result_apply_tv_apply:
			// While any photo is missing, only the first empty slot is reported. For example, with
			// slots 0 and 2 filled, the slot-1 hint for the current subject is shown.
			if (!mBImgAllReady) {
				if (mPhotoItemMap.get(0) == null) {
					if (mKemuType == 1) {
						ToastUtil.show(mContext, R.string.string_baoguo_hint_pz_one_send);
					} else {
						ToastUtil.show(mContext, R.string.string_baoguo_hint_pz_four_send);
					}
				} else if (mPhotoItemMap.get(1) == null) {
					if (mKemuType == 1) {
						ToastUtil.show(mContext, R.string.string_baoguo_hint_cjd_one_send);
					} else {
						ToastUtil.show(mContext, R.string.string_baoguo_hint_cjd_four_send);
					}

				} else if (mPhotoItemMap.get(2) == null) {
					ToastUtil.show(mContext, R.string.string_baoguo_hint_sfz_send);
				}
			} else {
				// The phone number is checked only once all photos are in: empty text gets one
				// hint and text that fails StringUtils.isPhoneNumber gets another. The payout
				// account is not checked at all.
				String phoneNum = mEtPhoneNum.getText().toString();
				if (phoneNum.length() == 0) {
					ToastUtil.show(mContext, R.string.string_baoguo_hint_phone_send);
				} else if (!StringUtils.isPhoneNumber(phoneNum)) {
					ToastUtil.show(mContext, R.string.string_baoguo_hint_phone_err2);
				} else {
					if (NetworkUtils.isConnected(mContext)) {
						showDialog();
						notifyExamStatusToServer(false);
					} else {
						ToastUtil.show(mContext, R.string.toast_network_err);
					}
				}
			}
			break;

		case R.id.list_result_apply_tv_photo1:
			gotoBrowseActivity(0);
			break;

		case R.id.list_result_apply_tv_photo2:
			gotoBrowseActivity(1);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the path only when the item, its path and the file behind it (after the file scheme
	 * is stripped) all exist. Otherwise it returns null, which onUpdateBaoGuoPhoto treats as an
	 * unusable photo.
	 */
	private String checkPath(PhotoItem item) {

		if (item == null || item.path == null || item.path == null || !new File(UriScheme.FILE.stripScheme(item.path)).exists()) {
			return null;
		} else {
			return item.path;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (REQUEST_CODE == requestCode) {
			// Only result code 101 is accepted, and only the first entry of the returned img_paths
			// list is used.
			if (101 == resultCode) {
				Bundle bundle = data.getExtras();
				ArrayList<PhotoItem> photoItems = (ArrayList<PhotoItem>) bundle.getSerializable("img_paths");
				onUpdateBaoGuoPhoto(photoItems.get(0));
			}
		}
	}

	/**
	 * A null photo, or one whose file is missing, gets a toast and leaves the slot as it was.
	 * Otherwise the photo is stored under mClickIndex and shown in that slot's view, and
	 * mBImgAllReady is recomputed. Replacing the photo in a filled slot keeps the size unchanged.
	 */
	private void onUpdateBaoGuoPhoto(PhotoItem item) {
		if (null == item) {
			ToastUtil.show(mContext, R.string.string_baoguo_hint_pic_no_option);
			return;
		}

		String path = checkPath(item);
		if (path == null) {
			ToastUtil.show(mContext, R.string.string_baoguo_hint_pic_no_option);
			return;
		}

		mPhotoItemMap.put(mClickIndex, item);
		switch (mClickIndex) {
		case 0:
			mIVPingzheng.setImageURI(Uri.parse(path));
			break;
		case 1:
			mIVChengjidan.setImageURI(Uri.parse(path));
			break;
		case 2:
			mIVShenfenzheng.setImageURI(Uri.parse(path));
			break;
		default:
			break;
		}

		// For example, after picks for slots 0 and 2 the size is 2, so submission stays blocked
		// until slot 1 is filled.
		if (3 == mPhotoItemMap.size()) {
			mBImgAllReady = true;
		} else {
			mBImgAllReady = false;
		}
	}

	/**
	 * Builds a method-1 request to askforpayment carrying the user, subject, order, phone, payout
	 * account and device id, then attaches the three photos as file1 to file3 together with each
	 * photo's pixel size.
	 */
	final void sendPeiFuInfoToServer() {
		BaseRequest mRequest = new BaoGaoResultEmptyParams(this);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", mUserId);
		params.put("kemu", "" + mKemuType);
		params.put("orderid", mOrderId);
		params.put("phone", mEtPhoneNum.getText().toString());
		params.put("zfb", mEtZFBAccount.getText().toString());

		String imei = mIMEI;
		params.put("imei", imei);

		mRequest.setMethod(1);
		mRequest.setTailUrl("baoguo/askforpayment");
		mRequest.setPostParams(params);

		List<CommentItem> cItem = new ArrayList<CommentItem>();
		// add pics files path.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding reads the image size without loading pixels. The same options
		// object is reused, so each loop pass overwrites outWidth and outHeight.
		options.inJustDecodeBounds = true;

		// A missing slot or file aborts the whole upload with a toast before anything is sent. For
		// example, a photo deleted from disk after it was picked stops submission at its slot.
		for (int i = 0; i < 3; i++) {

			String picPath = null;

			PhotoItem pi = mPhotoItemMap.get(i);
			if (pi != null) {
				picPath = pi.path;

				File file = new File(UriScheme.FILE.stripScheme(picPath));
				if (!file.exists()) {
					ToastUtil.show(mContext, R.string.string_baoguo_hint_pic_no_exist);
					return;
				}

				BitmapFactory.decodeFile(UriScheme.FILE.stripScheme(picPath), options);

				int width = options.outWidth;
				int height = options.outHeight;

				// The keys are 1-based: slot 0 gives file1w and file1h, and slot 2 gives file3w
				// and file3h.
				params.put("file" + (i + 1) + "w", "" + width);
				params.put("file" + (i + 1) + "h", "" + height);

				cItem.add(new CommentItem("file" + (i + 1), file));
			} else {
				ToastUtil.show(mContext, R.string.string_baoguo_hint_pic_no_exist);
				return;
			}
		}

		RequestManager.getInstance(mContext).upload(mRequest, cItem, ApiBase.class, new BaoGaoResultApplyCallback(this));
	}

	private Dialog mDialog;

	/**
	 * Does nothing unless mContext is an Activity that is not finishing. The no-title,
	 * wrap-content dialog is created once and reused, and it is non-cancelable, so only hideDialog
	 * closes it.
	 */
	public void showDialog() {
		if (!(mContext instanceof Activity)) {
			return;
		}
		if (((Activity) mContext).isFinishing()) {
			return;
		}
		mTVPeifu.setEnabled(false);
		if (mDialog != null) {
			mDialog.show();
			return;
		}
		mDialog = new Dialog(mContext, R.style.MyAlertDialog);

		Window window = mDialog.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialf_loading_view, null));
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mDialog.getWindow().setAttributes(lp);
		mDialog.setCancelable(false);
		mDialog.show();
	}

	/**
	 * Re-enables submit and dismisses the dialog if it was ever created. The whole method is
	 * skipped when the activity is finishing.
	 */
	public void hideDialog() {
		if (!(mContext instanceof Activity)) {
			return;
		}
		if (((Activity) mContext).isFinishing()) {
			return;
		}
		mTVPeifu.setEnabled(true);
		if (mDialog != null)
			mDialog.dismiss();
	}
}
