/*
 * Shows a grid of secondary tool entries that toolModel provides under the key "tools_second". The
 * model is created in getNetWorkModel, the grid is filled when the root view is first built, and
 * each data arrival posts an UPDATE message to mHandler. handleAction logs an item and routes its
 * action. checkNewFlagTip clears an item's newflag1 both in memory and in the "tools_json" file
 * cache.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quameto.R;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.ToolBean;
import com.quameto.ui.adatpers.ToolGridAdapter;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtils;
import com.quameto.common.data.NetWorkModel;
import com.quameto.util.data.ToolModel;
import com.quameto.util.data.impl.ToolNetworkModelFactory;
import com.quameto.common.data.request.IntPair;

import java.util.List;

public class HomeHotServiceFragment extends BaseNetWorkFragment<ToolBean, IntPair> {

	private static final int UPDATE = 0;
	private static final String TAG = "HomeToolsFragment";
	private View mRootView;
	/**
	 * Assigned only in getNetWorkModel. updateToolsSecond reads it, so getNetWorkModel must have
	 * run before the root view is built.
	 */
	private ToolModel toolModel;
	private Handler mHandler = new ToolsMessageHandler(this);

	private GridView mSecondTools;
	private View mSecondToolsContainer;

	// 二级导航
	ToolGridAdapter mSecontToolsAapter;

	private AdapterView.OnItemClickListener mSecondToolsOnClickListener = new SecondToolsItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View getChildRootView(LayoutInflater inflater) {
		// The view is built once. On every call, the first included, it is detached from any
		// parent before being returned.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.home_tools_layout, null);
			mSecondTools = (GridView) mRootView.findViewById(R.id.tools_second_list);
			mSecondToolsContainer = mRootView.findViewById(R.id.tools_second_container);
			updateToolsSecond();
			updateData();
		}

		ViewGroup parent = (ViewGroup) (mRootView.getParent());
		if (parent != null) {
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	final void updateToolsSecond() {
		List<AdDownloadItem> downladItems = toolModel.getToolItems("tools_second");
		// An empty or missing list hides the whole container instead of showing an empty grid.
		if (downladItems != null && downladItems.size() > 0) {
			mSecondToolsContainer.setVisibility(View.VISIBLE);
			// A new adapter is created on each call, so a later call replaces what the grid shows.
			mSecontToolsAapter = new ToolGridAdapter(getActivity(), downladItems,
					R.layout.item_buycar_toolitem_grid, 2);
			mSecondTools.setAdapter(mSecontToolsAapter);
			mSecondTools.setOnItemClickListener(mSecondToolsOnClickListener);
		} else {
			mSecondToolsContainer.setVisibility(View.GONE);
		}

	}

	final void checkNewFlagTip(String parentKey, AdDownloadItem item, int position) {
		// Acts whenever the item has any newflag1 value. The value itself is not checked, so a
		// flag that is already false gets reset again.
		if (item != null && item.getTips() != null && item.getTips().getNewflag1() != null) {
			// The file cache is updated before the in-memory item. Only the "tools_second" key
			// refreshes its adapter; other keys change the data without redrawing.
			resetCacheState(parentKey, position);
			item.getTips().setNewflag1("false");
			switch (parentKey) {
				case "tools_second":
					mSecontToolsAapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}

	private void resetCacheState(String parentKey, int position) {
		List<AdDownloadItem> downladItems = null;
		// Reads the whole cached tool list from the "tools_json" file. Nothing is written when the
		// file content or its busybox is missing.
		AdDownToolList caches = FileUtils.parseFile(getActivity(), "tools_json", AdDownToolList.class);
		if (caches != null && caches.getBusybox() != null) {
			switch (parentKey) {
				case "tools_second":
					downladItems = caches.getBusybox().getData().getSecond();
					break;
				default:
					break;
			}
			// The position is bounds-checked against the cached list, so position 4 on a 3-item
			// list changes nothing.
			if (downladItems != null && downladItems.size() > position && downladItems.get(position).getTips() != null) {
				downladItems.get(position).getTips().setNewflag1(
						Boolean.FALSE.toString());
			}
			// Saves the cache back even when no item changed, as happens for an unknown key.
			FileUtils.saveObject(getActivity(), "tools_json", caches);
		}
	}

	@Override
	protected boolean interceptDisplay() {
		return true;
	}

	@Override
	protected NetWorkModel<ToolBean, IntPair> getNetWorkModel(Context context) {
		toolModel = ToolNetworkModelFactory.create(context);
		return toolModel;
	}

	@Override
	public void onReceiveData(ToolBean toolBean) {
		// Skips the update when the fragment has no activity. Otherwise the work goes to mHandler
		// as an UPDATE message instead of being done inside this callback.
		if (getActivity() != null) {
			mHandler.sendEmptyMessage(UPDATE);
		}
	}

	final void handleAction(AdDownloadItem item) {
		if (item != null) {
			// A null item is ignored. Otherwise the statistic key is "Tools_" plus the item name,
			// and it is logged before the item's action is routed.
			writeToStatistical("Tools_" + item.getItemname(), true);
			ActionRouter.route(getActivity(), item.getAction());
		}
	}


	@Override
	protected IntPair getParams() {
		return new IntPair(0, 3);
	}
}
