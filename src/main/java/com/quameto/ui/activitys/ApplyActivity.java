/*
 * Collects a sign-up or enquiry form for the item described by the "detail_params" intent extra
 * and submits it. afterOnCreate builds one SignupRequest from those params and binds the views,
 * then btnOnClick sends clicks either to the car-type dialog or to submission. The dialog stores
 * its RadioGroup in carTypeChoice, which getChoiceCarType reads later, so a car type is only known
 * once the dialog has been opened. commitApplyInfo checks the name and phone, copies every form
 * value into the shared applyParams and sends it through ApplyRequest.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.Logger;
import com.quameto.util.StringUtils;
import com.quameto.common.data.request.DetailParams;
import com.quameto.common.data.request.SignupRequest;
import com.quameto.ui.views.dialog.CustomDialog;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * 报名/咨询页
 */
public class ApplyActivity extends BaseActivity {

    public static final String TAG = ApplyActivity.class.getSimpleName();
    private RadioGroup btn_choiceIntent; // 报名或咨询
    TextView carName;
    DetailParams detailParams;
    private SignupRequest applyParams;

    @Override
    protected void afterOnCreate() {
        // If the extra is absent this is null, and the null is passed on to SignupRequest as it
        // is.
        detailParams = (DetailParams) (getIntent().getSerializableExtra("detail_params"));
        applyParams = new SignupRequest(getApplicationContext(), detailParams);
        initViews();
    }

    final String getChoiceApplyType() {
        // Any selection other than rb_baoming, including no selection (-1), counts as 咨询.
        return btn_choiceIntent.getCheckedRadioButtonId() == R.id.rb_baoming ? "报名" : "咨询";
    }

    private final int REQUEST_CARTYPE_CODE = 1;

    public void btnOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_name:
                choiceCarType();
                break;
            case R.id.btn_commit:
                commitApplyInfo();
                break;
            default:
                Logger.warn(TAG, "请添加点击事件!");
                break;
        }

    }

    private RadioGroup carTypeChoice;

    /**
     * Each call inflates a new sheet and replaces carTypeChoice, so a choice made in an earlier
     * dialog is not kept.
     */
    private void choiceCarType() {
        CustomDialog action = new CustomDialog(this, true);

        View view = View.inflate(this, R.layout.actionsheet_cartype, null);
        carTypeChoice = ((RadioGroup) view.findViewById(R.id.rg_type_choice));
        ((TextView) view.findViewById(R.id.btn_cancel)).setOnClickListener(new CarTypeCancelListener(this, action));

        ((TextView) view.findViewById(R.id.btn_sure)).setOnClickListener(new CarTypeSureListener(this, action));

        // The dialog's own divider is hidden before the custom view is set, so only the sheet's
        // layout shows under the title.
        action.getView().findViewById(R.id.line_container_divide).setVisibility(View.GONE);
        action.setCustomView(view);
        action.setTitle("选择车型");
        action.show();
    }

    final String getChoiceCarType() {
        // Starts from the "not chosen" text, which is kept when the dialog was never opened or
        // neither rb_c1 nor rb_c2 is checked.
        String cartype = this.getResources().getString(R.string.string_not_check_carclass);
        if (carTypeChoice != null) {
            switch (carTypeChoice.getCheckedRadioButtonId()) {
                case R.id.rb_c1:
                    cartype = this.getResources().getString(R.string.c1);
                    break;
                case R.id.rb_c2:
                    cartype = this.getResources().getString(R.string.c2);
                    break;
            }
        }

        // Drops a trailing parenthesised part, so "X(Y)" becomes "X"; because .* is greedy,
        // everything from the first "(" is removed whenever the text ends in ")".
        return cartype.replaceAll("\\(.*\\)$", "");
    }

    private void commitApplyInfo() {

        final String name = this.<TextView>findViewById(R.id.et_input_username).getText().toString().trim();
        final String telephone = this.<TextView>findViewById(R.id.et_telephone).getText().toString().trim();
        final String remark = this.<TextView>findViewById(R.id.et_beizhu).getText().toString().trim();
        // The name is checked before the phone, so a failed attempt shows one toast and nothing is
        // sent unless both checks pass.
        if (!StringUtils.isValidName(name)) {
            ToastUtil.show(this, "请填写正确的姓名");
        } else if (!StringUtils.isPhoneNumber(telephone)) {
            ToastUtil.show(this, "请填写正确的手机号");
        } else {
            applyParams.setName(name);
            applyParams.setTelephone(telephone);
            applyParams.setSort(getChoiceApplyType());
            applyParams.setLicenseType(getChoiceCarType());
            applyParams.setRemark(remark);

            // The same applyParams object is reused on every submit; each field is overwritten
            // before the request is sent.
            new ApplyRequest(this, this).load(applyParams, new ApplyResultListener(this));
        }
    }


    @Override
    protected String getSubTitle() {
        return "报名";
    }

    public void initViews() {
        btn_choiceIntent = findViewById(R.id.btn_choiceIntent);
        carName = findViewById(R.id.tv_car_name);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_apply;
    }
}
