/*
 * Hosts one of three fragments in R.id.container, chosen by a page type, and sets the screen title
 * to match. The type and title come from a BiaozhiActionParams built from the "extparam" extra
 * when that result is non-null. Otherwise the type is the "pageType" int extra, defaulting to 1.
 * afterOnCreate must call GetParams before it reads mBiaozhiParams, and a type outside 1 to 3 ends
 * creation with a RuntimeException.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.common.data.request.BiaozhiActionParams;
import com.quameto.ui.fragment.CarBrandGridFragment;
import com.quameto.ui.fragment.CountryListFragment;
import com.quameto.ui.fragment.TrafficSignGridFragment;

import java.io.Serializable;

public class BiaozhiGridActivity extends BaseActivity {
    private int mGridType; //1-国家列表; 2-品牌列表; 3-其他
    private BiaozhiActionParams mBiaozhiParams;

    private void showFragment(Fragment fragment) {
        // Adds rather than replaces, so each call puts another fragment in the container; it runs
        // once per afterOnCreate. Keeping it off the back stack means Back does not remove the
        // fragment on its own.
        this.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).disallowAddToBackStack().commit();
    }

    /**
     * Leaves mBiaozhiParams null when there are no extras or "extparam" is neither a
     * BiaozhiActionParams nor its JSON map. The caller then falls back to plain extras.
     */
    void GetParams() {
        if(getIntent() != null && getIntent().getExtras() != null) {
            mBiaozhiParams = BiaozhiActionParams.fromExtparam(getIntent().getExtras().getSerializable("extparam"));
        }
    }

    @Override
    protected void afterOnCreate() {
        mContext = this;
        GetParams();
        if(mBiaozhiParams != null){
            mGridType = mBiaozhiParams.getPageType();
            // Types 1 and 2 overwrite this title in the switch below; only type 3 keeps it.
            setTitle(mBiaozhiParams.getTitle());
        } else {
            mGridType = getIntent().getIntExtra("pageType", 1);
        }
        switch (mGridType) {
            case 1:
                CountryListFragment countryListFragment = new CountryListFragment();
                showFragment(countryListFragment);
                setTitle(getString(R.string.title_biaozhi_list));
                break;
            case 2:
                // Falls back to -1 when the extra is absent; the country name for the title is
                // read from the same extras.
                int countryId = getIntent().getIntExtra("countryid", -1);
                CarBrandGridFragment carbrandFragment = new CarBrandGridFragment(countryId);
                showFragment(carbrandFragment);
                Bundle b = getIntent().getExtras();
                setTitle(b.getString("countryname"));
                break;
            case 3:
                TrafficSignGridFragment trafficFragment = new TrafficSignGridFragment();
                Bundle extras = new Bundle();
                // Unlike the other types, this branch reads mBiaozhiParams directly, so it depends
                // on the "extparam" route having produced params. The fragment receives the JSON
                // name as its "jsonname" argument.
                extras.putString("jsonname", mBiaozhiParams.getJsonName());
                trafficFragment.setArguments(extras);
                showFragment(trafficFragment);
                break;
            default:
                throw new RuntimeException("请指定页面标志类型");
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.biaozhi_container;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }
}
