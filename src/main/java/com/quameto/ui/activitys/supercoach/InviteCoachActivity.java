/*
 * Form for inviting a coach: it shows the stored school name and collects a coach name and mobile
 * number. The submit button calls submitData. That method checks the network, then each input in
 * turn, and stops at the first failure with a toast. It then sends the request through
 * InviteCoachModel, and InviteCallback handles the reply. finish also hides the soft keyboard
 * before the screen closes.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ChineseNameValidator;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 邀请教练加入
 * 
 */
public class InviteCoachActivity extends BaseActivity {

	private TextView mSchoolView;
	/**
	 * Package-visible because InviteCoachParams reads both fields when it builds the request body.
	 */
	EditText mNameView;
	EditText mMobileView;
	private TextView mSubmitView;

	@Override
	protected int getContentResId() {
		return R.layout.activity_invite_coach;
	}

	@Override
	protected String getSubTitle() {
		return "邀请教练加入";
	}

	@Override
	protected void afterOnCreate() {
		mSchoolView = (TextView) findViewById(R.id.tv_school_name);
		String schoolName = UserPrefs.getSchoolName(App.getInstance());
		mSchoolView.setText(schoolName);

		mNameView = (EditText) findViewById(R.id.et_name);
		mMobileView = (EditText) findViewById(R.id.et_mobile);
		mSubmitView = (TextView) findViewById(R.id.tv_submit);
		mSubmitView.setOnClickListener(new SubmitClickListener(this));
	}

	final void submitData(){
		if(!NetworkUtils.isNetworkAvailable(mContext)){
			ToastUtil.show(mContext, R.string.NOT_CONTECTIONED);
			return;
		}
		String name = mNameView.getText().toString();
		String mobile = mMobileView.getText().toString();
		// An empty name gets its own message before the length and character check runs.
		if(name.isEmpty()){
			ToastUtil.show(this, "请输入教练姓名");
			return;
		}
		// Accepts 2 to 8 characters that ChineseNameValidator also accepts. For example, a
		// 9-character name is refused here.
		if(name.length() < 2 || name.length() > 8 || !ChineseNameValidator.isValid(name)){
			ToastUtil.show(this, "教练姓名长度应为2-8个汉字");
			return;
		}
		if(!StringUtils.isPhoneNumber(mobile)){
			ToastUtil.show(this, R.string.mobile_not_available);
			return;
		}
		InviteCoachParams reqparams = new InviteCoachParams(this);
		// The tail URL is set on the request here, not inside InviteCoachParams.
		reqparams.setTailUrl("supercoach/invitation");
		reqparams.setMethod(0);

		NetWorkModel<Object, BaseRequest> model = new InviteCoachModel(this, this);
		model.load(reqparams, new InviteCallback(this));
	}

	@Override
	public void finish() {
		// Hides the keyboard using the decor view's window token, so it does not stay on screen
		// once the form closes.
		InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		super.finish();
	}
}
