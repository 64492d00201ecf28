/*
 * Shows the screen a learner sees before a mock exam: their profile (name, avatar, sex, school)
 * and the exam facts for the stored car type and kemu type, with buttons that lead into an exam.
 * The VIP test type read in getIntentData drives the button labels, the subtitle, the title stored
 * in UserPrefs and which exam activity is launched. Profile edits from the name, sex and avatar
 * dialogs are written to the "user_info" SharedPreferences, and face and sex changes also call
 * uploadUserInfo. Either test button first needs a non-empty user name from UserPrefs; without one
 * the name dialog opens instead.
 */
package com.quameto.ui.activitys.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.data.AvatarHelper;
import com.quameto.common.data.request.RequestFactory;
import com.quameto.bean.UserInfoBean;
import com.quameto.bean.api.ApiServerInfo;
import com.quameto.business.StatisticsManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.UserPrefs;
import com.quameto.request.user.SaveUserRequest;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.util.AppHelper;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.CityData;
import com.quameto.util.ImageUtils;
import com.quameto.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 模拟考试前，考试准备页面
 */
public class ReadyToTestActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "ReadyToTestActivity";
    /**
     * Car and kemu type are read once in afterOnCreate; a car type above 3 swaps the two test
     * buttons, and car type 3 changes the note dialog text.
     */
    private int carType;
    private int kemuType;
    private TextView tvCarType;
    private TextView tvKemuInfo;
    private TextView tvKemuCount;
    private TextView tvStandardInfo;
    private RingDraweeView ivHead;
    String name;
    private TextView tvName;
    /**
     * Opened in initView; the store methods and uploadUserInfo all read or write it, so none of
     * them may run before initView.
     */
    private SharedPreferences userInfo;
    ImageView ivSex;
    private TextView tvSchool;
    private String mobile;
    private String realName;
    String userId;
    RadioButton rbMan;
    RadioButton rbWoman;
    /**
     * Mirrors the stored sex, where 0 is shown as male and any other value as female.
     */
    private int userSex;
    private TextView tvTrueStandardInfo;
    /**
     * Read from "user_age" with default 0 and copied unchanged into each upload bean.
     */
    private int age;
    private LinearLayout linearInfos;
    private App application;

    // vip test type. -1 default is not vip exam.  0 is phase exam,  1 is intelligent moni exam   2 is expert difficulty exam    3 is Baoguo user moni exam
    int mVIPTestType = -1;
    /**
     * Zero-based phase and chapter indexes, read only for type 0 and otherwise left at 0; the
     * phase index selects an entry of CityData.phaseNames.
     */
    int mPhaseIndexStartFormZero;
    int mChapterIndexStartFromZero;

    @Override
    protected void afterOnCreate() {
        application = (App) getApplicationContext();
        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);
        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);
        // initView must run before MIUIFontMode, which reads linearInfos.
        initView();
        MIUIFontMode();
    }

    private void MIUIFontMode() {
        Resources resources = Resources.getSystem();
        int uiMode = resources.getConfiguration().uiMode;
        // ui mode type 14 is not one of the Android constants
        if ((uiMode & 0xf) == 14) {
            // Layout params are in pixels, so 35 is a raw pixel margin; setting the params back
            // makes the row lay out again with it.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearInfos.getLayoutParams();
            lp.leftMargin = 35;
            lp.rightMargin = 35;
            linearInfos.setLayoutParams(lp);
        }
    }

    private void initName() {
        name = UserPrefs.getUserName(mContext);
        // An empty stored name leaves the layout text in place; initView later opens the name
        // dialog for that case.
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tv_my_space_name);
        linearInfos = (LinearLayout) findViewById(R.id.linear_infos);
        tvKemuInfo = (TextView) findViewById(R.id.tv_my_space_kemu_classify);
        tvCarType = (TextView) findViewById(R.id.tv_my_space_car_type);
        tvStandardInfo = (TextView) findViewById(R.id.tv_my_space_standard_test_time);
        tvKemuCount = (TextView) findViewById(R.id.tv_my_space_car_kemu_two_chapter);
        ivHead = (RingDraweeView) findViewById(R.id.iv_my_space_head);
        ivSex = (ImageView) findViewById(R.id.iv_my_space_sex);
        tvSchool = (TextView) findViewById(R.id.textView1);
        tvTrueStandardInfo = (TextView) findViewById(R.id.tv_ready_standard_test);
        // The standard text is formatted with the number CarTypeHelper gives for carType.
        tvTrueStandardInfo.setText(getString(R.string.standard_info_content, CarTypeHelper.getCarTypeNumber(carType)));
        AvatarHelper.show(ivHead);
        final String schoolName = UserPrefs.getSchoolName(mContext);
        if (!TextUtils.isEmpty(schoolName)) {
            tvSchool.setText("(" + schoolName + ")");
        }
        findViewById(R.id.btn_my_space_test).setOnClickListener(this);
        findViewById(R.id.iv_my_space_head).setOnClickListener(this);
        ivSex.setOnClickListener(this);
        tvName.setOnClickListener(this);

        String kemuInfo = StringUtils.getKemuTitle(mContext, kemuType, carType);
        String kemuCount = StringUtils.getKemuCount(mContext, kemuType, carType);
        String strCarType = StringUtils.getCarTypeName(mContext, carType);
        String standarInfo = StringUtils.getStandardInfo(mContext, kemuType, carType);
        tvKemuInfo.setText(kemuInfo);
        tvKemuCount.setText(kemuCount);
        tvCarType.setText(strCarType);
        tvStandardInfo.setText(standarInfo);
        initName();
        userInfo = getSharedPreferences("user_info", 0);
        age = userInfo.getInt("user_age", 0);
        ImageUtils.loadUserAvatar(mContext, ivHead);
        // An unset sex reads as 0, so a user who never chose one sees the male icon.
        if (userInfo.getInt("user_sex", 0) == 0) {
            ivSex.setBackgroundResource(R.drawable.money_man_icon);
        } else {
            ivSex.setBackgroundResource(R.drawable.money_woman_icon);
        }

        // Uses the name field that initName just filled, so a user without a name is asked for one
        // as soon as the screen opens.
        if (TextUtils.isEmpty(name)) {
            showInputNameDialog();
        }

        // For car types above 3 the plain test button is hidden and the schoolmate button shown,
        // so a test click goes to startMoniExercise instead of the note dialog; the schoolmate
        // listener is set for every car type.
        if (carType > 3) {
            findViewById(R.id.btn_my_space_test).setVisibility(View.GONE);
            findViewById(R.id.btn_my_space_test_schoolmate).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_my_space_test_schoolmate).setOnClickListener(this);
        // Runs after both buttons exist so that the VIP labels replace the layout text.
        updateText();
    }

    /**
     * Reads the kemu type from UserPrefs again instead of the cached field. For car type 3, kemu 1
     * gives the first subject and any other kemu the fourth, both in the monitest text; otherwise
     * kemu 1 uses the note text, kemu 4 the monitest text, and any other kemu leaves the message
     * unset.
     */
    private void showNoteDialog() {
        CustomDialog dialog = new CustomDialog(this);
        int type = UserPrefs.getKemuType(this);
        if (carType == 3 ) {
            dialog.setMessage(getString(R.string.dialog_monitest_content, type == 1 ? "科目一" : "科目四"));
        } else {
            switch (type) {
                case 1:
                    dialog.setMessage(getString(R.string.dialog_note_content, "科目一"));
                    break;
                case 4:
                    dialog.setMessage(getString(R.string.dialog_monitest_content, "科目四"));
                    break;
                default:
                    break;
            }
        }
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setLeftButtonText(android.R.string.ok);
        // Confirming is handed to NoteDialogConfirmListener, which receives this activity.
        dialog.setOnLeftClickListener(new NoteDialogConfirmListener(this));
        dialog.show();
    }

    /**
     * 启动模拟考试
     */
    final void startMoniExercise() {
        // Each type stores a title in UserPrefs before launching its exam; type 3 reuses
        // ExamActivity with "baoguo" set to true, and a value outside -1 to 3 launches nothing.
        switch (mVIPTestType) {
            case -1:
                UserPrefs.setTitle(this, getString(R.string.standard_test));
                startActivity(new Intent(this, ExamActivity.class));
                break;
            case 0:    // 阶段测试
                UserPrefs.setTitle(this, getString(R.string.vip_title_phase));
                Intent phasetest = new Intent(this, VIPPhaseExamActivity.class);
                // The phase screen gets the zero-based indexes from getIntentData under the same
                // extra keys this screen was started with.
                phasetest.putExtra("vip_intent_phase", mPhaseIndexStartFormZero);
                phasetest.putExtra("vip_intent_chapter", mChapterIndexStartFromZero);
                startActivity(phasetest);
                break;
            case 1:    // 智能模考
                UserPrefs.setTitle(this, getString(R.string.vip_title_smart_moni_exam));
                startActivity(new Intent(this, VIPIntelligentMoniExamActivity.class));
                break;
            case 2:   // 专家级难度考试
                UserPrefs.setTitle(this, getString(R.string.vip_title_expert_difficult_exam));
                startActivity(new Intent(this, VIPExpertDifficultyExamActiivty.class));
                break;
            case 3:
                // 包过模拟考试
                UserPrefs.setTitle(this, getString(R.string.standard_test));
                Intent baoguoExam = new Intent(this, ExamActivity.class);
                baoguoExam.putExtra("baoguo", true);
                startActivity(baoguoExam);

                break;
        }
    }

    /**
     * 设置标题并显示考试须知对话框
     */
    private void startSimulExercise() {
        // Only the title is set here, with -1 and 3 sharing the simulation-test title; nothing is
        // launched, and the flow goes on in the note dialog.
        switch (mVIPTestType) {
            case -1:
            case 3:
                UserPrefs.setTitle(this, getString(R.string.title_simulation_test));
                break;
            case 0:     //阶段测试
                UserPrefs.setTitle(this, getString(R.string.vip_title_phase));
                break;
            case 1:     // 智能模考
                UserPrefs.setTitle(this, getString(R.string.vip_title_smart_moni_exam));
                break;
            case 2:   // 专家级难度试题
                UserPrefs.setTitle(this, getString(R.string.vip_title_expert_difficult_exam));
                break;
        }
        showNoteDialog();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_ready_to_test;
    }

    /**
     * update the face and upload to server
     *
     * @param newFace the face of new user's.
     */
    private void storeFace(String newFace) {
        // A null face is ignored; commit writes synchronously, so the upload that follows reads
        // the new "user_face" back.
        if (newFace != null) {
            userInfo.edit().putString("user_face", newFace).commit();
            uploadUserInfo();
        }
    }

    /**
     * store the user's name. if the name is not empty.
     *
     * @param newName the new user's name.
     */
    final void storeName(String newName) {
        // Empty or null names are ignored; the name goes under both "name" and "user_nick_name"
        // and is shown at once, but unlike face and sex no upload starts here.
        if (!TextUtils.isEmpty(newName)) {
            userInfo.edit().putString("name", newName).commit();
            userInfo.edit().putString("user_nick_name", newName).commit();
            tvName.setText(newName);
        }
    }

    final void storeSex(int sex) {
        // Any int is stored and uploaded, while the display code treats only 0 as male.
        userSex = sex;
        userInfo.edit().putInt("user_sex", sex).commit();
        uploadUserInfo();
    }

    /**
     * get the title from the vip test type.
     *
     * @return the title
     */
    @Override
    protected String getSubTitle() {
        // Chained checks: 0, 1 and 2 give their VIP titles, while 3, the default -1 and any other
        // value all give the plain mock-exam literal; for example type 5 fails every test and
        // reaches the last literal.
        return mVIPTestType == 0 ? getString(R.string.vip_title_phase) : 1 == mVIPTestType ? getString(R.string.vip_title_smart_moni_exam) : 2 == mVIPTestType ? getString(R.string.vip_title_expert_difficult_exam) : 3 == mVIPTestType ? "模拟考试" : "模拟考试";
    }

    private void updateText() {
        // Types -1 and 3 have no case and keep the layout text.
        switch (mVIPTestType) {
            case 0:
                ((Button) findViewById(R.id.btn_my_space_test)).setText("阶段测试");
                ((Button) findViewById(R.id.btn_my_space_test_schoolmate)).setText("阶段测试");
                // The bounds check keeps a bad phase extra from indexing phaseNames; a negative
                // index or one equal to phaseNames.length leaves the layout label unchanged.
                if (mPhaseIndexStartFormZero >= 0 && mPhaseIndexStartFormZero < CityData.phaseNames.length) {
                    ((TextView) findViewById(R.id.tv_my_space_test_schoolmate)).setText(getResources().getString(R.string.vip_today_phase_test, CityData.phaseNames[mPhaseIndexStartFormZero]));
                }
                break;
            case 1:
                ((Button) findViewById(R.id.btn_my_space_test)).setText("智能模拟考试");
                ((Button) findViewById(R.id.btn_my_space_test_schoolmate)).setText("智能模拟考试");
                ((TextView) findViewById(R.id.tv_my_space_test_schoolmate)).setText("（订制个人易错题目）");
                break;
            case 2:
                ((Button) findViewById(R.id.btn_my_space_test)).setText("专家级难度考试");
                ((Button) findViewById(R.id.btn_my_space_test_schoolmate)).setText("专家级难度考试");
                ((TextView) findViewById(R.id.tv_my_space_test_schoolmate)).setText("（精选专家级难度题目）");
                break;
        }
    }

    /**
     * 读取考试类型，阶段测试时还读取阶段及章节
     */
    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1, the plain mock exam; a null intent also leaves the field
            // at its initial -1.
            mVIPTestType = intent.getIntExtra("vip_test_type", -1);
            switch (mVIPTestType) {
                case 0:  // phase
                    // Phase and chapter default to 0, the first of each.
                    mPhaseIndexStartFormZero = intent.getIntExtra("vip_intent_phase", 0);
                    mChapterIndexStartFromZero = intent.getIntExtra("vip_intent_chapter", 0);
                    break;
            }
        }
    }

    /**
     * Refreshes user id, mobile and real name from UserPrefs and face, province, school and sex
     * from "user_info", fills a UserInfoBean, then sends a SaveUserRequest built by RequestFactory
     * whose reply is parsed as ApiServerInfo and handled by UserInfoUploadCallback.
     */
    final void uploadUserInfo() {
        userId = UserPrefs.getUserId(mContext);
        String face = userInfo.getString("user_face", "");
        String proId = userInfo.getString("pro_id", "");
        String cityId = UserPrefs.getCityId(mContext);
        String schoolId = userInfo.getString("school_id", "");
        mobile = UserPrefs.getMobile(mContext);
        realName = UserPrefs.getRealName(mContext);
        // The name is URL-encoded as UTF-8, so a space becomes "+"; a null name stays null, and if
        // encoding throws the raw name is kept.
        String tmpName = name;
        if (name != null) {
            try {
                tmpName = URLEncoder.encode(name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        int sex = userInfo.getInt("user_sex", 0);

        final UserInfoBean info = new UserInfoBean();
        info.setRealName(realName);
        info.setMobile(mobile);
        info.setName(tmpName);
        info.setProid(proId);
        info.setCityid(cityId);
        info.setJxid(schoolId);
        info.setFace(face);
        info.setSex(sex);
        info.setAge(age);
        // Concatenating with "" turns a null id into the text "null".
        info.setUserid("" + userId);
        final SaveUserRequest saveUserRequest = RequestFactory.createSaveUserRequest(mContext);
        ApiClient.getInstance(mContext).requestApi(saveUserRequest, ApiServerInfo.class, new UserInfoUploadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled and requestCode is not checked, so any OK result carrying
        // "key_crop_pic_uri" replaces the avatar, while an empty URI changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            Log.e("ReadyToTestActivity", "requestCode:" + requestCode + " resultCode:" + resultCode);
            Log.e("ReadyToTestActivity", "data:" + data.toString());
            Log.e("ReadyToTestActivity", "URI:" + data.getStringExtra("key_crop_pic_uri"));
            Log.e("ReadyToTestActivity", "bitmap:" + data.getParcelableExtra("data"));
            String face = data.getStringExtra("key_crop_pic_uri");
            if (!TextUtils.isEmpty(face)) {
                // The face is stored, uploaded with the profile and shown at once.
                storeFace(face);
                ImageUtils.showImage(mContext, ivHead, face);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_space_head: // 设置头像
                // Goes through the override below, which drops the event for kemu types other than
                // 1 and 4 unless the car type is advanced.
                writeToStatistical(TAG + "_face_do", false);
                ImageUtils.showResourcePicker(this, ivHead);
                break;
            case R.id.tv_my_space_name: // 设置昵称
                showInputNameDialog();
                break;
            case R.id.iv_my_space_sex:
                StatisticsManager.onEvent(this, TAG, "showSelectSex");
                showSelectSexDialog();
                break;
            case R.id.btn_my_space_test:
            {
                // The check reads UserPrefs on each click rather than the name field read in
                // initName.
                if (TextUtils.isEmpty(UserPrefs.getUserName(mContext))) {
                    showInputNameDialog();
                } else {
                    writeToStatistical(TAG + "_startMoniExercise", false);
                    // This button shows the note dialog first, while the schoolmate button below
                    // starts the exam directly.
                    startSimulExercise();
                }
            }
            break;
            case R.id.btn_my_space_test_schoolmate:
                if (TextUtils.isEmpty(UserPrefs.getUserName(mContext))) {
                    showInputNameDialog();
                } else {
                    StatisticsManager.onEvent(this, TAG, "moniExam");
                    startMoniExercise();
                }
                break;
        }
    }

    /**
     * show input name dialog.
     */
    protected void showInputNameDialog() {
        writeToStatistical(TAG + "_name_do", false);

        final CustomDialog dialog = new CustomDialog(this, false);
        View view = View.inflate(ReadyToTestActivity.this, R.layout.dialog_name, null);
        final EditText editText = (EditText) view.findViewById(R.id.ed_input_name);
        // The edit text is shared by the text watcher and the confirm listener; the confirm,
        // cancel and dismiss listeners all receive this activity, and confirm and cancel also
        // receive the dialog.
        editText.addTextChangedListener(new NameTextWatcher(this, editText));
        dialog.setCustomView(view);
        dialog.setTitle(R.string.ready_to_test_input_name);
        dialog.setLeftButtonText(android.R.string.ok);
        dialog.setRightButtonText(android.R.string.cancel);

        dialog.setOnLeftClickListener(new NameConfirmListener(this, editText, dialog));
        dialog.setOnRightClickListener(new NameCancelListener(this, dialog));
        dialog.setOnDismissListener(new NameDismissListener(this));

        dialog.show();
    }

    /**
     * show the sex Dialog. a male or a female.
     */
    protected void showSelectSexDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_select_sex);
        // Uses a translucent theme without a title bar, and the radio buttons are checked from the
        // stored sex, with 0 meaning male.
        userSex = userInfo.getInt("user_sex", 0);
        rbMan = (RadioButton) dialog.findViewById(R.id.rb_man);
        rbWoman = (RadioButton) dialog.findViewById(R.id.rb_woman);
        if (userSex == 0) {
            rbMan.setChecked(true);
            rbWoman.setChecked(false);
        } else {
            rbMan.setChecked(false);
            rbWoman.setChecked(true);
        }

        // The male and female buttons and the cancel text each get a listener holding this
        // activity and the dialog.
        rbMan.setOnClickListener(new MaleClickListener(this, dialog));
        rbWoman.setOnClickListener(new FemaleClickListener(this, dialog));
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new SexDialogCancelListener(this, dialog));
        // Showing a dialog on a finishing activity can fail with a window-token error, so the
        // dialog is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void writeToStatistical(String key, boolean isSetUID) {
        String valueKey = null;
        // The prefix is picked by kemu 1, then kemu 4, then advanced car type. The prefixed key
        // only decides whether the event goes on: when none of the three applies it is dropped,
        // otherwise the base class receives it.
        if (UserPrefs.getKemuType(mContext) == 1) {
            valueKey = "One" + key;
        } else if (UserPrefs.getKemuType(mContext) == 4) {
            valueKey = "Four" + key;
        } else if (AppHelper.isAdvancedCarType(mContext)) {
            valueKey = "ZGZ" + key;
        }
        if (!TextUtils.isEmpty(valueKey)) {
            super.writeToStatistical(key, isSetUID);
        }
    }
}
