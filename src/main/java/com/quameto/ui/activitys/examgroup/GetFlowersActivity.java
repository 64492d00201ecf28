/*
 * Shows one user's flower page: avatar, name, flower count, adorer icons, and a sorted grid of
 * gifts priced against the user's coins. initViews reads the owner id from the intent, then loads
 * "showgirl/getflowers" through the base class's network model. onReceiveData fills the views and
 * wires the support and get-coins click listeners. sendFlowers posts to "showgirl/sendflower"
 * through NetManager's send-flowers model with a SendFlowersCallback bound to this activity.
 * finish always reports RESULT_OK to the caller.
 */
package com.quameto.ui.activitys.examgroup;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.BackClickListener;
import com.quameto.R;
import com.quameto.bean.examgroup.GetFlowersBean;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.util.StringUtils;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.net.manager.NetManager;
import com.quameto.common.data.request.BaseRequest;

import java.util.Collections;
import java.util.List;

public class GetFlowersActivity extends BaseNetWorkActivity<GetFlowersBean, BaseRequest> {
    private GetFlowersBean mGetFlowersBean;
    public static String INTENT_OWERID = "intent_owerid";
    private RelativeLayout mRLBack;
    private RingDraweeView mFace;
    private TextView mTVUserName;
    private TextView mTVFlowerNum;
    private LinearLayout mRLSupportContainer;
    private TextView mTVGoddessSupportNum;
    FrameLayout mNgvSupportIcons;
    private ImageView mIvArrow;
    private LinearLayout mLlNotGetFlowerContainer;
    private NoScrollGridView mNgvGift;
    TextView mTVReminderCoins;
    private TextView mTVGetCoins;
    private ImageView mIVBack;

    String mGirlId = "";
    BaseRequest mSimpleNetParams;
    /**
     * The literal 01 is octal, so its value is 1.
     */
    public static final int REQUEST_CODE = 01;

    @Override
    protected int getContentResId() {
        return R.layout.activity_get_flowers;
    }

    @Override
    protected String getSubTitle() {
        return "支持她";
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            mGirlId = getIntent().getStringExtra(INTENT_OWERID);
        }
        //title
        RelativeLayout layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        mRLBack = (RelativeLayout) layoutTitle.findViewById(R.id.rl_back);
        //头像和姓名
        mFace = (RingDraweeView) layoutTitle.findViewById(R.id.rd_goddess_face);
        mTVUserName = (TextView) findViewById(R.id.tv_goddess_name);

        //当前花朵
        mTVFlowerNum = (TextView) findViewById(R.id.tv_current_flowers);
        //女神支持人数
        mTVGoddessSupportNum = (TextView) findViewById(R.id.tv_goddess_support_num);

        //支持女神
        mRLSupportContainer = (LinearLayout) findViewById(R.id.rl_support_container);
        mNgvSupportIcons = (FrameLayout) findViewById(R.id.ngv_support_icon);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);

        //尚未获得鲜花
        mLlNotGetFlowerContainer = (LinearLayout) findViewById(R.id.rl_container_not_get_flower);
        //礼品列表
        mNgvGift = (NoScrollGridView) findViewById(R.id.gv_gift);
        mTVReminderCoins = (TextView) findViewById(R.id.tv_reminder_coins);
        mTVGetCoins = (TextView) findViewById(R.id.tv_get_gold_coins);

        //返回按钮点击
        mRLBack.setOnClickListener(new BackClickListener(this));
        mSimpleNetParams = new GetFlowersParams(this);
        mSimpleNetParams.setTailUrl("showgirl/getflowers");
        setParamsAndUpdateData(mSimpleNetParams);
    }


    /**
     * Overwritten on every sendFlowers call with the amount just requested. It is package-visible,
     * so other classes in this package that hold the activity can read it.
     */
    int mSendFlowerNum = 0;

    /**
     * Each call builds a fresh request for the given id, so repeated sends do not share request
     * state.
     */
    final void sendFlowers(String id, int flowerNum) {
        mSendFlowerNum = flowerNum;
        BaseRequest flowersParam = new SendFlowersParams(this, id);
        flowersParam.setTailUrl("showgirl/sendflower");
        NetManager.getInstance(getApplication()).getSendFlowersModel()
                .load(flowersParam, new SendFlowersCallback(this));
    }

    @Override
    public void onReceiveData(GetFlowersBean data) {
        // Ignores data that arrives after the activity has started finishing, and ignores a null
        // response.
        if (isFinishing() || data == null) {
            return;
        }
        setOnInterceptDisplay(true);
        mGetFlowersBean = data;
        // mGetFlowersBean is stored even when user info, adorer info or the flower list is
        // missing. In that case none of the views are filled in.
        if (data.getUserinfo() == null || data.getAdorerinfo() == null || data.getFlowers() == null)
            return;

        if (!StringUtils.isEmpty(data.getUserinfo().getFace())) {
            // A face string that Uri.parse or setImageURI rejects is ignored, and the previous
            // image stays.
            try {
                mFace.setImageURI(Uri.parse(data.getUserinfo().getFace()));
            } catch (Exception e) {
            }

        }
        mTVUserName.setText(data.getUserinfo().getNickname());
        mTVFlowerNum.setText(data.getUserinfo().getFlowers() + "");

        //是否支持女神
        if (data.getAdorerinfo().getIcons() == null || data.getAdorerinfo().getIcons().size() == 0) {
            mRLSupportContainer.setVisibility(View.GONE);
            mLlNotGetFlowerContainer.setVisibility(View.VISIBLE);
            mTVGoddessSupportNum.setVisibility(View.GONE);
        } else {
            mRLSupportContainer.setVisibility(View.VISIBLE);
            mLlNotGetFlowerContainer.setVisibility(View.GONE);
            setSupportIcon(data.getAdorerinfo().getIcons());
            mTVGoddessSupportNum.setText(getString(R.string.goddess_support_nubmer, data.getUserinfo().getAdovers()));
            mTVGoddessSupportNum.setVisibility(View.VISIBLE);

            mRLSupportContainer.setOnClickListener(new SupportClickListener(GetFlowersActivity.this, data));
        }


        //对礼品类型进行排序，然后设置适配器
        Collections.sort(data.getFlowers());
        mNgvGift.setAdapter(new FlowersAdapter(this, data.getFlowers(), data.getUsercoins()));


        //下面是将tv_reminder_coins中的金币数字做个色彩的区分
        String reminderStr = getString(R.string.reminder_use_gold_coins, data.getUsercoins());
        SpannableString spannableString = new SpannableString(reminderStr);
        // Colours the text between the full-width colon and the first "金". For example, in
        // "A：120金币" the colon is at index 1 and "金" at index 5, so the span covers indexes 2 to 4,
        // which is "120". This relies on the formatted resource string containing both characters.
        // Without the colon the span starts at 0.
        int index = reminderStr.indexOf("：");
        int index2 = reminderStr.indexOf("金");
        spannableString.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.group_orange_color)),
                index + 1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVReminderCoins.setText(spannableString);

        //获得金币的点击事件
        mTVGetCoins.setOnClickListener(new GetCoinsClickListener(this));
    }

    @Override
    public void finish() {
        // Set on every finish, including the back button, so the caller always gets RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    private void setSupportIcon(List<String> fanIds) {
        // Runs GiftIconsRunnable later, from the frame's message queue, instead of inline during
        // onReceiveData.
        mNgvSupportIcons.post(new GiftIconsRunnable(this, fanIds));
    }

    @Override
    protected NetWorkModel<GetFlowersBean, BaseRequest> getNetWorkModel() {
        return App.getInstance().getAppConfig().getFlowersModel();
    }
}
