/*
 * School list screen built on BaseListFragment. It logs a statistics event for each sort or
 * city-filter tap before passing the click on to the base class, and posts received data to the
 * inherited handler as message 100. It also supplies the detail type "jx", a school download model
 * from SchoolModelFactory and arguments with list_type 0.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.quameto.R;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SchoolDownloadModel;
import com.quameto.common.data.impl.SchoolModelFactory;
import com.quameto.common.data.request.ExtraStrings;

@SuppressLint("ValidFragment")
public class ListSchoolFragment extends BaseListFragment<SchoolItemList> {

	private SchoolDownloadModel mSchoolDownloadModel;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_schoolfilter_rqpx:// 热门排序
			writeToStatistical("School_jiaxiaoshaixuan_renqi", false);
			break;
		case R.id.tv_schoolfilter_jgpx:// 价格排序
			writeToStatistical("School_jiaxiaoshaixuan_jiage", false);
			break;
		case R.id.tv_schoolfilter_koubeipx:// 口碑排序
			writeToStatistical("School_jiaxiaoshaixuan_koubei", false);
			break;
		case R.id.tv_schoolfilter_city:// 城市筛选
			writeToStatistical("School_jiaxiaoshaixuan_chengshi", false);
			break;
		default:
			break;
		}
		// The base class still handles every click, including the default case; this method only
		// adds logging.
		super.onClick(v);
	}

	@Override
	public void onReceiveData(SchoolItemList mKeMuVo) {
		super.onReceiveData(mKeMuVo);
		Message msg = Message.obtain();
		// The data travels as msg.obj with what 100, which the handler can tell apart from the
		// coach list (101) and the peilian list (102).
		msg.what = 100;
		msg.obj = mKeMuVo;
		mHandler.sendMessage(msg);
	}

	@Override
	protected String getDetailType() {
		return "jx";
	}

	@Override
	protected NetWorkModel<SchoolItemList, ExtraStrings> getNetWorkModel(Context context) {
		// The context parameter is not used: the model is built from getActivity() and also kept
		// in the field.
		mSchoolDownloadModel = SchoolModelFactory.create(getActivity());
		return mSchoolDownloadModel;
	}

	@Override
	protected Bundle initBundleArguments() {
		// Unlike the coach and peilian lists, this writes list_type into the fragment's own
		// arguments bundle, which must exist, rather than into a new one, so any other arguments
		// travel along.
		Bundle bundle = getArguments();
		bundle.putInt("list_type", 0);
		return bundle;
	}
}
