package com.quameto.ui.activitys.exercise.record;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.fragment.record.CollectionQuestionFragment;
import com.quameto.ui.fragment.record.RemoveQuestionFragment;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab pager. Index 0 holds excluded questions and index 1 holds collected ones. The order of
 * mIndicators must match the fragment order.
 */
public class CollectionAndRemoveActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener {
    public static final int INDICATOR_POSITION_1 = 0;
    public static final int INDICATOR_POSITION_2 = 1;
    private static final String TAG = "CarInsuranceActivity";
    private Context mContext;
    private Fragment mFragment1;
    private Fragment mFragment2;
    private View mIndicatorParent;
    private FragmentStatePagerAdapter mPagerAdapter;
    private ExamViewPager mViewPager;
    private int mDefaultPosition = 0;
    private List<KemuIndicator> mIndicators = new ArrayList();
    List<Fragment> mFragmentContainer = new ArrayList();

    /**
     * Clears every indicator, then selects one. i must be a valid index, otherwise
     * IndexOutOfBoundsException.
     */
    private void updateIndicator(List<KemuIndicator> list, int i) {
        for (KemuIndicator kemuIndicator : list) {
            kemuIndicator.setSelect(false);
        }
        list.get(i).setSelect(true);
    }

    @Override
    protected void afterOnCreate() {
        this.mContext = this;
        this.mFragment1 = new RemoveQuestionFragment();
        this.mFragment2 = new CollectionQuestionFragment();
        // Cleared first so that running afterOnCreate again does not append duplicate fragments.
        this.mFragmentContainer.clear();
        this.mFragmentContainer.add(this.mFragment1);
        this.mFragmentContainer.add(this.mFragment2);
        this.mViewPager = (ExamViewPager) findViewById(R.id.content_viewpager);
        // The adapter reads mFragmentContainer, so the list is filled before setAdapter.
        this.mPagerAdapter = new MyPagerAdapter(this, getSupportFragmentManager());
        this.mViewPager.setAdapter(this.mPagerAdapter);
        this.mViewPager.setOnPageChangeListener(this);
        this.mViewPager.setCurrentItem(this.mDefaultPosition);
        this.mIndicatorParent = findViewById(R.id.indicator_parent);
        // Added in page order: the exercise indicator is page 0 and the exam indicator is page 1.
        this.mIndicators.add((KemuIndicator) findViewById(R.id.indicator_1));
        this.mIndicators.add((KemuIndicator) findViewById(R.id.indicator_2));
        ((KemuIndicator) findViewById(R.id.indicator_1)).setTitle("我的排除");
        ((KemuIndicator) findViewById(R.id.indicator_2)).setTitle("我的收藏");
        for (View view : this.mIndicators) {
            view.setOnClickListener(this);
        }
        // Syncs the highlight now that indicators exist. setCurrentItem above ran before the list
        // was filled.
        int currentItem = this.mViewPager.getCurrentItem();
        updateIndicator(this.mIndicators, currentItem);
        getIvBtnBack().setOnClickListener(this);
    }

    @Override
    protected int getContentResId() {
        return 2130903306;
    }

    @Override
    protected String getSubTitle() {
        return "排除 . 收藏";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.indicator_1 /* 2131428204 */:
                this.mViewPager.setCurrentItem(0, true);
                break;
            case R.id.indicator_2 /* 2131428208 */:
                this.mViewPager.setCurrentItem(1, true);
                break;
            case R.id.iv_btn_back /* 2131428319 */:
                onBackPressed();
                break;
        }
        // Runs for every click, back included, to keep the highlight in step with the pager.
        int currentItem = this.mViewPager.getCurrentItem();
        updateIndicator(this.mIndicators, currentItem);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int currentItem = this.mViewPager.getCurrentItem();
        // Page callbacks can arrive before afterOnCreate adds the indicators. The size check skips
        // them then.
        if (this.mIndicators != null && this.mIndicators.size() != 0) {
            updateIndicator(this.mIndicators, currentItem);
        }
    }

    /**
     * Pages come straight from the activity's fragment list. The count follows its size, which is
     * 2 after setup.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {
        final CollectionAndRemoveActivity activity;

        public MyPagerAdapter(CollectionAndRemoveActivity collectionAndRemoveActivity, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.activity = collectionAndRemoveActivity;
        }

        @Override
        public int getCount() {
            return this.activity.mFragmentContainer.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance, so a position always maps to the same fragment object.
            return this.activity.mFragmentContainer.get(i);
        }

        @Override
        public int getItemPosition(Object obj) {
            // POSITION_NONE: pages are always rebuilt when the data changes
            return -2;
        }
    }
}
