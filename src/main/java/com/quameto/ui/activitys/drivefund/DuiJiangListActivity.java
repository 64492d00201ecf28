/*
 * Winner-list screen for one fund period. initViews reads the period number from the launching
 * intent and requests the list for the current user. onReceiveData then does three things: it
 * shows the win banner, and either an entry form or the already-returned user details, each from a
 * ViewStub. It also fills WinnerListAdapter, growing the ListView to fit all rows. The form's
 * submit path, submitUserInfo, checks name, phone and account in turn before posting them with
 * SubmitApiTask and SubmitCallback.
 */
package com.quameto.ui.activitys.drivefund;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quameto.App;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.request.fund.FundListRequest;
import com.quameto.util.StringUtils;
import com.quameto.common.data.NetWorkModel;
import com.quameto.bean.drivefund.Duijianglis;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.drivefund.WinnerListAdapter;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DuiJiangListActivity extends BaseNetWorkActivity<Duijianglis, FundListRequest>{

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtZFB;
    private TextView mTVSubmit;
    private ListView mLVDuijiang;
    private TextView mTVGetTime;
    private TextView mTVMoneyNum;
    private WinnerListAdapter adapter;
    private RelativeLayout mRLWin;
    /**
     * Read from the fundnum extra in initViews and sent with every list request. It stays 0 when
     * the extra is absent.
     */
    private int mFundNum = 0;     //基金期数，默认0

    /**
     * 请求获取中奖数据
     */
    final void getData() {
        // Builds the request from the current user id and mFundNum. The base activity passes the
        // parsed result to onReceiveData.
        String uid = AccountManager.getInstance(App.getInstance()).getUserId();
        FundListRequest listRequest = new FundListRequest(App.getInstance(), uid,mFundNum);
        setParamsAndUpdateData(listRequest);
    }


    @Override
    protected String getSubTitle() {
        return "兑现名单";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_duijiang_list;
    }

    @Override
    protected NetWorkModel<Duijianglis, FundListRequest> getNetWorkModel() {
        return new DuijianglistModel(this,this);
    }


    @Override
    protected void initViews() {
        if (getIntent() != null) {
            // DriveFundActivity puts the period number under this key; 0 is used when it is
            // absent.
            mFundNum = getIntent().getIntExtra("fundnum",0);
        }
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtZFB = (EditText) findViewById(R.id.et_zhifubao);
        mTVSubmit = (TextView) findViewById(R.id.sure_add_location_tv);
        mLVDuijiang = (ListView) findViewById(R.id.list_duijiang);
        mTVGetTime = (TextView) findViewById(R.id.tv_without_sign_tips);
        mTVMoneyNum = (TextView) findViewById(R.id.tv_re_set_city);
        mRLWin = (RelativeLayout)findViewById(R.id.rl_win);
        // The adapter starts with no winners; onReceiveData fills it through setWinners.
        adapter = new WinnerListAdapter(mContext,null);
        mLVDuijiang.setAdapter(adapter);
        getData();
    }

    /**
     * 设置ListView的高度
     * @param listView List控件
     * @param count  显示的项数
     */
    private void setListViewHeightBasedOnItem(ListView listView,int count){
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The height is the first row's measured height times count, plus count − 1 dividers. For
        // example, 3 rows of 60 px with 1 px dividers give 60*3 + 1*2 = 182 px. Every row is taken
        // to be as tall as row 0.
        int totalHeight = 0;
        // Only row 0 is built and measured. measure(0, 0) passes unspecified constraints, so it
        // reports its natural height.
        View listItem = listAdapter.getView(0, null, listView);
        // 计算子条目的高度
        listItem.measure(0, 0);
        // 统计所有子条目的高度
        totalHeight += listItem.getMeasuredHeight() * count;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight += (listView.getDividerHeight() * (count - 1));
        params.height = totalHeight;

        // Applying the params fixes the list at exactly the computed height.
        listView.setLayoutParams(params);
    }

    /**
     * 提交用户信息
     */
    final void submitUserInfo() {
        // If the form view is not in the layout, the method does nothing.
        View viewForm = findViewById(R.id.rl_form);
        if (viewForm != null) {
            // The fields are looked up inside the form view rather than taken from mEtName and the
            // other fields found in initViews.
            EditText etName = (EditText) viewForm.findViewById(R.id.et_name);
            EditText etPhone = (EditText) viewForm.findViewById(R.id.et_phone);
            EditText etZFB = (EditText) viewForm.findViewById(R.id.et_zhifubao);

            // Checks run in order: name, phone, account. Only the first failing one is reported,
            // and the POST is built only when all pass.
            String userName = etName.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(mContext, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
            } else {
                // The regex finds runs of characters from U+4E00 to U+9FA5. The first run must
                // equal the whole input, with a length of 2 to 8. A 3-character name of such
                // characters passes; one with a Latin letter or a space fails.
                Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]+");
                Matcher matcher = pattern.matcher(userName);
                if(!(matcher.find() && matcher.group(0).equals(userName) && userName.length() >= 2 && userName.length() <= 8)){
                    ToastUtil.show(App.getInstance(), "请输入2到8位汉字姓名！");
                }else{
                    String phoneNum = etPhone.getText().toString();
                    if (TextUtils.isEmpty(phoneNum)
                            || !StringUtils.isPhoneNumber(phoneNum)) {
                        Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        String accountNum = etZFB.getText().toString();
                        if (TextUtils.isEmpty(accountNum)) {
                            Toast.makeText(mContext, "请输入您的支付宝账号", Toast.LENGTH_SHORT).show();
                        } else {
                            String userId = AccountManager.getInstance(App.getInstance()).getUserId();
                            BaseRequest params = new SubmitInfoRequest(this);
                            params.setTailUrl("fund/singup");
                            // POST
                            params.setMethod(1);
                            // The values are read again from the fields they were just checked
                            // from, under the keys userid, name, phone and alipay.
                            HashMap<String,String> postParams = new HashMap<String,String>();
                            postParams.put("userid",userId);
                            postParams.put("name",etName.getText().toString());
                            postParams.put("phone",etPhone.getText().toString());
                            postParams.put("alipay",etZFB.getText().toString());
                            params.setPostParams(postParams);
                            // A new SubmitApiTask is made per submit, with SubmitCallback
                            // receiving the response.
                            new SubmitApiTask(this,mContext).load(params,new SubmitCallback(this));
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onReceiveData(Duijianglis data) {
        // A null result leaves the whole screen as it was.
        if (data != null) {
            int total = data.getTotal();
            int isWin = data.getIswinner();
            if (isWin == 1) {
                //获得奖励了
                mRLWin.setVisibility(View.VISIBLE);
                mTVGetTime.setText("恭喜您获得" + data.getFundnum() + "期学车基金兑现机会！");
                mTVMoneyNum.setText(total + "元");
            } else {
                //没有中奖
                mRLWin.setVisibility(View.GONE);
            }

            Duijianglis.UserinfoEntity userinfo = data.getUserinfo();
            // If userinfo or any of its name, alipay or phone is null, the form path is taken, and
            // the form is shown only when iswinner is 1. Otherwise the returned details are shown
            // in the view from stub_2.
            if (userinfo == null || userinfo.getName() == null || userinfo.getAlipay() == null || userinfo.getPhone() == null) {
                // 填写form
                View viewshow = findViewById(R.id.rl_form);
                // Hidden first, so a non-winner never sees a form left visible from an earlier
                // load.
                if (viewshow != null){
                    viewshow.setVisibility(View.GONE);
                }
                if (isWin == 1) {
                    // 是否中奖
                    ViewStub stub = (ViewStub) findViewById(R.id.stub);
                    // A ViewStub can be inflated only once, after which it leaves the layout and
                    // this lookup returns null. The check lets a later load reuse the form already
                    // inflated.
                    if (stub != null) {
                        stub.inflate();
                    }
                    View viewForm = findViewById(R.id.rl_form);
                    viewForm.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) viewForm.findViewById(R.id.sure_add_location_tv);
                    if (viewForm != null) {
                        tv.setOnClickListener(new SubmitClickListener(this));
                    }
                }
            } else {
                //  show数据
                View viewForm = findViewById(R.id.rl_form);
                if (viewForm != null){
                    viewForm.setVisibility(View.GONE);
                }
                ViewStub stubshow = (ViewStub) findViewById(R.id.stub_2);
                View view = stubshow.inflate();
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvPhoneNum = (TextView) view.findViewById(R.id.tv_phone);
                TextView tvZFB = (TextView) view.findViewById(R.id.tv_zhifubao);
                String userName = userinfo.getName();
                String userPhone = userinfo.getPhone();
                String userZhifubao = userinfo.getAlipay();
                tvName.setText(userName);
                tvPhoneNum.setText(userPhone);
                tvZFB.setText(userZhifubao);
            }

            List<Duijianglis.WinnerlistEntity> mList = data.getWinnerlist();
            // A null or empty winner list leaves the adapter contents and the list height
            // unchanged.
            if (mList != null && mList.size() != 0) {
                adapter.setWinners(data.getWinnerlist());
                // The height is fitted to the full winner count so every row is shown at once.
                setListViewHeightBasedOnItem(mLVDuijiang,data.getWinnerlist().size());
            }

        }

    }
}
