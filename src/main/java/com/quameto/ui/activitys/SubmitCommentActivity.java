/*
 * Form for star ratings and a written review of a detail target. The detail type from the intent
 * decides which star groups are shown, required and sent; "jx" uses a different set than every
 * other type. afterOnCreate reads DetailParams, prepares the request to detail/{id}/comment/add,
 * and prefills the stored real name. commitJxiaoPF logs a per-type statistic, validates the form,
 * builds the parameters and starts the upload. finish always sets result code 1.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.EditText;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.StarGroup;
import com.quameto.util.StringUtils;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.DetailParams;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;

public class SubmitCommentActivity extends BaseActivity {
	private StarGroup mStarFuwu;
	private StarGroup mStarChangdi;
	private StarGroup mStarJiaoxue;
	private StarGroup mStarShoufei;
	private StarGroup mStarJishu;

	private EditText mEditContent;
	private EditText mEditNickName;

	@Override
	protected int getContentResId() {
		return R.layout.activity_submit_comment;
	}

	@Override
	protected String getSubTitle() {
		return "学员点评";
	}

	DetailParams mDetailParams;

	@Override
	protected void afterOnCreate() {
		// The extra must be present, because its id and detailType are used right away.
		mDetailParams = (DetailParams) getIntent().getSerializableExtra("detail_params");

		mStarFuwu = (StarGroup) findViewById(R.id.group_fuwu);
		mStarChangdi = (StarGroup) findViewById(R.id.group_changdi);
		mStarJiaoxue = (StarGroup) findViewById(R.id.group_jiaoxue);
		mStarShoufei = (StarGroup) findViewById(R.id.group_shoufei);
		mStarJishu = (StarGroup) findViewById(R.id.group_jishu);
		mEditContent = (EditText) findViewById(R.id.et_commit_ps);
		mEditNickName = (EditText) findViewById(R.id.et_nickname);
		simpleNetParams = new CommentRequest(this);
		// For example, id 42 gives "detail/42/comment/add".
		simpleNetParams.setTailUrl("detail/" + mDetailParams.id + "/comment/add");
		simpleNetParams.setMethod(1);
		userRealName = UserPrefs.getRealName(this);

		// 填充已经存在的学员姓名
		if (StringUtils.isNotEmpty(userRealName)) {
			mEditNickName.setText(userRealName);
		}

		// For any type other than jx, the ll_jiaoxue row is hidden and ll_jishu is shown, matching
		// the checks and parameters in commitJxiaoPF.
		if (!mDetailParams.detailType.equals("jx")) {
			findViewById(R.id.btn_split_column).setVisibility(View.GONE);
			findViewById(R.id.ll_jiaoxue).setVisibility(View.GONE);
			findViewById(R.id.ll_jishu).setVisibility(View.VISIBLE);
		}

	}

	final private String TAG = "SubmitCommentActivity";
	private String userRealName = null;

	public void commitJxiaoPF(View view) {

		// Only jx, jl and pl log an event; other types log nothing but continue.
		switch (mDetailParams.detailType) {
		case "jx":
			this.writeToStatistical("SchoolDetial_dianping_dianpingclick", false);
			break;
		case "jl":
			this.writeToStatistical("JiaolianDetial_dianping_dianpingclick", false);
			break;
		case "pl":
			this.writeToStatistical("PeilianDetial_dianping_dianpingclick", false);
			break;
		}
		String content = mEditContent.getText().toString();

		// Fuwu and Shoufei are required for every type. jx also needs Changdi and Jiaoxue, and
		// other types need Jishu.
		if (mStarFuwu.getSelectStarCount() == 0 || mStarShoufei.getSelectStarCount() == 0) {
			ToastUtil.showText(this, "请打分!");
			return;
		}

		if (mDetailParams.detailType.equals("jx")) {
			if (mStarChangdi.getSelectStarCount() == 0 || mStarJiaoxue.getSelectStarCount() == 0) {
				ToastUtil.showText(this, "请打分!");
				return;
			}
		} else {
			if (mStarJishu.getSelectStarCount() == 0) {
				ToastUtil.showText(this, "请打分!");
				return;
			}
		}

		if (StringUtils.isEmpty(content)) {
			ToastUtil.showText(this, "点评为空!");
			return;
		}
		// The text is not trimmed, so spaces count. A length of 14 is rejected and 15 is accepted.
		if (content.length() < 15) {
			ToastUtil.showText(this, "请至少输入15个字");
			return;
		}

		SimpleNetWorkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> submitTask = new CommentTask(this, this);
		HashMap<String, String> postParams = new HashMap<String, String>();

		postParams.put("service", mStarFuwu.getSelectStarCount() + "");
		postParams.put("pay", mStarShoufei.getSelectStarCount() + "");

		// "teach" is sent in both cases, from Jiaoxue for jx and from Jishu otherwise; "field" is
		// sent only for jx.
		if (mDetailParams.detailType.equals("jx")) {
			postParams.put("field", mStarChangdi.getSelectStarCount() + "");
			postParams.put("teach", mStarJiaoxue.getSelectStarCount() + "");
		} else {
			postParams.put("teach", mStarJishu.getSelectStarCount() + "");
		}

		postParams.put("content", content);

		// A stored real name overrides whatever was typed; the nickname is sent only when the
		// result is non-empty.
		userName = mEditNickName.getText().toString();
		if (!StringUtils.isEmpty(userRealName)) {
			userName = userRealName;
		}
		if (StringUtils.isNotEmpty(userName))
			postParams.put("nickname", userName);

		simpleNetParams.setPostParams(postParams);
		submitTask.load(simpleNetParams, new CommentCallback(this));
	}

	private BaseRequest simpleNetParams;

	private String userName;

	/**
	 * Sets result code 1 whenever finish is called, before the activity closes.
	 */
	@Override
	public void finish() {
		this.setResult(1);
		super.finish();
	}

}
