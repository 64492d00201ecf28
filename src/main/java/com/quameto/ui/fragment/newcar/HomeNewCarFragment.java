/*
 * Container page that pages through four child fragments in a ViewPager: brand types, car finder,
 * hot sales and a used-car web page, created in that order in onCreate. Four tab views switch
 * pages on click, and a NewCarPageChangeListener follows page changes. canGoBack and hideDrawer
 * let the host pass a back press to the visible page: each asks the current page to go back or
 * close its drawer, and returns true only when it did.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeNewCarFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager mViewPager;
    private Context mContext;
    /**
     * Resolved once in onCreate, before any view exists.
     */
    int mColorLight;
    int mColorDefault;
    TextView tab_chexing;
    TextView tab_rexiao;
    TextView tab_ershouche;
    TextView tab_zhaoche;

    private View mRootView;
    /**
     * Filled once in onCreate with one instance of each page type.
     */
    List<Fragment> mFragments;
    private OnPageChangeListener mPageChangeListener = new NewCarPageChangeListener(this);

    private void initView() {
        mViewPager = (ViewPager) mRootView.findViewById(R.id.pager);
        View view = mRootView.findViewById(R.id.tab_chexing);
        view.setOnClickListener(this);
        // getChildFragmentManager makes the pages owned by this fragment rather than by the
        // activity.
        mViewPager.setAdapter(new NewCarPagerAdapter(this, getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(mPageChangeListener);

        tab_chexing = (TextView) mRootView.findViewById(R.id.tab_chexing);
        tab_rexiao = (TextView) mRootView.findViewById(R.id.tab_rexiao);
        tab_zhaoche = (TextView) mRootView.findViewById(R.id.tab_zhaoche);
        tab_ershouche = (TextView) mRootView.findViewById(R.id.tab_ershouche);
        tab_chexing.setOnClickListener(this);
        tab_rexiao.setOnClickListener(this);
        tab_zhaoche.setOnClickListener(this);
        tab_ershouche.setOnClickListener(this);

    }

    /**
     * Despite its name, it goes back in the used-car page's web view when that page is showing and
     * has history. It returns true only then, and false for any other page or before the pager
     * exists.
     */
    public boolean canGoBack() {
        ViewPager viewPager = mViewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof NewCarPagerAdapter) {
                NewCarPagerAdapter fragmentPagerAdapter = (NewCarPagerAdapter) adapter;
                if (fragmentPagerAdapter != null) {
                    int index = viewPager.getCurrentItem();
                    // The current index is checked against the adapter count before getItem is
                    // called.
                    if (index >= 0 && index < fragmentPagerAdapter.getCount()) {
                        Fragment fragment = fragmentPagerAdapter.getItem(index);
                        if (null != fragment) {
                            if (fragment instanceof SecondCarFragment) {
                                SecondCarFragment secondCarFragment = (SecondCarFragment) fragment;
                                return secondCarFragment.canGoBack();
                            }
                        }
                    }
                }

            }
        }
        return false;
    }

    /**
     * Same lookup as canGoBack, but for the brand page: it closes that page's right drawer if open
     * and returns true only in that case.
     */
    public boolean hideDrawer() {
        ViewPager viewPager = mViewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter instanceof NewCarPagerAdapter) {
                NewCarPagerAdapter fragmentPagerAdapter = (NewCarPagerAdapter) adapter;
                if (fragmentPagerAdapter != null) {
                    int index = viewPager.getCurrentItem();
                    if (index >= 0 && index < fragmentPagerAdapter.getCount()) {
                        Fragment fragment = fragmentPagerAdapter.getItem(index);
                        if (null != fragment) {
                            if (fragment instanceof CarTypeFragment) {
                                CarTypeFragment carTypeFragment = (CarTypeFragment) fragment;
                                return carTypeFragment.isDrawerOpen();
                            }
                        }
                    }
                }

            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tab-to-page mapping follows the order of mFragments: chexing 0, zhaoche 1, rexiao 2,
        // ershouche 3. The rexiao and ershouche cases are therefore listed out of page order.
        switch (v.getId()) {
            case R.id.tab_chexing:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_zhaoche:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tab_ershouche:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.tab_rexiao:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        writeToStatistical("Newcar_detialPV", false);
        mContext = getActivity();
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new CarTypeFragment());
        mFragments.add(new FindCarFragment());
        mFragments.add(new HotSaleFragment());
        mFragments.add(new SecondCarFragment());
        mColorLight = mContext.getResources().getColor(R.color.textview_light_blue);
        mColorDefault = mContext.getResources().getColor(R.color.default_gray);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built once and reused. On reuse it is detached from its previous parent when
        // it has one, since a View cannot be added to a second parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_newcar, null);
            initView();
        } else {
            if (mRootView.getParent() != null) {
                ViewGroup rootView = (ViewGroup) (mRootView.getParent());
                rootView.removeView(mRootView);
            }
        }
        return mRootView;
    }

}
