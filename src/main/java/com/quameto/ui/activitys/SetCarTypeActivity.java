/*
 * Lets the user pick one of four vehicle types for the question bank and confirm it. Rows C, B, A
 * and E map to indices 0, 1, 2 and 3, and setCarType highlights the chosen row and records a tap.
 * Submit saves the choice and opens QuestionBankDialog with this activity as its listener. That
 * dialog's button comes back to onClick and then to myFinish. When the screen was opened from the
 * guide, myFinish moves on to the check-info screen or to SetCityActivity for result 10001, and
 * onActivityResult then sends the user on to the check-info or home screen.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.views.dialog.QuestionBankDialog;
import com.quameto.util.AppHelper;
import com.wuba.android.lib.commons.DeviceUtil;

/**
 * 切换车型
 */
public class SetCarTypeActivity extends BaseActivity implements View.OnClickListener {

    // 当前类的Tag
    private final String TAG = "SetCarTypeActivity";

    /**
     * Set only by a user tap; on submit it decides between saving mChangedCarType and falling back
     * to the stored carType.
     */
    private boolean isCarTypeChanged = false;
    // 确定按钮
    private Button btnSubmit;

    private RelativeLayout mRlCarTypeC;
    private RelativeLayout mRlCarTypeE;
    private RelativeLayout mRlCarTypeA;
    private RelativeLayout mRlCarTypeB;
    private RelativeLayout mRlRefresh;
    private ImageView mIvRefresh;
    private TextView mTvRefresh;

    private QuestionBankDialog mDialog;

    /**
     * Stored car type, reloaded from UserPrefs at creation and on every resume.
     */
    private int carType;
    private static final long DURATION = 2 * 1000;
    /**
     * Read from the "is_from_guid" extra and false when the extra is absent; it decides whether
     * myFinish moves forward in the setup flow or just closes.
     */
    boolean isFromGuide;

    String latitude;
    String longitude;
    private int mChangedCarType;

    @Override
    protected int getContentResId() {
        return R.layout.set_cartype_activity;
    }

    @Override
    protected String getSubTitle() {
        return "切换题库";
    }

    @Override
    protected void afterOnCreate() {
        isFromGuide = getIntent().getBooleanExtra("is_from_guid", false);
        initView();
        initData();
        // Highlights the stored type with click=false, so opening the screen alone does not count
        // as a change.
        setCarType(carType, false);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mRlRefresh = (RelativeLayout) findViewById(R.id.rl_refresh);
        mRlCarTypeC = (RelativeLayout) findViewById(R.id.rl_carTypeC);
        mRlCarTypeA = (RelativeLayout) findViewById(R.id.rl_carTypeA);
        mRlCarTypeB = (RelativeLayout) findViewById(R.id.rl_carTypeB);
        mRlCarTypeE = (RelativeLayout) findViewById(R.id.rl_carTypeE);
        mIvRefresh = (ImageView) findViewById(R.id.iv_refresh);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);

        mRlCarTypeC.setOnClickListener(this);
        mRlCarTypeA.setOnClickListener(this);
        mRlCarTypeB.setOnClickListener(this);
        mRlCarTypeE.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * 读取车型和位置信息
     */
    private void initData() {
        carType = UserPrefs.getCarType(mContext);
        latitude = UserPrefs.getLatitude(mContext);
        longitude = UserPrefs.getLongitude(mContext);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result leaves this screen open.
        if (resultCode == -1) {
            switch (requestCode) {
                // Matches the request code used in myFinish for SetCityActivity.
                case 10001:
                    if(!UserPrefs.isSaiboInfoChecked(mContext) && AppHelper.isSpecialCarType(mContext)){
                        Intent intent = new Intent(this,SaiboCheckInfoActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this,NewHomeActivity.class);
                        startActivity(intent);
                    }

                    finish();
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            // The question-bank dialog's button passes its own view here once the dialog closes.
            case R.id.tv_exam_button:
                myFinish();
                break;

            case R.id.rl_carTypeC:
                writeToStatistical("Change_jiashizheng_xiaoche",false);
                setCarType(0, true);
                break;
            case R.id.rl_carTypeB:
                writeToStatistical("Change_jiashizheng_huoche",false);
                setCarType(1, true);
                break;
            case R.id.rl_carTypeA:
                writeToStatistical("Change_jiashizheng_keche",false);
                setCarType(2, true);
                break;
            case R.id.rl_carTypeE:
                writeToStatistical("Change_jiashizheng_motuo",false);
                setCarType(3, true);
                break;
            case R.id.btn_submit:
                // Without a tap, the stored type is reused and not written again. Only a stored
                // value above 3 can pass the check below, because taps give 0 to 3: a stored 5
                // with no tap sets the subject type to 1.
                if (isCarTypeChanged) {
                    UserPrefs.setCarType(this, mChangedCarType);
                } else {
                    mChangedCarType = carType;
                }
                if (mChangedCarType > 3) {
                    UserPrefs.setKemuType(mContext, 1);
                }

                mDialog = new QuestionBankDialog(this, mChangedCarType);
                // This activity is the dialog's listener, so the dialog's button comes back
                // through onClick.
                mDialog.setDismissListener(this);
                mDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * 返回键回退操作
     */
    private void myFinish() {
        // Outside the guide flow, Back just closes the screen; inside it, a user who has not
        // confirmed the info and has a special car type goes to the check-info step, and everyone
        // else goes to city selection.
        if (isFromGuide) {
            if(!UserPrefs.isSaiboInfoChecked(mContext) && AppHelper.isSpecialCarType(mContext)){
                Intent intent = new Intent(this,SaiboCheckInfoActivity.class);
                startActivity(intent);
                finish();
            }else{
                Intent intent = new Intent(this,SetCityActivity.class);
                intent.putExtra("is_from_guid", isFromGuide);
                // Opened for result so that onActivityResult can route onward and close this
                // screen once the city is set.
                this.startActivityForResult(intent,10001);
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Reloads the stored values each time the screen returns, so a submit without a tap uses
        // the latest stored type.
        initData();
        super.onResume();
    }

    /**
     * 根据用户选择车型，改变UI
     *
     * @param index
     */
    private void setCarType(int index, boolean click) {
        // Every row is reset to the unselected background before one is highlighted.
        mRlCarTypeC.setBackgroundResource(R.drawable.bg_select_cartype2);
        mRlCarTypeB.setBackgroundResource(R.drawable.bg_select_cartype2);
        mRlCarTypeA.setBackgroundResource(R.drawable.bg_select_cartype2);
        mRlCarTypeE.setBackgroundResource(R.drawable.bg_select_cartype2);

        // An 18dp check mark anchored to the bottom-right corner with a 2dp margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(mContext, 18),
                DeviceUtil.dip2px(mContext, 18));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, DeviceUtil.dip2px(mContext, 2), DeviceUtil.dip2px(mContext, 2));

        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.bg_select_photo);

        // Each row holds three children from its layout; a fourth child at index 3 is an earlier
        // check mark, and it is removed so that only one row shows a mark. Tapping C and then B
        // removes C's mark and adds one to B.
        if (mRlCarTypeC.getChildCount() > 3) {
            mRlCarTypeC.removeViewAt(3);
        }
        if (mRlCarTypeA.getChildCount() > 3) {
            mRlCarTypeA.removeViewAt(3);
        }
        if (mRlCarTypeB.getChildCount() > 3) {
            mRlCarTypeB.removeViewAt(3);
        }
        if (mRlCarTypeE.getChildCount() > 3) {
            mRlCarTypeE.removeViewAt(3);
        }

        // An index outside 0 to 3 leaves every row unselected and adds no mark.
        switch (index) {
            case 0:
                mRlCarTypeC.setBackgroundResource(R.color.bg_select_cartype);
                mRlCarTypeC.addView(imageView);
                break;
            case 1:
                mRlCarTypeB.setBackgroundResource(R.color.bg_select_cartype);
                mRlCarTypeB.addView(imageView);
                break;
            case 2:
                mRlCarTypeA.setBackgroundResource(R.color.bg_select_cartype);
                mRlCarTypeA.addView(imageView);
                break;
            case 3:
                mRlCarTypeE.setBackgroundResource(R.color.bg_select_cartype);
                mRlCarTypeE.addView(imageView);
                break;
            default:
                break;
        }
        // Only user taps record the choice, so the initial highlight never sets isCarTypeChanged.
        if (click) {
            mChangedCarType = index;
            isCarTypeChanged = true;
        }
    }
}
