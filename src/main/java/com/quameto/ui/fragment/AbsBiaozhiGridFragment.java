/*
 * Network-backed fragment base whose view is a GridView layout. getChildRootView inflates the
 * layout, records the activity context, finds the grid and calls updateData once the view exists.
 * The network model, request parameters and data callback are left empty or return null here, for
 * subclasses to supply.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.quameto.R;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.LabelParams;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;

public class AbsBiaozhiGridFragment<T> extends BaseNetWorkFragment<T, LabelParams> {

    protected BiaozhiGridAdapter mGridAdapter;
    protected GridView mGridView;
    protected Context mContext;

    private View mRootView;

    @Override
    protected NetWorkModel<T, LabelParams> getNetWorkModel(Context context) {
        // Returns no model; a subclass that loads data supplies its own.
        return null;
    }
    @Override
    protected LabelParams getParams() {
        return null;
    }

    @Override
    public void onReceiveData(T t) {

    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        // Each call inflates a fresh root and sets mContext, so both are ready before updateData
        // runs.
        mRootView = inflater.inflate(R.layout.fragment_benzhi, null);
        mContext = getActivity();
        mGridView = (GridView) mRootView.findViewById(R.id.gv_biaozhi_grid);

        // Runs after mGridView is found, so the grid is available by the time updateData is
        // called.
        updateData();
        return mRootView;
    }
}
