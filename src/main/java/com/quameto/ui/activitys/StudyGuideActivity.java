/*
 * Study guide screen with a banner, three fixed buttons and three grid lists. afterOnCreate parses
 * a raw resource into a StudyGuideList and checks that the number of groups equals the number of
 * containers. It then maps each container id to a type key and binds each group to the container
 * whose key equals the group's name. Buttons route to another screen or to H5 actions, and grid
 * item taps route the item's own configured action.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.StudyGuideItem;
import com.quameto.bean.StudyGuideList;
import com.quameto.bean.banner.BannerData;
import com.quameto.business.ActionBuilder;
import com.quameto.ui.activitys.examgroup.photo.SpacesItemDecoration;
import com.quameto.ui.adatpers.ItemClickListener;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.adatpers.StudyGuideAdapter;
import com.quameto.ui.views.ScollBanner;
import com.quameto.ui.views.wheel.FullyGridLayoutManager;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtils;
import com.quameto.common.data.impl.BannerDataManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * xueche activity
 * 
 */
public class StudyGuideActivity extends BaseActivity implements ItemClickListener {

	private CommentBannerListener mBannerListener;

	/**
	 * With a count mismatch nothing is bound, and all three lists stay empty.
	 */
	private boolean isMappingDataAndContainer(int[] type, StudyGuideList studyGuideList) {
		return studyGuideList.guideItems.size() == type.length ? true : false;
	}

	/**
	 * Each container gets a two-column grid layout and a spacing decoration, and is stored under
	 * its type key; bindAdapter later reads that map.
	 */
	private void configratrueContainer(int[] type, Map<String, RecyclerView> itemType2Container) {

		for (int i = 0; i < type.length; i++) {
			RecyclerView recyclerView = (RecyclerView) findViewById(type[i]);
			recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
			recyclerView.setHasFixedSize(true);
			recyclerView.addItemDecoration(new SpacesItemDecoration(1));
			recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 2));
			itemType2Container.put(getItemType(type[i]), recyclerView);
		}
	}

	/**
	 * Translates a container id into the group name used in the data, for example
	 * guide_qiangu_container to "study_skill". Any other id gives "unknow".
	 */
	private String getItemType(int type) {
		switch (type) {
		case R.id.guide_home_container:
			return "new_student_land";
		case R.id.guide_qiangu_container:
			return "study_skill";
		case R.id.guide_soso_container:
			return "zgz_skill";
		default:
			return "unknow";
		}
	}

	/**
	 * 绑定数据到对应的该显示的RecyclerView
	 * 
	 * @param studyGuideList
	 * @param itemType2Container
	 */
	private void bindAdapter(final StudyGuideList studyGuideList, Map<String, RecyclerView> itemType2Container) {
		for (int i = 0; i < studyGuideList.guideItems.size(); i++) {
			// Lookup is by group name, so the group order in the data does not matter; a group
			// whose name is not in the map gets null and is skipped.
			RecyclerView recyclerView = itemType2Container.get(studyGuideList.guideItems.get(i).name);

			if (recyclerView != null) {
				final StudyGuideAdapter adapter = new StudyGuideAdapter(this, studyGuideList.guideItems.get(i).datas);
				adapter.setOnItemClickListener(this);

				recyclerView.setAdapter(adapter);
			}

		}
	}

	/**
	 * 初始化Banner的数据
	 */
	private void initBannerData() {
		// The banner is made visible here only when the list has at least one entry; otherwise it
		// keeps the visibility set in the layout.
		final ScollBanner scollBanner = (ScollBanner) findViewById(R.id.scollBanner);
		final List<BannerData> bannerDataList = BannerDataManager.getInstance(this).getBanners(1);
		ScollBannerAdapter adapter = new ScollBannerAdapter(this, bannerDataList);
		// The adapter holds its listeners weakly, so this screen keeps the listener alive.
		mBannerListener = new CommentBannerListener(this);
		adapter.addBannerClickListener(mBannerListener);
		scollBanner.setAdapter(adapter);
		if (bannerDataList != null && !bannerDataList.isEmpty()) {
			scollBanner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void afterOnCreate() {
		findViewById(R.id.skill_new).setOnClickListener(this);
		findViewById(R.id.skill_list).setOnClickListener(this);
		findViewById(R.id.skill_img).setOnClickListener(this);
		// 对应的容器
		final int[] type = new int[] { R.id.guide_home_container, R.id.guide_qiangu_container, R.id.guide_soso_container };
		initBannerData();
		final StudyGuideList studyGuideList = FileUtils.parseStream(mContext, mContext.getResources().openRawResource(R.raw.study_guide_common),
				StudyGuideList.class);
		if (isMappingDataAndContainer(type, studyGuideList)) {
			// Sized to the number of containers, with the default load factor.
			final Map<String, RecyclerView> itemType2Container = new HashMap<String, RecyclerView>(type.length, 0.75f);
			configratrueContainer(type, itemType2Container);
			bindAdapter(studyGuideList, itemType2Container);
		}

	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_study_guid;
	}

	@Override
	protected String getSubTitle() {
		return getString(R.string.sutdy);
	}

	/**
	 * super.onClick runs first. skill_list opens PicIconActivity, and the other two buttons route
	 * H5 actions built from fixed keys.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.skill_list:
			intent = new Intent(StudyGuideActivity.this, PicIconActivity.class);
			startActivity(intent);
			break;
		case R.id.skill_new:
			ActionRouter.route(this, ActionBuilder.buildAltH5Action("法规"));

			break;
		case R.id.skill_img:
			ActionRouter.route(this, ActionBuilder.buildH5Action("须知"));
			break;

		default:
			break;
		}
	}

	/**
	 * item被点击时执行其配置的action
	 */
	@Override
	public void onItemClick(final int position, final StudyGuideItem item) {
		// A null item is ignored.
		if (item != null) {
			ActionRouter.route(this, item.action);
		}
	}
}
