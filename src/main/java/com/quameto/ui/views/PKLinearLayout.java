/*
 * Shows the user's own avatar and name, a loading animation, and an opponent's avatar and name
 * once one is supplied. The three-argument constructor, which the other two reach, inflates
 * item_pk_linear and adds its root_layout to this view. updateOpponent either fills in the
 * opponent and schedules a message to an AvatarHandler, or brings the match panel back. Tapping
 * that panel hides it, shows loading and asks the hosting PKExamActivity for an opponent.
 */
package com.quameto.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.jiakaopk.PKUser;
import com.quameto.dao.database.UserPrefs;
import com.quameto.R;
import com.quameto.ui.activitys.jiakaopk.PKExamActivity;
import com.wuba.android.lib.commons.DeviceUtil;

public class PKLinearLayout extends LinearLayout implements View.OnClickListener {
	RelativeLayout topArea;
	RelativeLayout countArea;
	RelativeLayout bottomArea;

	RelativeLayout slideArea;

	LinearLayout rootLayout;

	private LinearLayout matchPanel;

	private RingDraweeView ownAvatar;
	private RingDraweeView opponentAvatar;
	private RelativeLayout challengeArea;
	private RelativeLayout closeArea;
	private TextView cityText;
	private TextView nameText;

	ImageView leftIcon;
	ImageView rightIcon;
	Context context;
	int duration = 300;
	private ImageView loadingIcon;
	private TextView titleText;

	public PKLinearLayout(Context context) {
		// Chains to the three-argument constructor, which already sets context and builds the
		// views.
		this(context, null);
		this.context = context;
	}

	public PKLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public PKLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void loadOwnUser() {
		// The avatar comes from the stored face URI, and cityText shows the stored user name, both
		// read from UserPrefs.
		ownAvatar.setImageURI(Uri.parse(UserPrefs.getUserFace(context)));
		cityText.setText(UserPrefs.getUserName(context));
	}

	private int contentHeight;
	int halfHeight;

	public void initViews() {
		// Height left under a 53dp bar and the status bar. For example, a 1920 px screen with 159
		// px for 53dp and a 75 px status bar leaves 1686, so halfHeight is 843.
		contentHeight = DeviceUtil.getScreenHeight(context);
		contentHeight -= DeviceUtil.dip2px(context, 53);
		contentHeight -= getStatusBarHeight();
		halfHeight = contentHeight / 2;

		// Inflated without a parent, so views are looked up on layout rather than on this view
		// until rootLayout is added at the end.
		View layout = LayoutInflater.from(context).inflate(R.layout.item_pk_linear, null);
		titleText = (TextView)layout.findViewById(R.id.title_text);
		closeArea = (RelativeLayout)layout.findViewById(R.id.closearea);
		closeArea.setOnClickListener(this);
		
		titleText.setText("驾考挑战");
		challengeArea = (RelativeLayout)layout.findViewById(R.id.closearea);
		challengeArea.setOnClickListener(this);

		rootLayout = (LinearLayout) layout.findViewById(R.id.root_layout);
		
		matchPanel = (LinearLayout) layout.findViewById(R.id.match_panel);
		matchPanel.setOnClickListener(this);

		topArea = (RelativeLayout) layout.findViewById(R.id.top_layout);

		countArea = (RelativeLayout) layout.findViewById(R.id.count_layout);
		leftIcon = (ImageView) layout.findViewById(R.id.left_icon);
		rightIcon = (ImageView) layout.findViewById(R.id.right_icon);
		loadingIcon = (ImageView) layout.findViewById(R.id.loading_image);

		cityText = (TextView) layout.findViewById(R.id.city_text);
		nameText = (TextView) layout.findViewById(R.id.name_text);
		ownAvatar = (RingDraweeView) layout.findViewById(R.id.avatar_img);
		loadOwnUser();
		

		ImageView loading = (ImageView) layout.findViewById(R.id.loading_image);
		loading.setImageResource(R.drawable.anim_loading);
		// The drawable set from anim_loading is cast to AnimationDrawable and started at once, so
		// the loading animation runs from the first display.
		AnimationDrawable loadingAnim = (AnimationDrawable) loading.getDrawable();
		loadingAnim.start();

		slideArea = (RelativeLayout) layout.findViewById(R.id.slide_panel);

		// A 1 ms animation from 0 to halfHeight moves slideArea down by half the content height
		// almost at once.
		ObjectAnimator animator = ObjectAnimator.ofFloat(slideArea, "translationY", new float[] { 0, halfHeight });
		animator.setDuration(1);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.start();

		bottomArea = (RelativeLayout) layout.findViewById(R.id.bottom_layout);
		opponentAvatar = (RingDraweeView) layout.findViewById(R.id.opponent_img);

		LayoutParams params = new LayoutParams(-1, -1);
		// -1 by -1 is MATCH_PARENT in both directions.
		this.addView(rootLayout, params);
	}

	Handler handler = new AvatarHandler(this);

	public void updateOpponent(boolean finded, PKUser user) {
		// When found, the opponent image is set only if present, the name is set whenever user is
		// non-null, and message 1 goes to the handler after 1500 ms even if user is null. When not
		// found, the match panel returns and loading hides, reversing the match_panel tap.
		if (finded) {
			if (user != null) {
				if (user.getMimg() != null) {
					opponentAvatar.setImageURI(Uri.parse(user.getMimg()));
				}
				nameText.setText(user.getMusername());
			}
			handler.sendEmptyMessageDelayed(1, 1500);
		}else{
			matchPanel.setVisibility(View.VISIBLE);
			loadingIcon.setVisibility(View.GONE);
		}
	}

	public int getStatusBarHeight() {
		int result = 0;
		// Reads the platform's internal status_bar_height resource id by reflection and converts
		// it to pixels. Any failure is printed and 0 is returned, which leaves contentHeight
		// larger.
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			int x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
			result = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Both cases cast context to PKExamActivity, so this view must be created with that
		// activity as its context.
		switch (v.getId()) {
		case R.id.closearea:
			((PKExamActivity)context).close();
			break;
		case R.id.match_panel:
			matchPanel.setVisibility(View.GONE);
			loadingIcon.setVisibility(View.VISIBLE);
			((PKExamActivity)context).getPKUser();
			break;

		default:
			break;
		}
	}

	public void setDuation(int duration) {
		this.duration = duration;
	}

}
