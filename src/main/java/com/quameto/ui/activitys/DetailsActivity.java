/*
 * Hosts one detail fragment chosen by the detailType in the intent's DetailParams. init rejects a
 * missing type or an id of -1 with a RuntimeException, maps "jl", "jx" and "pl" to their fragment
 * classes, and passes the id to the fragment under the ID key. A fragment already in the
 * container, as after the activity is recreated, is reused instead of adding a second one.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.quameto.R;
import com.quameto.util.ActionRouter;
import com.quameto.common.data.request.DetailParams;
import com.quameto.ui.fragment.BaseFragmentActivity;
import com.quameto.ui.fragment.detail.AbsDetailFragment;
import com.quameto.ui.fragment.detail.JiaolianDetailFragment;
import com.quameto.ui.fragment.detail.JiaxiaoDetailFragment;
import com.quameto.ui.fragment.detail.PeilianDetailFragment;

/**
 * 详情页，由fragment进行展示，
 * 该页面主要是一个功能页面的载体，功能由fragment提供；
 */
public class DetailsActivity extends BaseFragmentActivity {
    /**
     * 用来区分不同详情页的 标识
     */
    public static final String DETAIL_TYPE = "detail_type";
    /**
     * 用来标示详情页id的key
     */
    public static final String ID = "id";

    /**
     * 用来表示详情页的类型
     */
    private String mDetailType;
    /**
     * 要显示的fragment
     */
    private AbsDetailFragment mFragment;

    /**
     * The detail id for whichever type is shown, not only "jx"; -1 means none was given and is
     * rejected.
     */
    private long mJiaXiaoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);
        init();
    }

    private void init() {
        getIntent();
        DetailParams params=(DetailParams) ActionRouter.parseParams(getIntent());
        mDetailType = params.detailType;
        mJiaXiaoId = params.id;
        // Checked before the switch, since switching on a null String throws NullPointerException.
        if (TextUtils.isEmpty(mDetailType)) {
            throw new RuntimeException("没有指定详情页类型！");
        }
        if(mJiaXiaoId==-1){
            throw  new RuntimeException("未指定id");
        }
        switch (mDetailType) {
            case "jl":
                mFragment = new JiaolianDetailFragment();
                break;
            case "jx":
                mFragment = new JiaxiaoDetailFragment();
                break;
            case "pl":
                mFragment = new PeilianDetailFragment();
                break;
            // Unknown types leave mFragment null, so nothing is added and the container stays
            // empty.
            default:
                break;
        }
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so it is reused; adding the new one as well would put two fragments there.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        if (restored instanceof AbsDetailFragment) {
            mFragment = (AbsDetailFragment) restored;
        } else if (mFragment != null) {
            // The id goes into the arguments so the fragment can still read it after being
            // recreated.
            Bundle bundle = new Bundle();
            bundle.putLong(ID, mJiaXiaoId);
            mFragment.setArguments(bundle);
            showFragment(mFragment);
        }
    }

    private void showFragment(Fragment fragment) {
        // The transaction is kept off the back stack, so Back leaves the activity rather than
        // removing just the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, fragment)
                .disallowAddToBackStack().commit();
    }


}
