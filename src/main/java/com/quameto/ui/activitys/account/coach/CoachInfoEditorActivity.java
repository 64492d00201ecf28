/*
 * Collects a coach's nickname, real name, gender and optional avatar, and merges them into the
 * registration map that CoachRegisterActivity's extra key points to. afterOnCreate binds the
 * views, attaches helper listener classes and reads that map from the intent. checkEditInfo
 * decides whether the entered names are acceptable, and onActivityResult uses it to re-enable the
 * submit button after a photo is picked. prepareInfo writes every field into the map, substituting
 * a random default avatar when no photo was chosen. The two dialog builders show guide and success
 * popups whose buttons are handled by separate listener classes.
 */
package com.quameto.ui.activitys.account.coach;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.AppHelper;
import com.quameto.util.BitmapLoader;
import com.quameto.util.ChineseNameValidator;
import com.quameto.util.ImageUtils;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 教练注册（名字等信息）
 */
public class CoachInfoEditorActivity extends BaseActivity {

    /**
     * Avatar view; onActivityResult loads the cropped picture into it.
     */
    RingDraweeView mHeaderPucture;
    private EditText mNickName, mRealName;
    private RadioGroup mGender;
    Button mCommitSure;
    /**
     * Registration fields from the previous screen; stays null when the extra is absent or reading
     * it throws.
     */
    HashMap<String, String> mPreInfo;
    /**
     * Base64 PNG of the chosen avatar; empty means none was picked, and prepareInfo then fills it
     * from a default image.
     */
    String mUface = "";
    boolean mValidatingCode;

    /**
     * Returns true only when the nickname passes validateNickname and the real name passes
     * validate. The nickname is checked first, so at most one toast appears; callers pass false to
     * update button state silently.
     */
    final boolean checkEditInfo(boolean hintIfInvalid) {
        // finish() only schedules closing, so the name checks below still run and a result is
        // still returned.
        if (mPreInfo == null) {
            ToastUtil.show(CoachInfoEditorActivity.this, "注册信息有误，请重新填写");
            this.finish();
        }

        String nickname = mNickName.getText().toString();
        String realName = mRealName.getText().toString();

        if (!validateNickname(nickname)) {
            if (hintIfInvalid)
                ToastUtil.show(CoachInfoEditorActivity.this, "请填写2-8个字的昵称");
        } else if (!validate(realName)) {
            if (hintIfInvalid)
                ToastUtil.show(CoachInfoEditorActivity.this, "请填写2-8个字的真实姓名");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Requires mPreInfo to be non-null; overwrites any existing values for these keys.
     */
    final void prepareInfo() {
        mPreInfo.put("nicheng", mNickName.getText().toString());
        mPreInfo.put("name", mRealName.getText().toString());
        mPreInfo.put("provinceid", UserPrefs.getProId(this));
        mPreInfo.put("cityid", UserPrefs.getCityId(this));

        // "0" only when the man button is checked; any other state, including no selection, yields
        // "1".
        String sex = "1";
        if (mGender.getCheckedRadioButtonId() == R.id.man)
            sex = "0";
        mPreInfo.put("sex", sex);

        // 准备userface参数
        if (TextUtils.isEmpty(mUface)) {
            // The random index is truncated to 0..length-1, e.g. length 5 and random 0.73 gives
            // 3.65, so 3. hz_default is used when that entry is not a resource.
            TypedArray array = mContext.getResources().obtainTypedArray(R.array.list_default_header);
            int defAvatora = array.getResourceId((int) (Math.random() * array.length()), R.drawable.hz_default);
            // The TypedArray is released once the id has been read.
            array.recycle();
            Bitmap small = BitmapFactory.decodeResource(getResources(), defAvatora);
            mUface = AppHelper.bitmapToPngBase64(small);
            // Only the Base64 string is kept, so the decoded bitmap is released right away.
            small.recycle();
        }
        mPreInfo.put("userface", mUface);
    }

    /**
     * 弹出引导用户的dlg
     */
    final void showCoachGuideDialog() {
        // Skipped when the activity is finishing, since its window may no longer accept a dialog.
        if (isFinishing())
            return;
        final Dialog dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        Window window = dialog.getWindow();
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        View view = getLayoutInflater().inflate(R.layout.dlg_coach_info_edit_guide, null);
        view.findViewById(R.id.dlg_btn).setOnClickListener(new HomeClickListener(this, dialog));
        window.setContentView(view);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        window.setLayout(-1, -2);
        // Back press and outside taps do not dismiss it; closing depends on the button listeners.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 弹出成功的dlg
     */
    final void showSuccessDialog() {
        if (isFinishing())
            return;
        final Dialog dialog = new Dialog(mContext, R.style.Translucent_NoTitle);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        View view = getLayoutInflater().inflate(R.layout.dialog_coach_info_editor_success_layout, null);
        // Two separate click targets, each with its own listener that also receives the dialog.
        view.findViewById(R.id.coach_info_editor_success).setOnClickListener(new CoachGuideClickListener(this, dialog));
        view.findViewById(R.id.dlg_btn).setOnClickListener(new JoinUsClickListener(this, dialog));

        window.setContentView(view);
        window.setLayout(-1, -2);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Real name must be accepted by ChineseNameValidator and be 2 to 8 characters long; e.g. a
     * 9-character name fails even if the validator accepts it.
     */
    private boolean validate(String realname) {
        if (realname == null || realname.isEmpty())
            return false;

        if (ChineseNameValidator.isValid(realname) && realname.length() >= 2 && realname.length() <= 8)
            return true;
        else {
            return false;
        }
    }

    /**
     * Accepts 2 to 8 characters drawn from ASCII letters, digits and CJK U+4E00 to U+9FA5; e.g.
     * "ab12" passes, "a" fails on length, and "ab_c" fails because underscore is outside the
     * class.
     */
    private boolean validateNickname(String realname) {
        if (realname == null || realname.isEmpty())
            return false;
        // The pattern is compiled again on every call.
        return Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5]{2,8}$").matcher(realname).matches();
    }

    @Override
    protected void afterOnCreate() {
        // Views are bound here before any listener that reads them can fire.
        mHeaderPucture = (RingDraweeView) findViewById(R.id.header_picture);
        findViewById(R.id.upload_photo).setOnClickListener(new UploadPhotoClickListener(this));

        mRealName = (EditText) findViewById(R.id.realname);
        mRealName.addTextChangedListener(new FirstFieldWatcher(this));

        mNickName = (EditText) findViewById(R.id.coach_nickname);
        mNickName.addTextChangedListener(new SecondFieldWatcher(this));

        mCommitSure = (Button) findViewById(R.id.dlg_sure);
        mCommitSure.setOnClickListener(new EditorSubmitClickListener(this));

        mGender = (RadioGroup) findViewById(R.id.gender);
        try {
            // Unchecked cast of the extra; any exception, such as missing extras, is swallowed and
            // leaves mPreInfo null for checkEditInfo to handle.
            mPreInfo = (HashMap<String, String>) getIntent().getExtras().get(CoachRegisterActivity.ROACH_REGISTER_INFO_PART);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_coach_info_editor;
    }

    @Override
    protected String getSubTitle() {
        return "完善教练信息";
    }

    /**
     * When a request with this code comes back cancelled, the user is sent to NewHomeActivity.
     */
    private static final int REQUEST_COADE_FROM_EDIT = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is dereferenced in this branch, so a RESULT_OK result must carry an Intent.
        if (resultCode == RESULT_OK) {
            Log.e("roach", "requestCode:" + requestCode + " resultCode:" + resultCode);
            Log.e("roach", "data:" + data.toString());
            Log.e("roach", "URI:" + data.getStringExtra("key_crop_pic_uri"));
            Log.e("roach", "bitmap:" + data.getParcelableExtra("data"));

            String path = data.getStringExtra("key_crop_pic_uri");
            if (!TextUtils.isEmpty(path)) {
                ImageUtils.loadImage(this, mHeaderPucture, path, true);
                // Strips the scheme prefix to get a file path, e.g. "file:/sdcard/a.png" becomes
                // "/sdcard/a.png".
                String sPath = path.replace("FILE:", "").replace("file:", "");
                Bitmap small = BitmapLoader.load(sPath);
                mUface = AppHelper.bitmapToPngBase64(small);
                small.recycle();
                // A new avatar may complete the form, so the button state is recomputed without
                // toasts.
                mCommitSure.setEnabled(checkEditInfo(false));
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == REQUEST_COADE_FROM_EDIT) {
                Intent intent = new Intent(this, NewHomeActivity.class);
                // CLEAR_TOP finishes activities above an existing NewHomeActivity in the task
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
