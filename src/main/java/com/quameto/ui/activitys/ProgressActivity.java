/*
 * Personal-centre screen that shows the stored user name, city, school and car type, an avatar and
 * a coin count, with links to notes, scores, messages, collections and an exam-progress page.
 * afterOnCreate must run initData before initView, because initView fills the views from the
 * fields that initData copies out of UserPrefs and the launch intent. It then registers with
 * PushMessageReceiver so that update can show an unread dot, and asks ApiClient for the coin
 * total. onResume refreshes the avatar and name, and onDestroy unregisters the observer.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.util.data.AvatarHelper;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exam.ExamOfStatisticsActivity;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.activitys.examgroup.message.BadgeView;
import com.quameto.ui.activitys.examgroup.message.MessageActivity;
import com.quameto.ui.activitys.examgroup.message.PushMessageReceiver;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.AppHelper;
import com.quameto.util.ImageUtils;
import com.quameto.util.Logger;
import com.quameto.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

public class ProgressActivity extends BaseActivity implements OnClickListener, Observer {

	private String TAG = "ProgressActivity";
	/**
	 * Hides the mContext inherited from BaseActivity; afterOnCreate sets it to this activity
	 * before initData or initView reads it.
	 */
	Context mContext;
	private TextView mTextViewUsername;
	private TextView mTextViewUserinfo;
	private RingDraweeView mRoundedImageViewFace;
	private RingDraweeView mImageViewFace;
	private String mCityName;
	private String mSchoolName;
	private String mName;
	private int mCarType;
	private int mKemuType;
	TextView mTextViewCoinNum;
	/**
	 * Intent extra key; when it is true, the exam-progress row is always shown.
	 */
	public static final String SAIBO_USER = "saibo_user";
	private boolean mIsSaibo = false;
	private RelativeLayout mRlMyNote;
	private RelativeLayout mRlKemu1Chenji;
	private TextView mTextViewKemu1;
	private RelativeLayout mRlKemu4Chenji;
	private RelativeLayout mRlArticleCollect;
	private BadgeView mBadgeView;
    private RelativeLayout mRlExamProgress;
    private RelativeLayout mRlMyMessage;

	@Override
	protected int getContentResId() {
		return R.layout.activity_profile;
	}

	@Override
	protected String getSubTitle() {
		return "个人中心";
	}

	@Override
	protected void afterOnCreate() {
		mContext = this;
		initData();
		initView();
        PushMessageReceiver.getInstance().addObserver(this);
		getCoins();
	}

	/**
	 * The request goes through ApiClient with the current user id, and the reply is handled by a
	 * GetCoinListener built with this activity.
	 */
	private void getCoins() {
		ApiClient.getInstance(mContext).fetchCoinTotal(AccountManager.getInstance(mContext).getUserId(), new GetCoinListener(this));
	}

	private void initData() {
		mName = UserPrefs.getUserName(mContext);
		mCityName = UserPrefs.getCityName(mContext);
		mSchoolName = UserPrefs.getSchoolName(mContext);
		mCarType = UserPrefs.getCarType(mContext);
		mKemuType = UserPrefs.getKemuType(mContext);
		Intent i = getIntent();
		if (i != null) {
			mIsSaibo = i.getBooleanExtra(SAIBO_USER, false);
		}
	}

	private void initView() {
		mTextViewUsername = ((TextView) findViewById(R.id.profile_text_username));
		mTextViewUsername.setText(mName);

		mTextViewUserinfo = ((TextView) findViewById(R.id.profile_text_userinfo));
		String userinfo = getString(R.string.guide_userinfo, mCityName, mSchoolName, StringUtils.getCarTypeName(ProgressActivity.this, mCarType));
		mTextViewUserinfo.setText(userinfo);

		mImageViewFace = (RingDraweeView) findViewById(R.id.profile_image_face);
		mRoundedImageViewFace = (RingDraweeView) findViewById(R.id.img_round_avatar);
        mRoundedImageViewFace.setVipIconType(RingDraweeView.VIP_ICON_TYPE);
		AvatarHelper.show(mRoundedImageViewFace);
        findViewById(R.id.my_account).setOnClickListener(this);
		mRoundedImageViewFace.setOnClickListener(this);

		mRlMyNote = (RelativeLayout) findViewById(R.id.rl_my_note);
		mRlKemu1Chenji = (RelativeLayout) findViewById(R.id.rl_kemu1_chenji);
		mTextViewKemu1 = (TextView) findViewById(R.id.text_kemu1);
		mRlKemu4Chenji = (RelativeLayout) findViewById(R.id.rl_kemu4_chenji);
        mRlExamProgress = (RelativeLayout) findViewById(R.id.rl_exam_progress);
        mRlMyMessage = (RelativeLayout) findViewById(R.id.rl_my_message);
    	mRlArticleCollect = (RelativeLayout) findViewById(R.id.rl_my_collection);
		mRlMyNote.setOnClickListener(this);
		mRlKemu1Chenji.setOnClickListener(this);
		mRlKemu4Chenji.setOnClickListener(this);
		mRlExamProgress.setOnClickListener(this);
		mRlMyMessage.setOnClickListener(this);
		mRlArticleCollect.setOnClickListener(this);

		findViewById(R.id.rl_my_message).setOnClickListener(this);

		// Small red dot anchored to view_border and capped at 10dp in each direction.
		mBadgeView = new BadgeView(this, findViewById(R.id.view_border));
		mBadgeView.setTextColor(Color.parseColor("#CCFF0000"));
		mBadgeView.setMaxWidth(AppHelper.dpToPx(this, 10));
		mBadgeView.setMaxHeight(AppHelper.dpToPx(this, 10));
		mBadgeView.setBadgePosition(2);
		mBadgeView.setBadgeMargin(0);
		// The dot appears only when UserPrefs.takePendingFlag returns true; update repeats this
		// check each time PushMessageReceiver notifies.
		if (UserPrefs.takePendingFlag() == true) {
			mBadgeView.setText(".");
			mBadgeView.show();
		}

		// The same row is set again below by a wider rule, and that later call decides its final
		// visibility.
		if (mIsSaibo) {
			mRlExamProgress.setVisibility(View.VISIBLE);
		} else {
			mRlExamProgress.setVisibility(View.GONE);
		}

		findViewById(R.id.user_detail).setVisibility(View.VISIBLE);
		mTextViewCoinNum = (TextView) findViewById(R.id.coinnum);
		// Starts at zero coins: indexOf returns 2, so the colour span covers characters 0 and 1
		// (the digit and its space) and leaves 金币 in the default colour.
		SpannableString sp = new SpannableString("0 金币");
		int firstLetter = "0 金币".indexOf("金");
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_yellow)), 0, firstLetter, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextViewCoinNum.setText(sp);
		// For car type values above 3, the kemu4 row is hidden and the kemu1 row text becomes
		// 我的成绩.
		if (mCarType > 3) {
			mRlKemu4Chenji.setVisibility(View.GONE);
			mTextViewKemu1.setText("我的成绩");
		}
        // && binds tighter than ||, so the row shows for a saibo user, or when the car type is not
        // advanced and the stored pro id equals "25"; for example, a non-saibo user with an
        // advanced car type always gets GONE.
        if (mIsSaibo || !AppHelper.isAdvancedCarType(mContext) && UserPrefs.getProId(mContext).equals("25")) {
            findViewById(R.id.rl_exam_progress).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_exam_progress).setVisibility(View.GONE);
        }

	}

	/**
	 * Called from onResume before super.onResume, so edits made in UcenterActivity show when the
	 * user comes back.
	 */
	private void updateUserInfo() {
        ImageUtils.loadAvatar(mContext,mRoundedImageViewFace,mImageViewFace);
		String name = UserPrefs.getUserName(mContext);
		mTextViewUsername.setText(name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On an OK result for request 10001, users of a special car type whose saibo info is still
		// unchecked are sent to SaiboCheckInfoActivity.
		if (resultCode == RESULT_OK && requestCode == 10001) {
			if (!UserPrefs.isSaiboInfoChecked(mContext)) {
				if (AppHelper.isSpecialCarType(mContext)) {
					Intent intent = new Intent(this, SaiboCheckInfoActivity.class);
					startActivity(intent);
				}
			}
		}
		// Request 1 is the UcenterActivity opened from the account row or the avatar, and an OK
		// result from it closes this screen as well.
		if(resultCode == RESULT_OK && requestCode == 1){
			finish();	
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_account:
			Intent intent = new Intent(this, UcenterActivity.class);
			startActivityForResult(intent, 1);
			break;
        case R.id.rl_exam_progress:
			// The progress page opens only for a non-advanced car type with checked saibo info;
			// every other case goes to SaiboCheckInfoActivity.
			if (!AppHelper.isAdvancedCarType(mContext) && UserPrefs.isSaiboInfoChecked(mContext)) {
				startActivity(new Intent(this, SaiboExamProgressActivity.class));
			} else {
				Intent it = new Intent(mContext, SaiboCheckInfoActivity.class);
				startActivity(it);
			}
			break;
		case R.id.img_round_avatar:// 头像
			writeToStatistical("Centre_head", false);
			Intent i = new Intent(this, UcenterActivity.class);
			startActivityForResult(i, 1);
			break;
		case R.id.rl_my_note:
			Intent intent3 = new Intent(this, MyStudyNoteActivity.class);
			intent3.putExtra("STUDY_USER_ID", AccountManager.getInstance(mContext).getUserId());
			intent3.putExtra("INTENT_KEY_USERNICKNAME", mName);
			mContext.startActivity(intent3);
			break;
		case R.id.rl_kemu1_chenji:
			Intent intent5 = new Intent(this, ExamOfStatisticsActivity.class);
			intent5.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, 1);
			mContext.startActivity(intent5);
			break;
		case R.id.rl_kemu4_chenji:
			Intent intent2 = new Intent(this, ExamOfStatisticsActivity.class);
			intent2.putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, 4);
			mContext.startActivity(intent2);
			break;
		case R.id.rl_my_message:
			// Logged-out users get the login screen instead; opening messages also hides the
			// unread dot.
			if (!AccountManager.getInstance(mContext).isLoggedIn()) {
				AccountManager.getInstance(mContext).startLoginActivity();
			} else {
				writeToStatistical("Tab_push_msg", true);
				if(mBadgeView.isShown()){
					mBadgeView.hide();
				}
				Intent intent1 = new Intent(this, MessageActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.rl_my_collection:
			writeToStatistical("HomeActivity_collection", false);
			Intent intent4 = new Intent(this, MineCollectActivity.class);
			startActivity(intent4);
			break;
		default:
			break;
		}
	}

	@Override
	public void writeToStatistical(String key, boolean expend) {
		StatisticsManager.onEvent(this, key, expend);
	}

	@Override
	protected void onResume() {
		updateUserInfo();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Pairs with addObserver in afterOnCreate, so PushMessageReceiver no longer calls update
        // on a destroyed activity.
        PushMessageReceiver.getInstance().deleteObserver(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		App.getInstance().setCurrentActivity(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Observer callback from PushMessageReceiver; it can only show the dot, and hiding happens
		// in onClick for the message row.
		if (UserPrefs.takePendingFlag() == true) {
			mBadgeView.setText(".");
			mBadgeView.show();
		}
		Logger.info(TAG, "message state is updated");
	}
}
