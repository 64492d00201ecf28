/*
 * Collects up to three wished-for car types plus the user's name, phone and gender, and submits
 * each complete car type as its own save request. addCarType opens SelectCarBrand for a result
 * under a request code. onActivityResult maps that code to a slot, rejects a car equal to one
 * already held, stores the car in infos and redraws that slot. submit validates the form through
 * checkUserInfo, then posts every slot that passes checkInfo. The request codes, the itemIds order
 * and the items and infos arrays are tied together by the index mapping in progress and
 * invalidateUI.
 */
package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.util.StringUtils;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.ui.activitys.driveandprice.SelectCarBrand;
import com.wuba.android.lib.commons.ToastUtil;

import java.io.Serializable;

public class BuyCarWishActivity extends BaseActivity {

    /**
     * Request codes run opposite to array position: code 2 uses index 0, code 1 uses index 1 and
     * code 0 uses index 2, so REQUEST_ITEM_FIRST lands on items[0], which is built from
     * R.id.third_item.
     */
    private final int REQUEST_ITEM_FIRST = 2;
    private final int REQUEST_ITEM_SECOND = 1;
    private final int REQUEST_ITEM_THIRD = 0;
    /**
     * Both markers are negative, so they cannot be mistaken for a found index (0 to 2) returned by
     * validInfo.
     */
    private final int INVALID_INFO = -1;
    private final int VALID_INFO = -2;
    private EditText userNeme_tv;
    private EditText telephone_tv;
    private RadioGroup genders_rg;

    String userName;
    String telephone;
    String genders;
    boolean mPostInfoOk;
    /**
     * This order fixes which view each items[i] wraps; its length (3) also sizes infos.
     */
    private int[] itemIds = {R.id.third_item, R.id.second_item, R.id.first_item};
    private ViewHolder[] items;
    private SubmitCarTypeInfo[] infos;

    /**
     * All six brand, series and type ids and names must be non-empty; carPicUrl is not checked.
     */
    private boolean checkInfo(SubmitCarTypeInfo submitCarTypeInfo) {
        return !StringUtils.isEmpty(submitCarTypeInfo.carBrandId)
                && !StringUtils.isEmpty(submitCarTypeInfo.carBrandName)
                && !StringUtils.isEmpty(submitCarTypeInfo.carSeriesId)
                && !StringUtils.isEmpty(submitCarTypeInfo.carSeriesName)
                && !StringUtils.isEmpty(submitCarTypeInfo.carTypeId)
                && !StringUtils.isEmpty(submitCarTypeInfo.carTypeName);
    }

    /**
     * Checks run in order and toast only the first failure. An infos array that was never
     * allocated, because no car was chosen yet, fails before the text fields are read.
     */
    private boolean checkUserInfo() {
        boolean isValid = false;
        if (infos == null || infos.length == 0) {
            ToastUtil.show(mContext, "没有选择爱车");
        } else {
            userName = userNeme_tv.getText().toString();
            telephone = telephone_tv.getText().toString();
            if (StringUtils.isEmpty(userName)) {
                ToastUtil.show(this, "请输入您的姓名");
            } else if (StringUtils.isEmpty(telephone)) {
                ToastUtil.show(this, "请填写手机号码");
            } else if (!StringUtils.isPhoneNumber(telephone)) {
                ToastUtil.show(this, "请检查手机号码是否有误");
            } else if (com.wuba.android.lib.commons.StringUtils.isEmpty(genders)) {
                ToastUtil.show(this, "请选择性别");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * A null info leaves the slot untouched. Child views are looked up once and cached in the
     * ViewHolder, with the detail views searched under the divider. They are then filled with the
     * car's data, and the add label changes to "修改".
     */
    private void invalidateItemHideArea(ViewHolder item, SubmitCarTypeInfo info) {
        if (info != null) {
            if (item.divider == null) {
                item.divider = item.container.findViewById(R.id.divider);
            }
            item.divider.setVisibility(View.VISIBLE);
            item.subtitleView.setText("修改");
            item.subtitleView.setBackgroundColor(Color.TRANSPARENT);
            if (item.priceView == null) {
                item.priceView = (TextView) item.divider.findViewById(R.id.submit_car_price_tv);
            }
            if (item.titleView == null) {
                item.titleView = (TextView) item.divider.findViewById(R.id.submit_car_title_tv);
            }
            if (item.imageView == null) {
                item.imageView = (SimpleDraweeView) item.divider.findViewById(R.id.submit_car_iv);
            }

            // The view named for price receives carTypeName, and the title view receives
            // carSeriesName.
            item.priceView.setText(info.carTypeName);
            item.titleView.setText(info.carSeriesName);
            item.imageView.setImageURI(Uri.parse(info.carPicUrl));
        }
    }

    /**
     * Uses the same request-code-to-index mapping as progress; an unknown code does nothing.
     */
    private void invalidateUI(int which) {
        switch (which) {
            case REQUEST_ITEM_FIRST:
                invalidateItemHideArea(items[0], infos[0]);
                break;
            case REQUEST_ITEM_SECOND:
                invalidateItemHideArea(items[1], infos[1]);
                break;
            case REQUEST_ITEM_THIRD:
                invalidateItemHideArea(items[2], infos[2]);
                break;
        }
    }

    private void postInformation(SubmitCarTypeInfo info) {
        BaseRequest request = new CarTypeParamsRequest(this, info);
        request.setTailUrl("newcar/save");
        // Each submission gets its own request and task; the listener holds this activity to
        // report the result.
        new SubmitApiTask(this, mContext).load(request, new SubmitResultListener(BuyCarWishActivity.this));
    }

    /**
     * duplicateArrayIndex is validInfo's result. A value of 0 or more means an equal car already
     * sits at that index, so nothing is stored. Because the comparison covers every slot, choosing
     * the same car again for the slot that already holds it also counts as a duplicate.
     */
    private void progress(SubmitCarTypeInfo info, int duplicateArrayIndex, int whichArray) {
        if (duplicateArrayIndex >= 0 /*代表找到了相同的index*/) {
            ToastUtil.show(this, "该车型已经添加过了哦~~");
        } else if (duplicateArrayIndex == INVALID_INFO) {
            // do nothing
        } else if (duplicateArrayIndex == VALID_INFO) {
            switch (whichArray) {
                case REQUEST_ITEM_FIRST:
                    infos[0] = info;
                    break;
                case REQUEST_ITEM_SECOND:
                    infos[1] = info;
                    break;
                case REQUEST_ITEM_THIRD:
                    infos[2] = info;
                    break;
            }
        }
    }

    boolean isSuccessToasted = false;
    boolean isFailureToasted = false;

    final void submit() {
        if (checkUserInfo()) {
            // Cleared before each round of posts; isSuccessToasted is not reset here.
            isFailureToasted = false;
            int validInfoCount = 0;
            // Each complete slot goes out as a separate request, so two complete slots send two
            // save requests; empty or incomplete slots are skipped without a message.
            for (int i = 0; i < infos.length; i++) {
                if (infos[i] != null && checkInfo(infos[i])) {
                    postInformation(infos[i]);
                    validInfoCount++;
                }
            }
            if (validInfoCount == 0) {
                ToastUtil.show(this, "信息填写不完整，请重新选择爱车");
            } else {
                // Set as soon as anything is posted, before any response arrives.
                mPostInfoOk = true;
            }
        }
    }

    /**
     * Returns the index of the first held car equal to info according to SubmitCarTypeInfo.equals.
     * It returns VALID_INFO when none matches, or INVALID_INFO when info or infos is null.
     * Example: if infos holds car A at index 1, choosing A again returns 1.
     */
    private int validInfo(SubmitCarTypeInfo info) {
        int result = VALID_INFO;
        if (infos != null && info != null) {
            for (int i = 0; i < infos.length; i++) {
                if (info.equals(infos[i])) {
                    result = i;
                    break;
                }
            }
        } else {
            result = INVALID_INFO;
        }
        return result;
    }

    @Override
    protected void afterOnCreate() {
        // Each row's container comes from itemIds; its add_carType view serves as subtitleView,
        // which invalidateItemHideArea later relabels.
        items = new ViewHolder[itemIds.length];

        for (int i = 0; i < itemIds.length; i++) {
            items[i] = new ViewHolder();
            items[i].container = findViewById(itemIds[i]);
        }
        items[0].subtitleView = (TextView) items[0].container.findViewById(R.id.add_carType);
        TextView brandName0 = (TextView) items[0].container.findViewById(R.id.brand_name);
        brandName0.setCompoundDrawablesWithIntrinsicBounds(com.quameto.R.drawable.list_icon02, 0, 0, 0);
        items[0].subtitleView.setOnClickListener(new CarType2ClickListener(this));

        items[1].subtitleView = (TextView) items[1].container.findViewById(R.id.add_carType);
        TextView brandName1 = (TextView) items[1].container.findViewById(R.id.brand_name);
        brandName1.setCompoundDrawablesWithIntrinsicBounds(com.quameto.R.drawable.list_icon01, 0, 0, 0);
        items[1].subtitleView.setOnClickListener(new CarType1ClickListener(this));

        items[2].subtitleView = (TextView) items[2].container.findViewById(R.id.add_carType);
        TextView brandName2 = (TextView) items[2].container.findViewById(R.id.brand_name);
        brandName2.setCompoundDrawablesWithIntrinsicBounds(com.quameto.R.drawable.list_icon03, 0, 0, 0);
        items[2].subtitleView.setOnClickListener(new CarType0ClickListener(this));
        findViewById(R.id.ok).setOnClickListener(new SubmitClickListener(this));

        userNeme_tv = (EditText) findViewById(R.id.username_tv);
        telephone_tv = (EditText) findViewById(R.id.telephone_tv);
        genders_rg = (RadioGroup) findViewById(R.id.genders_rg);
        genders_rg.setOnCheckedChangeListener(new GenderCheckListener(BuyCarWishActivity.this));
    }

    @Override
    protected int getContentResId() {
        return R.layout.buycarwish;
    }

    @Override
    protected String getSubTitle() {
        return "购车许愿单";
    }

    /**
     * Records the "Discovery_wish" statistic, then opens the picker; the request code comes back
     * in onActivityResult and selects the slot.
     */
    public void addCarType(int requestCode) {
        writeToStatistical("Discovery_wish", false);
        Intent intent = new Intent(this, SelectCarBrand.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Allocated lazily on the first successful pick, so infos stays null until then and
            // checkUserInfo treats that as no car chosen.
            if (infos == null) {
                infos = new SubmitCarTypeInfo[itemIds.length];
            }
            Serializable serializable = data.getSerializableExtra("result");
            // A missing "result" extra yields null, which validInfo reports as INVALID_INFO, so
            // progress stores nothing.
            SubmitCarTypeInfo infoResult = (SubmitCarTypeInfo) serializable;
            int validFlag = validInfo(infoResult);
            progress(infoResult, validFlag, requestCode);
            // Runs even after a duplicate toast or a null result; it redraws from infos, so the
            // slot keeps showing its earlier car.
            invalidateUI(requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
