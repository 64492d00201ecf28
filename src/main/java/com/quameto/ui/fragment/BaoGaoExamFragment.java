/*
 * Draws a five-slot exam progress strip and launches the next exam. initChildView reads completed
 * scores from mBaoGuoRenList. Each score marks one finished slot, the following slot becomes the
 * only clickable current exam, and the slots after it are greyed. When all five are done, it
 * reports completion to the server instead. onClick sends any slot to ReadyToTestActivity, but
 * only the current slot carries the listener.
 */
package com.quameto.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.ui.activitys.exam.ReadyToTestActivity;
import com.quameto.common.data.SimpleNetWorkModel;
import com.wuba.android.lib.commons.ToastUtil;
import com.wuba.android.lib.network.NetUtils;

import java.util.List;

public class BaoGaoExamFragment extends AbsBaoGuoBaseListFragment {

	private static final int CONTENT_COLOR_STATE_PASSED_EXAM = 0;
	private static final int CONTENT_COLOR_STATE_CURRENT_EXAM = 1;
	private static final int CONTENT_COLOR_STATE_WAIT_EXAM = 2;
	private static final int TEXT_COLOR_STATE_PASSED_EXAM = 0;
	private static final int TEXT_COLOR_STATE_CURRENT_EXAM = 1;
	private static final int TEXT_COLOR_STATE_WAIT_EXAM = 2;
	private Button mBTNGoumai;
	String TAG = "BaoGaoExamFragment";
	private boolean mBIsFinishedEXam = false;//标记是否完成考试
	private BaseRequest mSimpleNetParams;
	private SimpleNetWorkModel<BaoGuoRenList, BaseRequest> mSimpleNetWrokModel;

	@Override
	protected void initChildView(View contentView) {
		FrameLayout fl1 = (FrameLayout) contentView.findViewById(R.id.content1);
		FrameLayout fl2 = (FrameLayout) contentView.findViewById(R.id.content2);
		FrameLayout fl3 = (FrameLayout) contentView.findViewById(R.id.content3);
		FrameLayout fl4 = (FrameLayout) contentView.findViewById(R.id.content4);
		FrameLayout fl5 = (FrameLayout) contentView.findViewById(R.id.content5);
		ImageView start1 = (ImageView) contentView.findViewById(R.id.start1);
		ImageView start2 = (ImageView) contentView.findViewById(R.id.start2);
		ImageView start3 = (ImageView) contentView.findViewById(R.id.start3);
		ImageView start4 = (ImageView) contentView.findViewById(R.id.start4);
		ImageView start5 = (ImageView) contentView.findViewById(R.id.start5);
		TextView txt1 = (TextView) contentView.findViewById(R.id.txt1);
		TextView txt2 = (TextView) contentView.findViewById(R.id.txt2);
		TextView txt3 = (TextView) contentView.findViewById(R.id.txt3);
		TextView txt4 = (TextView) contentView.findViewById(R.id.txt4);
		TextView txt5 = (TextView) contentView.findViewById(R.id.txt5);
		TextView score1 = (TextView) contentView.findViewById(R.id.score1);
		TextView score2 = (TextView) contentView.findViewById(R.id.score2);
		TextView score3 = (TextView) contentView.findViewById(R.id.score3);
		TextView score4 = (TextView) contentView.findViewById(R.id.score4);
		TextView score5 = (TextView) contentView.findViewById(R.id.score5);
		FrameLayout[] fls = new FrameLayout[] { fl1, fl2, fl3, fl4, fl5 };
		ImageView[] presentIvs = new ImageView[] { start1, start2, start3,
				start4, start5 };// 背景星
		TextView[] textViews = new TextView[] { txt1, txt2, txt3, txt4, txt5 };
		TextView[] countViews = new TextView[] { score1, score2, score3,
				score4, score5 };
		// Every slot starts unclickable with its star hidden; only the current slot is re-enabled
		// below.
		for (int j = 0; j < 5; j++) {
			fls[j].setOnClickListener(null);
			presentIvs[j].setVisibility(View.INVISIBLE);
		}
		int pass = CONTENT_COLOR_STATE_PASSED_EXAM;// 已完成考试的背景
		int test = CONTENT_COLOR_STATE_CURRENT_EXAM; // 当前考试的背景
		int shade = CONTENT_COLOR_STATE_WAIT_EXAM;
		int i = 0; // 用于当前状态更改
		List<String> list = mBaoGuoRenList.getScorelist();
		// One score per finished slot, so the list must hold at most five entries. A sixth would
		// index past the arrays.
		for (i = 0; i < list.size(); i++) {
			countViews[i].setTextColor(getResources().getColor(
					R.color.theme_grey));
			textViews[i].setText(list.get(i) + "分");
			textViews[i].setTextColor(getResources().getColor(
					R.color.theme_grey));
			// The background drawables receive level 0, 1 or 2 to switch between the passed,
			// current and waiting looks.
			countViews[i].getBackground().setLevel(pass);
			textViews[i].getBackground().setLevel(pass);

		}
		// Five scores means every slot is finished, so no current slot is marked. This runs each
		// time the view is built with all five.
		if(list.size() == 5){//判断是否完成考试
			mBIsFinishedEXam = true;
			if(!NetUtils.isNetworkAvailable(mContext)){
				ToastUtil.show(mContext, R.string.progressbar_nonetwork);
			}else{
				notifyFinishExamToServer();
			}
			
		}else{//当前考试，没有完成考试。
			// 当前考试
			countViews[i].setTextColor(Color.WHITE);
			textViews[i].setTextColor(Color.WHITE);
			textViews[i].setText("考试");
			fls[i].setOnClickListener(this);
			presentIvs[i].setVisibility(View.VISIBLE);
			countViews[i].getBackground().setLevel(test);
			textViews[i].getBackground().setLevel(test);
			// 未开 考
			for (int temp = i + 1; temp < 5; temp++) {
				countViews[temp].setTextColor(Color.GRAY);
				textViews[temp].setTextColor(Color.GRAY);
				countViews[temp].getBackground().setLevel(shade);
				textViews[temp].getBackground().setLevel(shade);
			}
			mBIsFinishedEXam = false;
		}
	}

	@Override
	protected int getChildType() {
		return 2;
	}
	/*
	 * 通知服务器完成考试。
	 */
	private void notifyFinishExamToServer(){
		// Uses a GET-style call with method 0 to the tail URL, with the reply handled by
		// BaoGaoExamUpdateCallback.
		mSimpleNetParams = new BaoGaoExamParams(this);
		mSimpleNetParams.setTailUrl("/baoguo/setsharestate");
		mSimpleNetParams.setMethod(0);
		mSimpleNetWrokModel = new BaoGuoRenListTask(this,mContext);
		mSimpleNetWrokModel.load(mSimpleNetParams, new BaoGaoExamUpdateCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		// Handled by the base class first, then the slot ids are checked here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.content1:
		case R.id.content2:
		case R.id.content3:
		case R.id.content4:
		case R.id.content5:
			//统计点击当前考试
			if (mKemuType == 1) {
				writeToStatistical("OneAdapter_baoguo_test", false);
			} else {
				writeToStatistical("FourAdapter_baoguo_test", false);
			}
			// 带参数进入考试
			Intent intentReadyToTestActivity = new Intent(getActivity(),
					ReadyToTestActivity.class);
			// Opens the test screen with vip_test_type 3.
			intentReadyToTestActivity.putExtra("vip_test_type", 3);
			startActivity(intentReadyToTestActivity);
			break;
		default:
			break;
		}
	}



}
