/*
 * Lists the topics posted by one user on top of GroupListBaseActivity. The user is the signed-in
 * user, or the one named in the "extparam" intent extra. That user id sets the list URL tail, the
 * item flags, the title, the empty text and whether a header with another user's name and avatar
 * appears. The new-topic button opens GroupPostActivity once the user is logged in.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.examgroup.CircleInfo;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.action.ActionExtParam;
import com.quameto.account.AccountManager;

public class MyGroupActivity extends GroupListBaseActivity {

	private LinearLayout vPanelUser;
	private View PanelEmpty;
	private TextView txvEmpty;
	private RingDraweeView imvLogo;
	private TextView txvName;
	private Button btnTopic;
	private String mMyId, mUserID;
	private ActionExtParam param;

	@Override
	protected String getTailUrl() {
		// Depends on mUserID, which is set in initViews before updateData(true) first asks for
		// data.
		return "userlist/" + mUserID;
	}

	@Override
	protected int getContentResId() {
		return R.layout.act_group_topic_my;
	}

	@Override
	protected String getSubTitle() {
		return null;
	}

	@Override
	protected boolean[] isUserItem() {
		// The second flag is true only when the listed user is the signed-in user.
		return new boolean[] { true,mUserID.compareTo(mMyId) == 0};
	}

	@Override
	protected void initViews() {
		super.initViews();

		PanelEmpty = findViewById(R.id.panel_empty);
		txvEmpty = (TextView) findViewById(R.id.empty_text);
		btnTopic = (Button) findViewById(R.id.add_new_topic_btn);
		btnTopic.setOnClickListener(this);
		addHeaderView();
		// mMyId and mUserID must both be set before updateData, processEmpty and isUserItem
		// compare them.
		mMyId = AccountManager.getInstance(mContext).getUserId();
		param = (ActionExtParam) getIntent()
				.getSerializableExtra("extparam");
		mUserID = null == param ? AccountManager.getInstance(mContext)
				.getUserId() : param.getId();
		// Without param both ids come from the same AccountManager call, so param is non-null
		// whenever this test fails.
		if (mUserID.compareTo(mMyId) == 0) {
			setTitle("我的话题");
		} else {
			setTitle(param.getTitle());
			// The share menu is hidden when viewing another user's topics.
			findViewById(R.id.btn_share_menu).setVisibility(View.GONE);
		}
		updateData(true);
	}

	@Override
	protected void processEmpty(boolean pIsEmpty) {
		if (pIsEmpty) {
			PanelEmpty.setVisibility(View.VISIBLE);
			txvEmpty.setText(mUserID.compareTo(mMyId) == 0 ? "你还没有发过帖子哦"
					: "他还没有发过帖子");
			vPanelUser.setVisibility(View.GONE);
		} else {
			PanelEmpty.setVisibility(View.GONE);
			// The user header is shown only for another user's non-empty list, with the title from
			// param as the name.
			if (mUserID.compareTo(mMyId) != 0) {
				vPanelUser.setVisibility(View.VISIBLE);
				txvName.setText(param.getTitle());
			}
		}
	}

	/**
	 * The header is added to the list's pullable view before any data arrives and starts hidden;
	 * processEmpty decides when it shows.
	 */
	private void addHeaderView() {
		View vHeader = View.inflate(mContext, R.layout.panel_group_user, null);
		vPanelUser = (LinearLayout) vHeader.findViewById(R.id.panel_user);
		lvCircleContainer.getPullableView().addHeaderView(vHeader);
		imvLogo = (RingDraweeView) vHeader.findViewById(R.id.logo);
		txvName = (TextView) vHeader.findViewById(R.id.name_txv);
		vPanelUser.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.add_new_topic_btn:
			if (!AccountManager.getInstance(mContext).isLoggedIn()) {
				AccountManager.getInstance(mContext).startLoginActivity();
				return;
			}
			// The list's handler is handed to GroupPostActivity through its static
			// mCallBackHandler field before the post screen is started.
			GroupPostActivity.mCallBackHandler = getHandler();
			Intent it = new Intent(mContext, GroupPostActivity.class);
			startActivity(it);
			break;
		}
	}

	@Override
	public void onReceiveData(CircleInfo result) {
		super.onReceiveData(result);
		if (null != result) {
			// Emptiness is judged on mCircleInfo after super.onReceiveData runs, while the face
			// URL and VIP flag are taken from result. A null result changes nothing here.
			if (null == mCircleInfo || null == mCircleInfo.getList()
					|| mCircleInfo.getList().getInfolist().size() <= 0) {
				processEmpty(true);
			} else {
				processEmpty(false);
				if (result.getList().getFace() != null) {
					imvLogo.setImageURI(Uri.parse(result.getList().getFace()));
					imvLogo.setIsVip(result.getList().isvip());
				}
			}
		}
	}
}
