/*
 * Hosts a two-page insurance screen: a ViewPager holding a TouBaoFragment and a
 * PolicyInquiryFragment, with one KemuIndicator tab per page. The starting page comes from the
 * "extparam" string extra of the launching or re-delivered Intent. Page selection, tab clicks and
 * new intents all end in updateIndicator, which leaves only the current page's tab selected and
 * hides the keyboard. InsurancePagerAdapter reads its pages straight from mFragmentContainer, so
 * that list has to be filled before the adapter is attached.
 */
package com.quameto.ui.activitys.insurance;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quameto.BaseActivity;
import com.quameto.ui.fragment.insurance.PolicyInquiryFragment;
import com.quameto.ui.fragment.insurance.TouBaoFragment;
import com.quameto.ui.views.ExamViewPager;
import com.quameto.ui.views.KemuIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarInsuranceActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener, View.OnClickListener
{

    public CarInsuranceActivity()
    {
        mDefaultPosition = 0;
        mIndicators = new ArrayList<KemuIndicator>();
        mFragmentContainer = new ArrayList<Fragment>();
    }

    /**
     * Maps the "extparam" extra to a page index: "baoxian_index" gives 0, "baoxian_query" gives 1,
     * and anything else falls back to 0, including a missing, empty or non-String value.
     */
    private int getItemIndex(Intent intent)
    {
        if (intent != null && intent.getExtras() != null)
        {
            Serializable serializable = intent.getExtras().getSerializable("extparam");
            if (serializable instanceof String)
            {
                String s = (String)serializable;
                if (!TextUtils.isEmpty(s))
                {
                    if ("baoxian_index".equals(s))
                        return 0;
                    if ("baoxian_query".equals(s))
                        return 1;
                }
            }
        }
        return 0;
    }

    private void hideSoftKeyBoard()
    {
        // peekDecorView returns null while the window has no decor view yet, and in that case
        // there is no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)getSystemService("input_method");
            inputmethodmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Clears every tab, then selects the one at index i. The index must be valid for the list,
     * which afterOnCreate fills with two tabs matching the two pages.
     */
    private void updateIndicator(List<KemuIndicator> list, int i)
    {
        for (KemuIndicator indicator : list)
            indicator.setSelect(false);
        hideSoftKeyBoard();
        list.get(i).setSelect(true);
    }

    protected void afterOnCreate()
    {
        mDefaultPosition = getDefaultPosition();
        mContext = this;
        mFragment1 = new TouBaoFragment();
        mFragment2 = new PolicyInquiryFragment();
        // The list is rebuilt before the adapter is created because getCount and getItem read it
        // directly, and clear() keeps it at exactly two pages.
        mFragmentContainer.clear();
        mFragmentContainer.add(mFragment1);
        mFragmentContainer.add(mFragment2);
        mViewPager = (ExamViewPager)findViewById(2131428296);
        mPagerAdapter = new InsurancePagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(mDefaultPosition);
        mIndicatorParent = findViewById(2131427855);
        // Tab order must match page order, because onClick sends the first indicator to page 0 and
        // the second to page 1.
        mIndicators.add((KemuIndicator)findViewById(2131428204));
        mIndicators.add((KemuIndicator)findViewById(2131428208));
        for (View view : mIndicators)
            view.setOnClickListener(this);

        // The tabs are synced from the pager's actual position rather than from mDefaultPosition.
        int i = mViewPager.getCurrentItem();
        updateIndicator(mIndicators, i);
        getIvBtnBack().setOnClickListener(this);
    }

    protected int getContentResId()
    {
        return 2130903306;
    }

    /**
     * Returns 0 when there is no intent or no extras, and otherwise delegates to getItemIndex.
     */
    protected int getDefaultPosition()
    {
        int i = 0;
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            Intent intent = getIntent();
            i = getItemIndex(intent);
        }
        return i;
    }

    protected String getSubTitle()
    {
        return "\u5B66\u8F66\u4FDD\u9669";
    }

    /**
     * Every branch falls through to an indicator refresh from the pager's current item, so clicks
     * on other views also resync the tabs.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case 2131428204:
            mViewPager.setCurrentItem(0, true);
            hideSoftKeyBoard();
            break;

        case 2131428208:
            mViewPager.setCurrentItem(1, true);
            hideSoftKeyBoard();
            break;

        case 2131428319:
            hideSoftKeyBoard();
            onBackPressed();
            break;

        default:
            break;
        }
        int i = mViewPager.getCurrentItem();
        updateIndicator(mIndicators, i);
    }

    /**
     * Re-selects the page when a new intent arrives. The null check on mViewPager covers a call
     * that arrives before afterOnCreate has found the pager.
     */
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null)
        {
            int i = getItemIndex(intent);
            mDefaultPosition = i;
            if (mViewPager != null && mIndicators != null)
            {
                mViewPager.setCurrentItem(mDefaultPosition);
                int j = mViewPager.getCurrentItem();
                updateIndicator(mIndicators, j);
            }
        }
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    /**
     * Reads the pager's current item instead of the argument. The size check matters because
     * setCurrentItem in afterOnCreate can trigger this before any tab has been added.
     */
    public void onPageSelected(int i)
    {
        int j = mViewPager.getCurrentItem();
        if (mIndicators != null && mIndicators.size() != 0)
            updateIndicator(mIndicators, j);
    }

    /**
     * Page indices 0 and 1, in the order in which afterOnCreate adds the fragments and indicators.
     */
    public static final int INDICATOR_POSITION_1 = 0;
    public static final int INDICATOR_POSITION_2 = 1;
    private static final String TAG = "CarInsuranceActivity";
    private Context mContext;
    private Fragment mFragment1;
    private Fragment mFragment2;
    /**
     * Package-visible because InsurancePagerAdapter reads it for its page count and items.
     */
    List<Fragment> mFragmentContainer;
    private View mIndicatorParent;
    private List<KemuIndicator> mIndicators;
    private FragmentStatePagerAdapter mPagerAdapter;
    private ExamViewPager mViewPager;
    private int mDefaultPosition;
}
