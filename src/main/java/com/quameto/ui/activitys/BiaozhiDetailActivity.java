/*
 * Shows a swipeable pager of the items in the "detail_data" extra, opening at index
 * "selected_biaozhi_id" (default 0) and using that item's title as the page title. Page changes go
 * to DetailPageChangeListener.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.BiaozhiGridItem;
import com.quameto.bean.BiaozhiGridList;
import com.quameto.ui.adatpers.BiaozhiDetailPageAdapter;

/**
 * 标志详情页，采用ViewPager 作为主控件，通过Intent传入的数据更新页面
 */
public class BiaozhiDetailActivity extends BaseActivity {

    private ViewPager mViewPager;
    BiaozhiGridList mListEntry;
    int mSelectedId;
    private Context mContext;
    private String mJsonStr;

    @Override
    protected int getContentResId() {
        return R.layout.activity_biaozhi_detail;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.biaozhi_guide);
    }

    @Override
    protected void afterOnCreate() {
        mContext = this;

        mViewPager = (ViewPager) findViewById(R.id.biaozhi_detail_pager);
        mViewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
        // Used as a list index, so it must lie within the list; otherwise get throws
        // IndexOutOfBoundsException.
        mSelectedId = getIntent().getIntExtra("selected_biaozhi_id", 0);
        mListEntry = (BiaozhiGridList) getIntent().getSerializableExtra("detail_data");
        // Without the extra the pager has no adapter and the title is not changed.
        if (mListEntry != null) {
            mViewPager.setAdapter(new BiaozhiDetailPageAdapter(mContext, mListEntry.getBiaozhilist()));
            mViewPager.setCurrentItem(mSelectedId);
            setTitle(((BiaozhiGridItem) mListEntry.getBiaozhilist().get(mSelectedId)).getTitle());
        }
    }

}
