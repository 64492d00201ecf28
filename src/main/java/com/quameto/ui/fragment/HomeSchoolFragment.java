/*
 * Hosts ListSchoolFragment, ListCoachFragment and ListPeilianFragment as three tabbed pages in a
 * pager that is built once and reused when the view is created again. The "filterparams" argument
 * picks the opening tab, the tab labels switch pages, back finishes the activity, and onDestroy
 * clears the saved filter city.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.dao.database.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class HomeSchoolFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The root view is kept across view re-creation, so the pager and its pages are built only
	 * once.
	 */
	private View mSchoolView;
	private Context mContext;
	private ViewPager mViewPager;
	private FragmentManager mSchoolFragmentManager;
	TextView mTvSchool, mTvCoach, mTvPeilian;
	int mColorDefault, mColorLight;
	List<Fragment> mViewContainer;
	private SchoolPagerAdapter mPagerAdapter;

	private ViewPager.OnPageChangeListener mPageChangeListener = new SchoolPageChangeListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call builds everything. Later calls detach the cached view from its old parent
		// and return it.
		if (mSchoolView == null) {
			mContext = getActivity();
			// Uses the child fragment manager, so the tab pages belong to this fragment rather
			// than to the activity.
			mSchoolFragmentManager = getChildFragmentManager();
			mSchoolView = inflater.inflate(R.layout.home_school_layout, null);
			mViewPager = (ViewPager) mSchoolView.findViewById(R.id.pagers_school);
			initView();
			// 定义两种不同的字体颜色
			mColorLight = mContext.getResources().getColor(R.color.light_red);
			mColorDefault = mContext.getResources().getColor(R.color.text_black);
			mPagerAdapter = new SchoolPagerAdapter(this, mSchoolFragmentManager);
			mViewPager.setAdapter(mPagerAdapter);
			mViewPager.setOnPageChangeListener(mPageChangeListener);
			mSchoolView.findViewById(R.id.back).setOnClickListener(this);
			// getArguments() must be set, since it is used without a null check. A missing or
			// unknown filterparams value opens tab 0.
			String filter = getArguments().getString("filterparams", "");
			switch (filter) {
				case "page_coach":
					mViewPager.setCurrentItem(1);
					break;
				case "page_peilian":
					mViewPager.setCurrentItem(2);
					break;
				default:
					mViewPager.setCurrentItem(0);
					break;
			}

		} else {
			ViewGroup parent = (ViewGroup) mSchoolView.getParent();
			parent.removeView(mSchoolView);
		}

		return mSchoolView;
	}

	/**
	 * Runs before super.onDestroy and uses mContext, which is set only in onCreateView.
	 */
	@Override
	public void onDestroy() {
		// 清空筛选用的城市信息
		UserPrefs.setFilterCityId(mContext, "");
		UserPrefs.setFilterCityName(mContext, "");
		UserPrefs.setFilterCityProid(mContext, "");
		super.onDestroy();
	}

	private void initView() {
		mTvSchool = (TextView) mSchoolView.findViewById(R.id.textView_tab_school);
		mTvCoach = (TextView) mSchoolView.findViewById(R.id.textView_tab_coach);
		mTvPeilian = (TextView) mSchoolView.findViewById(R.id.textView_tab_peilian);

		mTvSchool.setOnClickListener(this);
		mTvCoach.setOnClickListener(this);
		mTvPeilian.setOnClickListener(this);

		// The add order defines the tab indices: 0 is ListSchoolFragment, 1 is ListCoachFragment
		// and 2 is ListPeilianFragment, matching both onClick and the filterparams switch.
		mViewContainer = new ArrayList<>();
		mViewContainer.clear();

		// 驾校，教练，陪练
		ListSchoolFragment mListFragment = new ListSchoolFragment();
		// Only ListSchoolFragment receives this fragment's arguments, including filterparams.
		mListFragment.setArguments(getArguments());
		mViewContainer.add(mListFragment);
		mViewContainer.add(new ListCoachFragment());
		mViewContainer.add(new ListPeilianFragment());
	}

	@Override
	public void onClick(View v) {
		// The tab labels map to pages 0 to 2, and back finishes the whole host activity.
		switch (v.getId()) {
			case R.id.textView_tab_school:
				mViewPager.setCurrentItem(0);
				break;
			case R.id.textView_tab_coach:
				mViewPager.setCurrentItem(1);
				break;
			case R.id.textView_tab_peilian:
				mViewPager.setCurrentItem(2);
				break;
			case R.id.back:
				getActivity().finish();
				break;
			default:
				break;
		}
	}
}
