/*
 * Car-finder page of three grids: hot brands come from the brand cache, and price ranges and car
 * levels are parsed from a bundled asset JSON. All data is read in onCreate, before onCreateView
 * builds the grids. Each grid's clicks go to FindCarItemClickListener with a code that names the
 * grid.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.R;
import com.quameto.bean.newcar.CarBrand;
import com.quameto.bean.newcar.KeyValueBean;
import com.quameto.ui.adatpers.newcar.HotBrandGridAdapter;
import com.quameto.ui.adatpers.newcar.KeyValueGridAdapter;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.util.FileUtils;
import com.quameto.util.net.NewCarDataCache;

import java.io.InputStream;
import java.util.List;

public class FindCarFragment extends BaseFragment {

    Context mContext;
    List<KeyValueBean.LevelEntity> level;
    List<KeyValueBean.LevelEntity> jiage;
    List<CarBrand.AllListEntity> mHotList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // If the asset is missing or fails to parse, the stack trace is printed and level and
        // jiage stay null, so those grids get null data.
        try {
            InputStream open = getResources().getAssets().open("newcar/find_car_jiage_level.json");
            KeyValueBean keyValueBean = FileUtils.parseStream(mContext, open, KeyValueBean.class);
            level = keyValueBean.getLevel();
            jiage = keyValueBean.getJiage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the same brand cache that CarTypeFragment shows before its network load; before
        // the first load there is none and the hot-brand grid stays empty.
        CarBrand carBrand = NewCarDataCache.loadBrand(mContext);
        mHotList = carBrand == null ? null : carBrand.getHotList();
    }

    private NoScrollGridView mRemenGrid;
    private View mRootView;
    private NoScrollGridView mJibieGrid;
    private NoScrollGridView mJjiGeGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree and adapters are built only once. Later calls return the same root, first
        // detached if it still has a parent, so nothing in this class re-reads the data.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_demo_find_car, null);
            mJibieGrid = (NoScrollGridView) mRootView.findViewById(R.id.grid_jibie);
            mJjiGeGrid = (NoScrollGridView) mRootView.findViewById(R.id.grid_jiage);
            mRemenGrid = (NoScrollGridView) mRootView.findViewById(R.id.hot_grid);
            // The adapters receive the lists as loaded in onCreate; nothing here reloads them when
            // the cache changes later.
            mJibieGrid.setAdapter(new KeyValueGridAdapter(mContext, level));
            mJjiGeGrid.setAdapter(new KeyValueGridAdapter(mContext, jiage));
            mRemenGrid.setAdapter(new HotBrandGridAdapter(mContext, mHotList));
            // 1: hot brands, 2: price ranges, 3: car levels
            mRemenGrid.setOnItemClickListener(new FindCarItemClickListener(this, 1));
            mJjiGeGrid.setOnItemClickListener(new FindCarItemClickListener(this, 2));
            mJibieGrid.setOnItemClickListener(new FindCarItemClickListener(this, 3));
        } else if (mRootView.getParent() != null) {
            ViewGroup rootView = (ViewGroup) (mRootView.getParent());
            rootView.removeView(mRootView);
        }
        return mRootView;
    }
}
