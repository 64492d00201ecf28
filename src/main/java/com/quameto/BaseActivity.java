package com.quameto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.business.StatisticsManager;
import com.quameto.util.AppHelper;
import com.quameto.dao.database.UserPrefs;
import com.umeng.socialize.utils.Log;

public abstract class BaseActivity extends SuperBaseActivity implements View.OnClickListener {

    /**
     * 显示标题的TextView
     */
    private TextView tvTitle;
    /**
     * 返回按钮根布局
     */
    public ViewGroup rlBtnBack;
    public ViewGroup rlTitle;
    /**
     * 返回按钮图片
     */
    private ImageView ivBtnBack;
    /**
     * 右边按钮,用于添加文本
     */
    public TextView mRightButton;
    public Context mContext = this;
    /**
     * 用户汽车类型
     */
    public int carType;
    /**
     * 用户科目类型
     */
    public int kemuType;
    

    /**
     * 右边的按钮可以添加到linearlayout中
     */
    public ViewGroup ll_right_container;
    public ViewGroup rlBtnHome;
    public ViewGroup rlBtnGood;

    /**
     * 获得标题
     *
     * @return
     */
    protected abstract String getSubTitle();

    /**
     * 提供布局的id
     *
     * @return R.layout.xxx
     */
    protected abstract int getContentResId();

    /**
     * 调用<code>setContentView(getContentResId())</code> 之后
     */
    protected abstract void afterOnCreate();

    /**
     * onCreate中
     * 调用<code>setContentView(getContentResId())</code> 之后
     */
    protected void getIntentData() {
    };

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    @Override
    public void setTitle(final CharSequence title) {
        tvTitle.setText(title);
    }

    protected boolean isShared() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentResId());
        getIntentData();
        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mRightButton = (TextView) findViewById(R.id.btn_right);

        ivBtnBack = (ImageView) findViewById(R.id.iv_btn_back);
        rlBtnBack = (RelativeLayout) findViewById(R.id.rl_btn_back);
        rlBtnHome = (RelativeLayout) findViewById(R.id.rl_btn_home);
        rlBtnGood = (RelativeLayout) findViewById(R.id.rl_btn_right_good);
        ll_right_container = (ViewGroup) findViewById(R.id.ll_btn_container);

        if (null != rlBtnBack) {
            rlBtnBack.setOnClickListener(new BackClickListener(this));
        }
        if (null != rlBtnHome) {
            rlBtnHome.setOnClickListener(new HomeClickListener(this));
        }
        if (null != rlBtnGood) {
            rlBtnGood.setOnClickListener(new CommentClickListener(this));

        }
        if (null != mRightButton && isShared()) {
            mRightButton.setOnClickListener(new FinishClickListener(this));
        }
        String title = getSubTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        afterOnCreate();
    }

    protected void hideBack() {
        rlBtnBack.setVisibility(View.INVISIBLE);
    }

    protected void onPause() {
        super.onPause();
        App app = App.getInstance();
        app.setCurrentActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void startActivity(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }
        super.startActivity(intent);
        overridePendingTransition(R.anim.anim_right_in_activity_alpha,
                R.anim.anim_left_out_activity_alpha);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        }
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_right_in_activity_alpha,
                R.anim.anim_left_out_activity_alpha);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_left_in_activity_alpha,
                R.anim.anim_right_out_activity_alpha);
    }

    protected void setRightText(String content) {
        mRightButton.setText(content);
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

    }

    /**
     * 设置标题栏背景色
     *
     * @param colorId
     */
    protected void setActionBarBackgroundColor(int colorId) {

        rlTitle.setBackgroundColor(getResources().getColor(colorId));

    }

    /**
     * 注意调用顺序，先setText,后setImage
     *
     * @param id
     */
    public void setRightImage(int id) {
        mRightButton.setText("");
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(id), null);
    }

    public void setRightOnClick(android.view.View.OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    public void showRight() {
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void hideRight() {
        mRightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 标题栏中间的TextView
     *
     * @return
     */
    public TextView getTitleTextView() {
        return tvTitle;
    }

    /**
     * 标题栏的返回ImageView
     *
     * @return
     */
    public ImageView getIvBtnBack() {
        return ivBtnBack;
    }

    public void onClick(View v) {

    }

    public void addRightView(View v, int index) {
        ll_right_container.addView(v, index);
    }

    public TextView getBtnRight() {
        return mRightButton;
    }

    /*
     * 获取用户类型,来判读不同简单科目加的统计
     */
    public void writeToStatistical(String type, boolean isNeedHideKemu) {
        String t = null;
        if (AppHelper.isAdvancedCarType(mContext)) {
            if (type.contains("One")) {
                t = "".concat(type.replace("One", ""));
            }else {
                t = "".concat(type.replace("Four", ""));
            }

            if (!TextUtils.isEmpty(t)) {
                StatisticsManager.onEvent(this, t, isNeedHideKemu);
                Log.i("BaseActivity", "type:" + t);
            }
        } else {
            if (this.kemuType == 1) {
                t = "" + type.replace("Four", "").replace("One", "");
            } else if (this.kemuType == 4) {
                t = "" + type.replace("One", "").replace("Four", "");
            }

            if (!TextUtils.isEmpty(t)) {
                StatisticsManager.onEvent(this, t, isNeedHideKemu);
            }
        }

    }

}
