/*
 * Peilian list screen built on BaseListFragment. It logs a statistics event for each sort or
 * city-filter tap before passing the click on to the base class, and posts received data to the
 * inherited handler as message 102. It also supplies the detail type "pl", a peilian download
 * model and arguments with list_type 2.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.quameto.R;
import com.quameto.bean.school.PeilianItemList;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.network.PeilianDownloadModel;
import com.quameto.util.network.factory.PeilianModels;
import com.quameto.common.data.request.ExtraStrings;

@SuppressLint("ValidFragment")
public class ListPeilianFragment extends BaseListFragment<PeilianItemList> {

	private PeilianDownloadModel mPeilianDownloadModel;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_schoolfilter_rqpx:// 热门排序
			writeToStatistical("School_peilianshaixuan_renqi", false);
			break;
		case R.id.tv_schoolfilter_jgpx:// 价格排序
			writeToStatistical("School_peilianshaixuan_jiage", false);

			break;
		case R.id.tv_schoolfilter_koubeipx:// 口碑排序
			writeToStatistical("School_peilianshaixuan_koubei", false);

			break;
		case R.id.tv_schoolfilter_city:// 城市筛选
			writeToStatistical("School_peilianshaixuan_chengshi", false);

			break;
		default:
			break;
		}
		// The base class still handles every click, including the default case; this method only
		// adds logging.
		super.onClick(v);
	}

	@Override
	public void onReceiveData(PeilianItemList mVo) {
		super.onReceiveData(mVo);
		// The data travels as msg.obj with what 102, which the handler can tell apart from the
		// school list (100) and the coach list (101).
		Message msg = Message.obtain();
		msg.what = 102;
		msg.obj = mVo;
		mHandler.sendMessage(msg);
	}

	@Override
	protected String getDetailType() {
		return "pl";
	}

	@Override
	protected NetWorkModel<PeilianItemList, ExtraStrings> getNetWorkModel(Context context) {
		// The context parameter is not used: the model is built from getActivity() and also kept
		// in the field.
		mPeilianDownloadModel = PeilianModels.create(getActivity());
		return mPeilianDownloadModel;
	}

	@Override
	protected Bundle initBundleArguments() {
		Bundle bundle = new Bundle();
		// A new bundle is returned each call, holding only list_type 2.
		bundle.putInt("list_type", 2);
		return bundle;
	}
}
