/*
 * Coach list screen built on BaseListFragment. It logs a statistics event for each sort or
 * city-filter tap before passing the click on to the base class, and posts received data to the
 * inherited handler as message 101. It also supplies the detail type "jl", a coach download model
 * and arguments with list_type 1.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.quameto.R;
import com.quameto.bean.school.CoachItemList;
import com.quameto.util.network.CoachDownloadModel;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.network.factory.CoachModels;
import com.quameto.common.data.request.ExtraStrings;

@SuppressLint("ValidFragment")
public class ListCoachFragment extends BaseListFragment<CoachItemList> {

	private CoachDownloadModel mCoachDownloadModel;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_schoolfilter_rqpx:// 热门排序
			writeToStatistical("School_jiaolianshaixuan_renqi", false);
			break;
		case R.id.tv_schoolfilter_jgpx:// 价格排序
			writeToStatistical("School_jiaolianshaixuan_jiage", false);

			break;
		case R.id.tv_schoolfilter_koubeipx:// 口碑排序
			writeToStatistical("School_jiaolianshaixuan_koubei", false);

			break;
		case R.id.tv_schoolfilter_city:// 城市筛选
			writeToStatistical("School_jiaolianshaixuan_chengshi", false);

			break;
		default:
			break;
		}
		// The base class still handles every click, including the default case; this method only
		// adds logging.
		super.onClick(v);
	}

	@Override
	public void onReceiveData(CoachItemList mVo) {
		super.onReceiveData(mVo);
		// The data travels as msg.obj with what 101, which the handler can tell apart from the
		// school list (100) and the peilian list (102).
		Message msg = Message.obtain();
		msg.what = 101;
		msg.obj = mVo;
		mHandler.sendMessage(msg);
	}

	@Override
	protected String getDetailType() {
		return "jl";
	}

	@Override
	protected NetWorkModel<CoachItemList, ExtraStrings> getNetWorkModel(Context context) {
		// The context parameter is not used: the model is built from getActivity() and also kept
		// in the field.
		mCoachDownloadModel = CoachModels.create(getActivity());
		return mCoachDownloadModel;
	}

	@Override
	protected Bundle initBundleArguments() {
		Bundle bundle = new Bundle();
		// A new bundle is returned each call, holding only list_type 1.
		bundle.putInt("list_type", 1);
		return bundle;
	}
}
