/*
 * Shows one car model: a list with a spec header, then a header of dealer tabs (all, 4S, other),
 * then the dealers of the selected tab. onReceiveData fills the header, then splits the dealers by
 * franchiser type into three lists. A tab click copies one of these lists into mCurrentfranchiser,
 * which the adapter shows. A floating copy of the tabs (rg_float) is shown in onScroll once the
 * in-list tabs reach the bottom of the title bar. The two tab groups mirror each other's checked
 * button.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.newcar.ChexiDetailList.CarInfo;
import com.quameto.bean.newcar.ChexingDetailList;
import com.quameto.bean.newcar.ChexingDetailList.CarInfoEntity;
import com.quameto.bean.newcar.ChexingDetailList.FranchiserEntity;
import com.quameto.bean.newcar.HotCarType;
import com.quameto.bean.newcar.HotCarType.ClistEntity;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.model.category.CarBrandItem;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.newcar.ChexingDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型详情页面
 * 
 * 
 */
public class ChexingDetailActivity extends BaseNetWorkActivity<ChexingDetailList, BaseRequest> implements
		OnScrollListener {

	// NETWORK
	private ParamUrlRequest mNetParams;

	// UI
	private ListView mListView;
	private View mHeaderView, mSecondHeader;
	/**
	 * Floating tab group with the same rb_* ids as the in-list tabs, so one id can find the button
	 * in either group.
	 */
	private RadioGroup mFloatView;

	// ITEMS
	CarBrandItem mEntity;
	CarInfo mCarInfo;
	/**
	 * Dealer lists: every dealer, type 1 (4S), and every other type. mCurrentfranchiser is the
	 * list the adapter shows, so its contents are replaced and its reference is never changed.
	 */
	List<FranchiserEntity> mAllfranchiser;
	List<FranchiserEntity> m4Sfranchiser;
	List<FranchiserEntity> mZHfranchiser;
	List<FranchiserEntity> mCurrentfranchiser;
	private ChexingDetailAdapter mAdapter;

	// LISTENER
	private FranchiserTabClickListener groupClickListener;

	// OTHER
	private String TAG = "ChexingDetailActivity";
	/**
	 * Extra key for the series CarInfo; it is read here and passed on to XunShiJiaActivity.
	 */
	public static final String INTENT_CARINFO = "INTENT_CARINFO";
	private Intent mIntent;

	@Override
	protected int getContentResId() {
		return R.layout.activity_public_listview;
	}


	@Override
	protected String getSubTitle() {
		return null;
	}


	@Override
	protected NetWorkModel<ChexingDetailList, BaseRequest> getNetWorkModel() {
		return new ChexingDetailModel(this, this);
	}

	@Override
	protected void initViews() {
		mIntent = getIntent();
		mCurrentfranchiser = new ArrayList<ChexingDetailList.FranchiserEntity>();
		m4Sfranchiser = new ArrayList<ChexingDetailList.FranchiserEntity>();
		mZHfranchiser = new ArrayList<ChexingDetailList.FranchiserEntity>();
		mFloatView = (RadioGroup) findViewById(R.id.rg_float);
		mFloatView.setVisibility(View.GONE);
		// The CarInfo extra supplies the image count checked in onReceiveData, so it must be
		// present.
		mCarInfo = (CarInfo) mIntent.getSerializableExtra(INTENT_CARINFO);
		mEntity = (CarBrandItem) mIntent.getSerializableExtra("INTENT_ENTITY");
		mHeaderView = View.inflate(this, R.layout.layout_chexiheader, null);
		// The adapter is built on mCurrentfranchiser, which stays empty until the first result.
		mAdapter = new ChexingDetailAdapter(this, mCurrentfranchiser, mHeaderView);
		mListView = (ListView) findViewById(R.id.listView);
		mSecondHeader = View.inflate(mContext, R.layout.layout_radiogroup, null);
		mListView.addHeaderView(mHeaderView);
		// Header order matters: the spec header is position 0 and the tab header is position 1,
		// which handGroup2 scrolls to.
		mListView.addHeaderView(mSecondHeader);
		mListView.setAdapter(mAdapter);
		initRadioGroup();
		((TextView) mHeaderView.findViewById(R.id.tv_name)).setText(mEntity.getName());
		mListView.setOnScrollListener(this);
		mNetParams = new ChexingDetailRequest(this);
		setTitle(mEntity.getName());
		// For example, an id of "88" gives the tail URL "product/88/overview".
		mNetParams.setTailUrl("product/" + mEntity.getId() + "/overview");
		setParamsAndUpdateData(mNetParams);
	}

	/**
	 * The in-list tabs report to this activity's onClick, and the floating tabs report to a
	 * FranchiserTabClickListener.
	 */
	private void initRadioGroup() {
		groupClickListener = new FranchiserTabClickListener(this);
		((RadioButton) mListView.findViewById(R.id.rb_all)).setOnClickListener(this);
		((RadioButton) mListView.findViewById(R.id.rb_4s)).setOnClickListener(this);
		((RadioButton) mListView.findViewById(R.id.rb_zh)).setOnClickListener(this);
		((RadioButton) mFloatView.findViewById(R.id.rb_all)).setOnClickListener(groupClickListener);
		((RadioButton) mFloatView.findViewById(R.id.rb_4s)).setOnClickListener(groupClickListener);
		((RadioButton) mFloatView.findViewById(R.id.rb_zh)).setOnClickListener(groupClickListener);
	}

	/**
	 * super.onClick runs the base class handling first; then an rb_* id swaps the dealer list
	 * shown.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rb_all:
			// Each case clears and refills the shared list instead of assigning a new one, so the
			// adapter keeps its reference.
			mCurrentfranchiser.clear();
			mCurrentfranchiser.addAll(mAllfranchiser);
			handGroup1((CompoundButton) v);
			break;
		case R.id.rb_4s:
			mCurrentfranchiser.clear();
			mCurrentfranchiser.addAll(m4Sfranchiser);
			handGroup1((CompoundButton) v);
			break;
		case R.id.rb_zh:
			mCurrentfranchiser.clear();
			mCurrentfranchiser.addAll(mZHfranchiser);
			handGroup1((CompoundButton) v);
			break;
		}
	}

	/**
	 * Checks the floating button with the same id, so both groups show the same tab.
	 */
	private void handGroup1(CompoundButton v) {
		((RadioButton) mFloatView.findViewById(v.getId())).setChecked(true);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Checks the matching in-list button instead, then scrolls back to the tab header.
	 */
	final void handGroup2(CompoundButton v) {
		mAdapter.notifyDataSetChanged();
		((RadioButton) mListView.findViewById(v.getId())).setChecked(true);
		// With two headers, the count minus one is 1, the tab header's position.
		mListView.setSelection(mListView.getHeaderViewsCount() - 1);
	}



	@Override
	public void onReceiveData(ChexingDetailList result) {
		CarInfoEntity carInfo = result.getCarInfo();
		HotCarType.ClistEntity hotEntity = new ClistEntity();
		((TextView) mHeaderView.findViewById(R.id.tv_level)).setText("级别：" + carInfo.getLevel());
		((TextView) mHeaderView.findViewById(R.id.tv_chuliang)).setText("排量：" + carInfo.getDisplacement());
		((TextView) mHeaderView.findViewById(R.id.tv_gearBox)).setText("变速箱：" + carInfo.getGearbox());
		((SimpleDraweeView) mHeaderView.findViewById(R.id.iv_logo)).setImageURI(Uri.parse(carInfo.getIcon()));
		hotEntity.setName(carInfo.getCarTypeName());
		hotEntity.setIcon(carInfo.getIcon());
		// The cid comes from the launch entity's id, not from the response.
		hotEntity.setCid(mEntity.getId());
		hotEntity.setBrandName(mEntity.getBrandName());
		final Intent intent = new Intent(mContext, XunShiJiaActivity.class);
		intent.putExtra("INTENT_ENTITY", hotEntity);
		// Marker 2 tells XunShiJiaActivity that the launch came from the model page; the series
		// page passes 1.
		intent.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 2);
		intent.putExtra(INTENT_CARINFO, mCarInfo);
		mHeaderView.findViewById(R.id.scrollView).setOnClickListener(new XunShiJiaClickListener(this, intent));
		mHeaderView.findViewById(R.id.topView).setOnClickListener(new XunShiJiaClickListener2(this, intent));
		// Uses the image count from the CarInfo extra, not from this response.
		if (mCarInfo.getImageCount().equals("0")) {
			mHeaderView.findViewById(R.id.tv_carcount).setVisibility(View.GONE);
		} else {
			((TextView) mHeaderView.findViewById(R.id.tv_carcount)).setText(mCarInfo.getImageCount() + "张图片");
			mHeaderView.findViewById(R.id.iv_logo).setOnClickListener(new ChexingCarPicOpener(this, hotEntity));
		}
		mAllfranchiser = result.getFranchiser();
		mCarInfo.setIcon(carInfo.getIcon());
		// The "all" tab's contents are shown first, without any tab click.
		mCurrentfranchiser.addAll(mAllfranchiser);
		mAdapter.notifyDataSetChanged();
		for (FranchiserEntity e : result.getFranchiser()) {
			// A franchiser type of 1 goes to the 4S list; any other value goes to the other list.
			if (e.getFranchiserType() == 1) {
				m4Sfranchiser.add(e);
			} else {
				mZHfranchiser.add(e);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int scrollY = view.getScrollY();
		final int[] location = new int[2];
		final int[] location2 = new int[2];
		// Compares the tab header's top on screen with the title bar's bottom; for example, a bar
		// from y=50 with height 48 gives bottom 98, and a header top of 90 shows the floating
		// tabs.
		mSecondHeader.getLocationOnScreen(location);
		findViewById(R.id.title_public).getLocationOnScreen(location2);
		int bottom = location2[1] + findViewById(R.id.title_public).getHeight();
		if (location[1] <= bottom) {
			mFloatView.setVisibility(View.VISIBLE);
		} else if (location[1] > bottom) {
			mFloatView.setVisibility(View.GONE);
		}
	}

	/**
	 * Scroll-state changes need no handling; the floating tabs depend only on position.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
