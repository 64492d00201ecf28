/*
 * Form for asking a question about a detail target or replying to an existing one. The reply flag
 * from the intent picks the hint and hides the nickname field. It also switches the endpoint
 * between detail/{id}/question/add and detail/{id}/question/ans. askQuestion logs a per-type
 * statistic, rejects blank content, adds the question id for replies and posts the form. finish
 * always sets result code 1.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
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

public class SubmitQuestionActivity extends BaseActivity {
	public static final String QUESTION_ID = "question_id";
	public static final String REPLY_QUESTION = "reply_question";
	private StarGroup mStarFuwu;
	private StarGroup mStarChangdi;
	private StarGroup mStarJiaoxue;
	private StarGroup mStarShoufei;
	private EditText mEditContent;
	private EditText mEditNickName;
	private boolean mIsReply;
	private String mTitle;

	private long mQuestionId;

	@Override
	protected int getContentResId() {
		return R.layout.activity_submit_question;
	}

	@Override
	protected String getSubTitle() {
		return "学员提问";
	}

	DetailParams mDetailParams;

	@Override
	protected void afterOnCreate() {
		mIsReply = getIntent().getBooleanExtra(REPLY_QUESTION, false);
		// -1 means no id was given; qaid is sent only when the id is positive and in reply mode.
		mQuestionId = getIntent().getLongExtra(QUESTION_ID, -1L);
		mDetailParams = (DetailParams) getIntent().getSerializableExtra("detail_params");
		mTitle = getIntent().getStringExtra("title");
		// A custom title replaces the default only when the extra is non-empty.
		if(!TextUtils.isEmpty(mTitle)){
			setTitle(mTitle);
		}
		mEditContent = (EditText) findViewById(R.id.et_commit_ps);
		mEditContent.setHint(mIsReply ? "您要回复的内容" : "您要咨询的问题");
		mEditNickName = (EditText) findViewById(R.id.et_nickname);
		mEditNickName.setVisibility(mIsReply ? View.GONE : View.VISIBLE);
		simpleNetParams = new QuestionRequest(this);
		// For example, id 7 in reply mode gives "detail/7/question/ans".
		simpleNetParams.setTailUrl("detail/" + mDetailParams.id + "/question/" + (mIsReply ? "ans" : "add"));
		simpleNetParams.setMethod(1);
		userName = UserPrefs.getRealName(this);
		// 填充已经存在的学员姓名
		if (StringUtils.isNotEmpty(userName)) {
			mEditNickName.setText(userName);
		}
	}

	final private String TAG = "SubmitCommentActivity";

	public void askQuestion(View view) {
		switch (mDetailParams.detailType) {
		case "jx":
			this.writeToStatistical("SchoolDetial_wenda_tiwenclick", false);
			break;
		case "jl":
			this.writeToStatistical("JiaolianDetial_wenda_tiwenclick", false);
			break;
		case "pl":
			this.writeToStatistical("PeilianDetial_wenda_tiwenclick", false);
			break;
		}

		// Trimming makes whitespace-only input count as empty.
		String content = mEditContent.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			ToastUtil.showText(this, "内容为空!");
			return;
		}
		SimpleNetWorkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> submitTask = new SubmitQuestionRequest(this, this);
		HashMap<String, String> postParams = new HashMap<String, String>();
		// The content is trimmed before sending; the emptiness check above uses the trimmed
		// text.
		postParams.put("content", content.trim());
		if (mIsReply && mQuestionId > 0) {
			postParams.put("qaid", String.valueOf(mQuestionId));
		}

		// The field is hidden in reply mode but still holds any prefilled real name, which is then
		// sent as nickname.
		userName = mEditNickName.getText().toString();
		if (StringUtils.isNotEmpty(userName))
			postParams.put("nickname", userName);

		simpleNetParams.setPostParams(postParams);
		submitTask.load(simpleNetParams, new SubmitQuestionListener(this));
	}

	private BaseRequest simpleNetParams;

	private String userName;

	/**
	 * Sets result code 1 whenever finish is called.
	 */
	@Override
	public void finish() {
		this.setResult(1);
		super.finish();
	}

}
