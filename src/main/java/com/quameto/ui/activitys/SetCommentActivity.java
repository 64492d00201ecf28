/*
 * A settings screen with two actions, each shown as an image and a text view: one opens this app's
 * listing in a store app, the other opens the feedback screen. afterOnCreate registers the
 * activity as click listener on all four views, and onClick picks the action by view id.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.umeng.fb.FeedbackAgent;
import com.wuba.android.lib.commons.ToastUtil;

public class SetCommentActivity extends BaseActivity implements View.OnClickListener {
	FeedbackAgent agent;

	@Override
	protected int getContentResId() {
		return R.layout.activity_setting_comment;
	}

	@Override
	protected String getSubTitle() {
		return "给我评价";
	}

	/**
	 * A new agent is created on every tap and stored in the field, replacing any earlier one.
	 */
	private void goFeedback() {
		agent = new FeedbackAgent(this);
		agent.startFeedbackActivity();
	}

	/**
	 * The market URI is built from the running package name; if starting the view intent throws,
	 * for example because no app handles market links, a toast from a string resource is shown
	 * instead.
	 */
	private void showMaket() {
		try {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(it);
		} catch (Exception e) {
			ToastUtil.showRes(mContext, R.string.error_app_none_maket);
		}
	}

	@Override
	public void onClick(View v) {
		// The image id and the text id of each action share a case, so tapping either view does
		// the same thing.
		switch (v.getId()) {
		case R.id.tv_set_comment_comment:
		case R.id.iv_set_comment_comment:
			showMaket();
			break;
		case R.id.iv_set_comment_feedback:
		case R.id.tv_set_comment_feedback:
			goFeedback();
			break;
		}
	}

	@Override
	protected void afterOnCreate() {
		ImageView ivFeedback = (ImageView) findViewById(R.id.iv_set_comment_feedback);
		ImageView ivComment = (ImageView) findViewById(R.id.iv_set_comment_comment);
		TextView tvFeedback = (TextView) findViewById(R.id.tv_set_comment_feedback);
		TextView tvComment = (TextView) findViewById(R.id.tv_set_comment_comment);
		ivFeedback.setOnClickListener(this);
		tvFeedback.setOnClickListener(this);
		ivComment.setOnClickListener(this);
		tvComment.setOnClickListener(this);
	}
}
