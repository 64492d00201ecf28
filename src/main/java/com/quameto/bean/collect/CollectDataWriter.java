/*
 * Toggles one item in the saved collection file. If an entry with the same id and class name is
 * already stored, it is removed; otherwise the item is serialized with Gson and appended. run
 * reads and parses the whole list, edits it, writes the result back with FileUtils.saveString, and
 * reports through a Handler on the main looper. mRemoved records whether this run removed an entry
 * rather than adding one.
 */
package com.quameto.bean.collect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.FileUtils;
import com.quameto.bean.LocationJsonData;

import java.util.ArrayList;

public abstract class CollectDataWriter<T extends Collectable> implements Runnable {
	private static final int DATA_PROCESS_SUCCESS = 170;
	private static final int DATA_PROCESS_FAILURE = 187;

	private Context mContext;
	private T mCollectData;
	/**
	 * Stays false unless run finds and removes a matching entry; its value is handed to
	 * onDataProcessSuccess as the isCollect argument.
	 */
	boolean mRemoved;

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			int what = msg.what;
			switch (what) {
                case DATA_PROCESS_SUCCESS:
                    onDataProcessSuccess(mRemoved);
                    break;
                case DATA_PROCESS_FAILURE:
                    onDataProcessFailure();
                    break;
			}
		};
	};

	public CollectDataWriter(Context tContext, T tCollectData) {
		mContext = tContext;
		mCollectData = tCollectData;
	}

    protected abstract void onDataProcessSuccess(boolean isCollect);

	protected abstract void onDataProcessFailure();

	@Override
	public void run() {
		// A null item reports failure without reading or writing the file.
		if (mCollectData == null) {
			mHandler.sendEmptyMessage(DATA_PROCESS_FAILURE);
			return;
		}

		try {
			// 1.使用gson将bean类序列化为json
			Gson gson = new Gson();
			String jsonData = gson.toJson(mCollectData);

			// 2. 使用LocationJsonData保存json字符串以及type信息
			String type = mCollectData.getClass().getName();
			String id = mCollectData.getID();

			// 3. 获取收藏文件中当前已存储的数据列表
			String locationStr = FileUtils.readFile(mContext, CarTypeHelper.COLLECT_FILE_NAME);

			ArrayList<LocationJsonData> locations = null;
			// An empty or missing file starts a new list, so the first item saved creates the
			// file's content.
			if (TextUtils.isEmpty(locationStr)) {
				locations = new ArrayList<>();
			} else {
				locations = gson.fromJson(locationStr, new TypeToken<ArrayList<LocationJsonData>>() {
				}.getType());
			}

			// 4. 如果locations列表中包含该对象，则为删除收藏，否则为添加收藏。
			for (LocationJsonData data : locations) {
				// An entry matches only when both id and type agree; an item with id 7 of class A
				// does not remove a saved id 7 of class B. The loop breaks right after remove, so
				// it never keeps iterating over the list it just changed.
				if (data.getId().equals(mCollectData.getID()) && data.getType().equals(type)) {
					mRemoved = locations.remove(data);
					break;
				}
			}

			// With no match the item is appended together with its id, type and JSON text.
			if (!mRemoved) { // 添加收藏
				locations.add(new LocationJsonData(id, type, jsonData));

			}

			// 5. 将最新的收藏数据保存到本地文件
			boolean sucess = FileUtils.saveString(mContext, gson.toJson(locations), CarTypeHelper.COLLECT_FILE_NAME);

			// onDataProcessSuccess runs only when saveString reports success; a false return goes
			// to onDataProcessFailure.
			if (sucess) {
				mHandler.sendEmptyMessage(DATA_PROCESS_SUCCESS);
			} else {
				mHandler.sendEmptyMessage(DATA_PROCESS_FAILURE);
			}
		} catch (Exception e) {
			mHandler.sendEmptyMessage(DATA_PROCESS_FAILURE);
		}

	}
}
