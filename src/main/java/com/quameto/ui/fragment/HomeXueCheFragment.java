/*
 * Builds the learning tab's two-page pager the first time a view is asked for, and keeps the root
 * view, the pages and the tab labels for every later call. Tab clicks only move the pager.
 * onPageSelected then recolours the labels and logs the page, so a click and a swipe end up the
 * same way. The badge is cleared from two places: onResume covers coming back to the screen, and
 * onHiddenChanged covers being shown by the host.
 */
package com.quameto.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.util.HomeTabTipsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning tab of the home screen ("学车"): the sign-up hub (schools, coaches, practice
 * coaches near the user) and the licence page (papers after the test, videos, tools), switched
 * by two tabs. Showing the tab clears the home screen's badge of this tab.
 */
public class HomeXueCheFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Pager positions of the two pages; they must match both the order in which pages are added to
     * mPages and the order of mTabs.
     */
    private static final int PAGE_APPLY = 0;
    private static final int PAGE_NABEN = 1;

    private View mRootView;
    private ViewPager mViewPager;
    private TextView[] mTabs;
    /**
     * Filled only on the first inflate; the inline adapter reads it on each call, so its order
     * decides which page each position shows.
     */
    private final List<Fragment> mPages = new ArrayList<Fragment>();
    private int mColorSelected;
    private int mColorDefault;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once; a kept view is detached from its old parent first.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.home_xueche_layout, container, false);
            // Colours are read once with the view, since the kept view never passes through this
            // branch again.
            mColorSelected = getResources().getColor(R.color.light_red);
            mColorDefault = getResources().getColor(R.color.text_black);
            mTabs = new TextView[]{(TextView) mRootView.findViewById(R.id.tv_tab_apply),
                    (TextView) mRootView.findViewById(R.id.tv_tab_naben)};
            for (TextView tab : mTabs) {
                // Tab clicks reach onClick of this fragment, which moves the pager and leaves the
                // colouring to onPageSelected.
                tab.setOnClickListener(this);
            }
            mPages.add(new ApplySchoolFragment());
            mPages.add(new NaBenFragment());
            mViewPager = (ViewPager) mRootView.findViewById(R.id.pagers_xueche);
            mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mPages.get(position);
                }

                @Override
                public int getCount() {
                    return mPages.size();
                }
            });
            mViewPager.addOnPageChangeListener(this);
            // Colours the first tab directly, without logging a page view as onPageSelected would.
            selectTab(PAGE_APPLY);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden behind another tab, so the badge is
        // cleared only when it is visible.
        if (!isHidden()) {
            clearTabTips();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            clearTabTips();
        }
    }

    private void clearTabTips() {
        Activity activity = getActivity();
        // A host that does not implement the listener is left untouched.
        if (activity instanceof HomeTabTipsListener) {
            ((HomeTabTipsListener) activity).hideHomeTabTips();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_apply:
                // Only moves the pager; onPageSelected does the highlighting and logging.
                mViewPager.setCurrentItem(PAGE_APPLY, true);
                break;
            case R.id.tv_tab_naben:
                mViewPager.setCurrentItem(PAGE_NABEN, true);
                break;
            default:
                break;
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            // For position 1, tab 0 gets the default colour and is unselected, and tab 1 gets the
            // selected colour and is selected.
            mTabs[i].setTextColor(i == position ? mColorSelected : mColorDefault);
            mTabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        // Any position other than PAGE_APPLY is logged as the licence page.
        writeToStatistical(position == PAGE_APPLY ? "Learning_tab_baoming" : "Learning_tab_naben", false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
