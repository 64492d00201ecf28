/*
 * Reads the saved collection file, parses it with Gson into a LocationJsonData list, and reports
 * the outcome through one of three abstract callbacks that a subclass supplies. run may execute on
 * any thread, but every outcome goes through a Handler on the main looper, so the callbacks run on
 * the main thread.
 */
package com.quameto.bean.collect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.FileUtils;
import com.quameto.bean.LocationJsonData;

import java.util.ArrayList;

public abstract class CollectDataReader implements Runnable {
	private Context mContext;
	private static final int NO_DATA = 10;
	private static final int PARSER_DATA_ERROR = 11;
	/**
	 * Only NO_DATA and PARSER_DATA_ERROR arrive here as messages; success is posted as a Runnable
	 * so the parsed list can travel with it.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;

			switch (what) {
			case NO_DATA:
				onDataEmpty();
				break;
			case PARSER_DATA_ERROR:
				onDataParseError();
			}
		};
	};

	public CollectDataReader(Context context) {
		mContext = context;
	}

	@Override
	public void run() {
		String dataStr = FileUtils.readFile(mContext,
				CarTypeHelper.COLLECT_FILE_NAME);

		// Null or empty text goes to onDataEmpty without being parsed.
		if (TextUtils.isEmpty(dataStr)) {
			mHandler.sendEmptyMessage(NO_DATA);
			return;
		}

		try {
			Gson gson = new Gson();

			final ArrayList<LocationJsonData> collectDatas = gson.fromJson(
					dataStr, new TypeToken<ArrayList<LocationJsonData>>() {
					}.getType());

			// Gson returns null for input such as a bare JSON null, so null is handled the same as
			// an empty list.
			if (collectDatas == null || collectDatas.isEmpty()) {
				mHandler.sendEmptyMessage(NO_DATA);
				return;
			}

			// 2.发送数据到主线程
			mHandler.post(new Runnable() {
				public void run() {
					onDataParseSuccess(collectDatas);
				}  // run()
			});
		} catch (Exception e) {
			mHandler.sendEmptyMessage(PARSER_DATA_ERROR);
		}
	}

	protected abstract void onDataEmpty();

	protected abstract void onDataParseSuccess(ArrayList<LocationJsonData> collectDatas);

	protected abstract void onDataParseError();
}
