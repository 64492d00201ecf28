/*
 * Wraps a full-screen-styled Dialog around a shared layout with an optional title bar, a message
 * or custom content, and up to two bottom buttons. The constructor inflates the layout once and
 * binds its views. Setters fill in text and listeners before show, which creates a new Dialog on
 * each call, lays out the buttons from their text, and forwards dismissal to OnDismissCallback
 * through OuterDismissListener. Clicks on the left button, right button or close view go to the
 * matching listener, then dismiss the dialog when cancelable is true.
 */
package com.quameto.ui.views.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.R;

public class CustomDialog implements View.OnClickListener {

	private Context mContext;
	/**
	 * 总布局的布局，对其进行添加的View
	 * */
	private View mRootView;

	/**
	 * 右按键会回调的接口
	 * */
	private OnRightClickListener mRightListener;
	private OnLeftClickListener mLeftListener;

	/**
	 * Package-private so OuterDismissListener can read it when the dialog is dismissed.
	 */
	OnDismissCallback mOnDismissListener;
	/** 左右按钮区域 */
	private View mButtonBar;
	/** 左按钮分割条 */
	private View mButtonDivider;
	private Dialog mDialog;

	/** 点击按钮后是否关闭dialog */
	private boolean cancelable;
	private View mTitleView;
	private TextView mTitle;
	private TextView mLeftButton;
	private TextView mRightButton;
	private TextView mMsg;
	private ImageView mCloseView;
	private FrameLayout mContentView;
	private OnCloseListener mCloseListener;

	/**
	 * Defaults to dismissing the dialog after any button or close click.
	 */
	public CustomDialog(Context context) {
		this(context, true);
	}

	/**
	 * The root view is inflated once here and reused by every show, so setters change the content
	 * that is shown.
	 */
	@SuppressLint("InflateParams")
	public CustomDialog(Context context, boolean cancelable) {
		this.cancelable = cancelable;
		mContext = context;
		mRootView = LayoutInflater.from(mContext).inflate(
				R.layout.general_window, null);
		initViews(mRootView);
	}

	private void initViews(View container) {
		mContentView = (FrameLayout) container.findViewById(R.id.dialog_content);
		mTitle = (TextView) container.findViewById(R.id.general_top_title);
		mMsg = (TextView) container.findViewById(R.id.gereral_msg);
		mLeftButton = (TextView) container.findViewById(R.id.general_left_btn);
		mRightButton = (TextView) container.findViewById(R.id.general_right_btn);
		mButtonDivider = container.findViewById(R.id.general_action_divider);
		mButtonBar = container.findViewById(R.id.general_bottom_bar);
		mTitleView = container.findViewById(R.id.general_top_bar);
		mCloseView = (ImageView) container.findViewById(R.id.general_top_close);

		mCloseView.setOnClickListener(this);
		mLeftButton.setOnClickListener(this);
		mRightButton.setOnClickListener(this);
	}

	/**
	 * visibleCount counts hidden buttons: a button with empty text is hidden. When only one button
	 * remains, it gets a fixed 245 dp width and weight 0, so it sits alone instead of sharing the
	 * bar. Example: left empty, right "OK" gives count 1; left is gone, right is 245 dp, and the
	 * bar shows without the divider.
	 */
	private void updateButtons() {
		String left = mLeftButton.getText().toString();
		String right = mRightButton.getText().toString();

		int visibleCount = 0;
		if (TextUtils.isEmpty(left)) {
			visibleCount++;
			mLeftButton.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(right)) {
				// 右按钮居中
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRightButton
						.getLayoutParams();
				params.width = com.wuba.android.lib.commons.DeviceUtil.dip2px(mContext, 245);
				params.weight = 0;
				mRightButton.setLayoutParams(params);
			}

		} else {
			mLeftButton.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(right)) {
			visibleCount++;
			mRightButton.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(left)) {
				// 左按钮居中
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLeftButton
						.getLayoutParams();
				params.width = com.wuba.android.lib.commons.DeviceUtil.dip2px(mContext, 245);
				params.weight = 0;
				mLeftButton.setLayoutParams(params);
			}

		} else {
			mRightButton.setVisibility(View.VISIBLE);
		}

		// 0 keeps both buttons and the divider between them, 1 drops the divider, and 2 hides the
		// whole bar.
		switch (visibleCount) {
		case 0:// 都没有隐藏
			mButtonBar.setVisibility(View.VISIBLE);
			mButtonDivider.setVisibility(View.VISIBLE);
			break;
		case 1:// 隐藏一个按钮
			mButtonBar.setVisibility(View.VISIBLE);
			mButtonDivider.setVisibility(View.GONE);
			break;
		case 2:// 隐藏两个按钮
			mButtonBar.setVisibility(View.GONE);
			mButtonDivider.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void show() {
		// Nothing is shown when the context is not an Activity or the Activity is finishing, and
		// mDialog then keeps its earlier value.
		if ((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) {
			mDialog = new Dialog(mContext, R.style.Dialog_Fullscreen);
			Window window = mDialog.getWindow();
			// requestFeature must come before setContentView on a window, hence this order.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			// Button layout is decided from the current texts at show time, so button texts must
			// be set before show.
			updateButtons();
			window.setContentView(mRootView);
			window.setGravity(Gravity.CENTER);
			mDialog.setOnDismissListener(new OuterDismissListener(this));
			mDialog.show();
		}
	}

	public void setTitle(int titleId) {
		setTitle(mContext.getString(titleId));
	}

	public void setCustomView(View customView) {
		mMsg = null;
		mContentView.removeAllViews();
		mContentView.addView(customView);
	}

	public void setOnRightClickListener(OnRightClickListener listener) {
		mRightListener = listener;
	}

	public void setOnDismissListener(OnDismissCallback listener) {
		mOnDismissListener = listener;
	}

	public void setOnLeftClickListener(OnLeftClickListener listener) {
		mLeftListener = listener;
	}

	/**
	 * An empty or null message is ignored, leaving the message view's previous text and visibility
	 * unchanged.
	 */
	public void setMessage(CharSequence message) {
		if (!TextUtils.isEmpty(message)) {
			mMsg.setText(message);
			mMsg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty title is ignored and the title bar keeps its layout visibility.
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
			mTitleView.setVisibility(View.VISIBLE);
		}
	}

	public void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public void setMessage(int messageId) {
		setMessage(mContext.getString(messageId));
	}

	public void setMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			mMsg.setText(message);
			mMsg.setVisibility(View.VISIBLE);
		}
	}

	public View getView() {
		return mRootView;
	}

	public void setMessageGravity(int gravity) {
		mMsg.setGravity(gravity);
	}

	/**
	 * Empty text is ignored, so these setters cannot clear a button. A button still empty at show
	 * is hidden.
	 */
	public void setRightButtonText(String text) {
		if (!TextUtils.isEmpty(text)) {
			mRightButton.setText(text);
		}
	}

	public void setRightButtonText(int id) {
		setRightButtonText(mContext.getString(id));
	}

	public void setLeftButtonText(String text) {
		if (!TextUtils.isEmpty(text)) {
			mLeftButton.setText(text);
		}
	}

	public void setLeftButtonText(int id) {
		setLeftButtonText(mContext.getString(id));
	}

	/**
	 * Dispatches by view id to the matching listener. After the listener has run, any of the three
	 * views dismisses the dialog when cancelable is true.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.general_right_btn:
			if (mRightListener != null) {
				mRightListener.onClick(v);
			}
			break;
		case R.id.general_left_btn:
			if (mLeftListener != null) {
				mLeftListener.onClick(v);
			}
			break;
		case R.id.general_top_close:
			if (mCloseListener != null) {
				mCloseListener.onClose();
			}
			break;
		default:
			break;
		}
		if (mDialog != null && cancelable) {
			mDialog.dismiss();
		}
	}

}
