/*
 * Shows the bound coach: a header card, an exam entry, and score lists for subjects 1 and 4
 * switched by a radio group. onResume requests fresh MyCoach data on every resume through the
 * lazily created model. onReceiveData, also reached through finishUpdate, fills the header and the
 * list for the currently checked subject. The helper listeners read and change mData, mAdapter,
 * mRadioGroup and mEmptyExam, which is why those fields are package-visible. A title button opens
 * an unbind confirmation that ends in unbindCoach, and the right title action opens a share
 * dialog.
 */
package com.quameto.ui.activitys.supercoach;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.supercoach.MyCoach;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.supercoach.ScoreListAdapter;
import com.quameto.util.NetworkUtils;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.wuba.android.lib.commons.ToastUtil;

public class MyCoachActivity extends BaseNetWorkActivity<MyCoach, MyCoachParams> implements
		DataCallback<MyCoach> {

	private LinearLayout mCoachDetail;
	private SimpleDraweeView mCoachImage;
	private ImageView mCoachDial;
	private TextView mCoachName;
	private TextView mCoachSchool;
	private TextView mCoachStudent;
	private ListView mScoreList;
	private LinearLayout mEmptyLayout;
	/**
	 * Exam-start entry. ExamTypeCheckedListener changes its visibility for each subject.
	 */
	TextView mEmptyExam;
	RadioGroup mRadioGroup;
	private LinearLayout mTestLayout;
	private TextView mTestTitle;
	private ImageView mUnbindButton;
	private SimpleNetWorkModel<MyCoach, MyCoachParams> mNetWorkModel;
	/**
	 * Last reply. It is null until a first response arrives, so the listeners check it before use.
	 */
	MyCoach mData;
	/**
	 * Shared with ExamTypeCheckedListener, which swaps its rows when the subject changes.
	 */
	ScoreListAdapter mAdapter;

	@Override
	protected int getContentResId() {
		return R.layout.activity_my_coach;
	}

	@Override
	protected NetWorkModel<MyCoach, MyCoachParams> getNetWorkModel() {
		if(mNetWorkModel == null){
			mNetWorkModel = new MyCoachModel(this, this);
		}
		return mNetWorkModel;
	}
	
	@Override
	protected void initViews() {
		mCoachImage = (SimpleDraweeView) findViewById(R.id.sdv_coach_head);
		mCoachName = (TextView) findViewById(R.id.tv_coach_name);
		mCoachDetail = (LinearLayout) findViewById(R.id.ll_detail);
		mCoachSchool = (TextView) findViewById(R.id.tv_school);
		mCoachStudent = (TextView) findViewById(R.id.tv_student);
		mCoachDial = (ImageView) findViewById(R.id.iv_dial);
		mTestLayout = (LinearLayout) findViewById(R.id.ll_test);
		mTestTitle = (TextView) findViewById(R.id.tv_test_title);
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_exam_type);
		mScoreList = (ListView) findViewById(R.id.lv_score_list);
		mEmptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		mEmptyExam = (TextView) findViewById(R.id.tv_exam);
		mEmptyExam.setOnClickListener(new StartExamClickListener(this));
		
		mAdapter = new ScoreListAdapter(this);
		mScoreList.setAdapter(mAdapter);
		// While the adapter has no rows, mEmptyLayout shows in place of the list.
		mScoreList.setEmptyView(mEmptyLayout);
		mRadioGroup.setOnCheckedChangeListener(new ExamTypeCheckedListener(this));
		mCoachDetail.setOnClickListener(new CoachDetailClickListener(this));
		mCoachDial.setOnClickListener(new CoachDialClickListener(this));
		mTestLayout.setOnClickListener(new CoachTestClickListener(this));
		initUnbindButton();
		initShareButton();
	}

	@Override
	protected String getSubTitle() {
		return "我的教练";
	}

	/**
	 * Built in code and inserted at index 0 of the title bar root, so it becomes that container's
	 * first child.
	 */
	private void initUnbindButton(){
		mUnbindButton = new ImageView(this);
		int w = (int) getResources().getDimension(R.dimen.title_btn_width);
		mUnbindButton.setLayoutParams(new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
		mUnbindButton.setScaleType(ImageView.ScaleType.CENTER);
		mUnbindButton.setImageResource(R.drawable.title_red_call_selector);
		mUnbindButton.setOnClickListener(new UnbindClickListener(this));
		ViewGroup container = (ViewGroup) findViewById(R.id.title_ll_root);
		container.addView(mUnbindButton, 0);
	}
	
	private void initShareButton(){
		showRight();
		setRightImage(R.drawable.title_share_selector);
		setRightOnClick(new ShareClickListener(this));
	}
	
	/**
	 * The network check comes first so nothing is sent while offline. The reply goes to
	 * CancelBindCallback, which closes this screen on success.
	 */
	final void unbindCoach(){
		if(!NetworkUtils.isNetworkAvailable(mContext)){
			ToastUtil.show(mContext, R.string.NOT_CONTECTIONED);
			return;
		}
		BaseRequest reqparams = new CancelBindParams(this);
		reqparams.setTailUrl("supercoach/cancelbindcoach");
		reqparams.setMethod(0);
		NetWorkModel<Object, BaseRequest> model = new CancelBindModel(this, this);
		model.load(reqparams, new CancelBindCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new request goes out on every resume, so the card and scores refresh after returning
		// from another screen.
		MyCoachParams reqparams = new MyCoachParams(this);
		updateData(reqparams);
	}

	@Override
	public void onReceiveData(MyCoach data) {
		if (data != null) {
			mData = data;
			if(mData.baseinfo != null){
				// Null text fields become "" so setText, equals and Uri.parse get non-null values.
				if(mData.baseinfo.name == null){
					mData.baseinfo.name = "";
				}
				if(mData.baseinfo.jxname == null){
					mData.baseinfo.jxname = "";
				}
				if(mData.baseinfo.stunum == null){
					mData.baseinfo.stunum = "";
				}
				if(mData.baseinfo.picurl == null){
					mData.baseinfo.picurl = "";
				}
				mCoachName.setText(mData.baseinfo.name);
				mCoachSchool.setText(mData.baseinfo.jxname);
				// The suffix is added only when a student count is present. For example, "12"
				// shows "12名在线学员" and "" shows nothing.
				String temp = mData.baseinfo.stunum.equals("") ? "" : mData.baseinfo.stunum + "名在线学员";
				mCoachStudent.setText(temp);
				mCoachImage.setImageURI(Uri.parse(mData.baseinfo.picurl));
			}
			if(mData.ksaction != null){
				if(mData.ksaction.kaoshi == null){
					mData.ksaction.kaoshi = "";
				}
				mTestTitle.setText(data.ksaction.kaoshi);
			}
			if(mData.scoreList != null){
				// Follows the current radio selection, so a refresh keeps the subject already
				// chosen. Any id other than rb_kemu1 shows subject 4.
				int checkId = mRadioGroup.getCheckedRadioButtonId();
				mAdapter.setData(checkId == R.id.rb_kemu1 ? mData.scoreList.kemu1 : mData.scoreList.kemu4);
			}
		}
	}

	@Override
	public void finishUpdate(MyCoach data) {
		onReceiveData(data);
	}

	@Override
	public void onError(VolleyError error) {
		// Errors only show a toast, and the data already on screen stays.
		ToastUtil.show(this, "网络异常，请稍后重试");
	}

	@Override
	public void onError(String message) {
		ToastUtil.show(this, message);
	}
}
