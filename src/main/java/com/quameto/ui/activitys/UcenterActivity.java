/*
 * Lets the user view and edit profile fields (avatar, nickname, real name, mobile, sex and age)
 * and opens the school setting and a VIP check. afterOnCreate runs initView first to find the
 * views and attach listeners, then initData, whose getUserInfo fills those views, so the order
 * matters. Sex and age are read from the private "user_info" preferences and the other fields from
 * UserPrefs. Each store method saves a value locally and sends it with AvatarHelper.updateField
 * and mOnLoginListener. Touches, back presses and most clicks first end any open edit field.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.data.AvatarHelper;
import com.quameto.util.net.manager.NetManager;
import com.quameto.account.AccountManager;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.extras.login.LoginCallback;
import com.quameto.request.vip.VipCheckRequest;
import com.quameto.ui.views.CustomEditTextView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.NumberPickerDialog;
import com.quameto.util.ImageUtils;
import com.quameto.util.NetworkUtils;
import com.quameto.util.StringUtils;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.ToastUtil;

public class UcenterActivity
        extends BaseActivity
        implements View.OnClickListener
{
    public static final String FROM_GODDESS = "launch_from_goddess";
    private static final String TAG = "UcenterActivity";

    private RelativeLayout rlUserface;
    private RelativeLayout rlAge;
    private RelativeLayout rlNickname;
    private RelativeLayout rlSex;

    private RadioButton rbWoman;
    private RadioButton rbMan;

    TextView tvUAge;
    TextView tvUSex;

    /**
     * Age shown in the age row. It is 18 when "user_info" holds no age and is updated by storeAge.
     */
    int age;
    private String name;
    private String realName;
    private String mobile;
    private SharedPreferences userInfo;
    private CustomEditTextView mCustomNickName;
    private CustomEditTextView mCustomRealName;
    private CustomEditTextView mCustomMobile;
    

    /**
     * Sex code from "user_info". 1 shows the second label, and 0 or any other value shows the
     * first.
     */
    int userSex;
    final String[] mSexArray = new String[] { "男", "女" };

    RingDraweeView ivFaceRight;

    /**
     * Passed to every AvatarHelper.updateField call. It is created last in afterOnCreate, after
     * the views are filled.
     */
    private LoginCallback mOnLoginListener;

    private void getUserInfo()
    {
        userInfo = mContext.getSharedPreferences("user_info", MODE_PRIVATE);
        userSex = userInfo.getInt("user_sex", 0);
        age = userInfo.getInt("user_age", 18);

        name = UserPrefs.getUserName(mContext);
        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);
        if(!TextUtils.isEmpty(realName)){
            mCustomRealName.setDisplayText(realName);
        }else{
            mCustomRealName.setDisplayText(getString(R.string.not_set));
        }
        // A stored mobile makes its row unclickable. Without one, the row stays clickable and
        // shows the unbound text.
        if(!TextUtils.isEmpty(mobile)){
            mCustomMobile.setDisplayText(mobile);
            mCustomMobile.setClickable(false);
        }else{
            mCustomMobile.setClickable(true);
            mCustomMobile.setDisplayText(getString(R.string.un_bingding));
        }
        if(TextUtils.isEmpty(name)){
            mCustomNickName.setDisplayText(getString(R.string.not_set));
        }else{
            mCustomNickName.setDisplayText(name);
        }
        switch (userSex) {
            case 1:
                tvUSex.setText(mSexArray[1]);
                break;
            default:
                tvUSex.setText(mSexArray[0]);
                break;
        }
        ImageUtils.loadUserAvatar(mContext, ivFaceRight);

        // The default of 18 always passes this check. Only a stored 0 leaves the age text as laid
        // out.
        if(age != 0)
            tvUAge.setText(age + " 岁");


        // The VIP phone row becomes INVISIBLE, keeping its space, when the mobile is empty or
        // fails the phone number check.
        if (!StringUtils.isPhoneNumber(mobile)) {
            findViewById(R.id.ll_vip_phone).setVisibility(View.INVISIBLE);
        }

    }
    
    

    /**
     * Ends editing by clearing focus from all three edit views.
     */
    private void hideKeyBoard(){
        mCustomNickName.clearFocus();
        mCustomRealName.clearFocus();
        mCustomMobile.clearFocus();
    }
    
    
    private void initData()
    {
        mContext = this;
        getUserInfo();
    }

    private void initView()
    {
        rlUserface = (RelativeLayout) findViewById(R.id.rl_face);
        rlNickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
        rlAge = (RelativeLayout) findViewById(R.id.rl_age);

        findViewById(R.id.rl_update_vip).setOnClickListener(this);
        findViewById(R.id.rl_school).setOnClickListener(this);
        rlUserface.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlAge.setOnClickListener(this);
        ivFaceRight = (RingDraweeView) findViewById(R.id.iv_uface_right);
        
        mCustomNickName = (CustomEditTextView)findViewById(R.id.rl_displayname);
        mCustomNickName.setOnFinishInputListener(new NicknameChangeListener(this));
        
        mCustomRealName = (CustomEditTextView)findViewById(R.id.rl_realname);
        mCustomRealName.setOnFinishInputListener(new RealNameChangeListener(this));
        
        mCustomMobile = (CustomEditTextView)findViewById(R.id.rl_mobile);
        // The mobile field's editor uses the phone input type.
        mCustomMobile.setEditTextInputType(EditorInfo.TYPE_CLASS_PHONE);
        mCustomMobile.setOnFinishInputListener(new MobileChangeListener(this));
        
        mCustomNickName.setOnClickListener(this);
        mCustomRealName.setOnClickListener(this);
        mCustomMobile.setOnClickListener(this);
        rbWoman = (RadioButton) findViewById(R.id.rb_woman);
        rbMan = (RadioButton) findViewById(R.id.rb_man);
        

        tvUSex = (TextView) findViewById(R.id.tv_usex);
        tvUAge = (TextView) findViewById(R.id.tv_uage);

        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);
    }

    /**
     * True while any of the three edit fields is in editing mode.
     */
    private boolean isKeyBoardShow(){
        return mCustomNickName.isEditing() || mCustomRealName.isEditing() || mCustomMobile.isEditing();
    }
    
    @Override
    public void onBackPressed() {
        // The base back handling runs first and normally finishes the activity, so the fields lose
        // focus afterwards.
        super.onBackPressed();
        if(isKeyBoardShow()){
            hideKeyBoard();
        }
    }
    
   
    
    private void showSelectAgeDialog()
    {
        // Builds 53 choices from 18 to 70. Index i holds 18 + i, so i = 0 gives 18 and i = 52
        // gives 70.
        String[] ageArray = new String[53];
        for (int i = 0; i < ageArray.length; i++)
        {
            ageArray[i] = (18 + i) + "";
        }
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(
                this, ageArray, "选择年龄");
        // The listener is given the dialog and the same age array that the dialog shows.
        numberPickerDialog
                .setListener(new AgeSelectListener(this, numberPickerDialog, ageArray));
        numberPickerDialog.show();
    }

    private void showSelectSex()
    {
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(this, mSexArray,
                "选择性别");
        numberPickerDialog
                .setListener(new SexSelectListener(this, numberPickerDialog));
        numberPickerDialog.show();
    }

    /**
     * A null or empty nickname is ignored. Otherwise it is saved in UserPrefs and then sent as the
     * "nick" field.
     */
    final void storeName(final String nickName) {
        if(!TextUtils.isEmpty(nickName)){
            UserPrefs.setUserName(this, nickName);
            AvatarHelper.updateField(this, "nick", nickName, mOnLoginListener);
        }
    }

    /**
     * A null or empty real name is ignored. Otherwise it is saved and then sent as the "name"
     * field.
     */
    final void storeRealName(final String realName) {
        if(!TextUtils.isEmpty(realName)){
            UserPrefs.setRealName(this, realName);
            AvatarHelper.updateField(this, "name", realName, mOnLoginListener);
        }
    }

    final void storeMobile(final String mobile){
        // Only a valid mobile number is stored and sent.
        if (StringUtils.isPhoneNumber(mobile)) {
            this.mobile = mobile;
            UserPrefs.setMobile(this, mobile);
            AvatarHelper.updateField(this, "phone", mobile, mOnLoginListener);
        }
    }
    
    
    
    final void storeSex(final int sex) {
        // Unlike the other store methods, this one checks no value. The code goes to the
        // "user_sex" key that getUserInfo reads, and commit writes it synchronously before the
        // "sex" field is sent.
        userInfo.edit().putInt("user_sex", sex).commit();
        AvatarHelper.updateField(this, "sex", sex + "", mOnLoginListener);
    }

    /**
     * An age of 0 is ignored. Otherwise the age is stored and sent as a string.
     */
    final void storeAge(final int age) {
        if (age != 0) {
            this.age = age;
            UserPrefs.setUserAge(this, age);
            AvatarHelper.updateField(this, "age", age + "", mOnLoginListener);
        }
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.ucenter_info);
    }

    @Override
    protected int getContentResId() {
        return R.layout.ucenter_setting;
    }

    @Override
    protected void afterOnCreate() {
        initView();
        initData();
        mOnLoginListener = new UcenterLoginListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click outside the three edit rows while one is editing only ends editing and goes no
        // further. Clicks on the edit rows always reach the switch.
        if(!(view.getId() == R.id.rl_realname
                ||view.getId() == R.id.rl_displayname
                ||view.getId() == R.id.rl_mobile)){
            if(isKeyBoardShow()){
                hideKeyBoard();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.rl_face:
                writeToStatistical("TopicUcenterFragment_face", false);
                // onActivityResult reads the chosen picture from the "key_crop_pic_uri" extra.
                ImageUtils.showResourcePicker(this, ivFaceRight);
                break;
             case R.id.rl_sex:
                 writeToStatistical("TopicUcenterFragment_sex", false);
                 showSelectSex();

                break;
            case R.id.rl_age:
                writeToStatistical("TopicUcenterFragment_age", false);
                showSelectAgeDialog();
                break;
            case R.id.rl_school:
                // Logs a school event before the school setting screen opens.
                StatisticsManager.onEvent(mContext, "UcenterActivity","school");
                startActivity(new Intent(mContext, SetSchoolActivity.class));
                break;
            case R.id.rl_update_vip:
                updateVipHead();
                break;
            default:
                break;
        }
    }

    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    
    
     @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
         // Releasing the back key also ends editing, and the event still goes on to the base
         // class.
         if(keyCode== KeyEvent.KEYCODE_BACK&&isKeyBoardShow()){
             hideKeyBoard();
         }
        return super.onKeyUp(keyCode, event);
    }
     
     
     
     @Override
    public boolean onTouchEvent(MotionEvent event) {
         // A touch that reaches the activity while a field is editing only ends editing and is
         // consumed.
         if(isKeyBoardShow()){
             hideKeyBoard();
             return true;
         }
         return super.onTouchEvent(event);
    }
    
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handled in the same way once the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            Log.e(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
            Log.e(TAG, "data:" + data.toString());
            Log.e(TAG, "URI:" + data.getStringExtra("key_crop_pic_uri"));
            Log.e(TAG, "bitmap:" + data.getParcelableExtra("data"));

            String uri = data.getStringExtra("key_crop_pic_uri");
            // An empty uri leaves the stored face and the shown image unchanged. Otherwise the uri
            // is saved and then displayed.
            if (!TextUtils.isEmpty(uri)) {
                UserPrefs.setUserFace(mContext, uri);
                ImageUtils.showImage(this, ivFaceRight, uri);
            }
        }
    }

    final void updateVipHead()
    {
        // Without a network, a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.show(mContext, R.string.net_error);
            return;
        }
        String userId = AccountManager.getInstance(mContext).getUserId();
        // The user id and the device IMEI make up the VIP check, and VipStatusListener2 receives
        // its result.
        String deviceInfo = DeviceUtil.getImei(mContext);
        VipCheckRequest request = new VipCheckRequest(
                mContext, userId, deviceInfo);
        NetManager.getInstance(getApplication()).getRequestManager()
                .execute(request, new VipStatusListener2(this));
    }

}
