/*
 * Shows a grid of traffic-sign entries whose data comes from a raw resource named by the
 * "jsonname" argument. onCreateView resolves that name to a resource id and parses the file into
 * BiaozhiGridList. The first onResume that finds parsed data builds the adapter and the item click
 * listener.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quameto.R;
import com.quameto.bean.BiaozhiGridList;
import com.quameto.util.FileUtils;
import com.quameto.ui.adatpers.BiaozhiGridAdapter;

@SuppressLint("ValidFragment")
public class TrafficSignGridFragment extends Fragment {
    Context mContext;
    BiaozhiGridList mListEntry;
    private String mJsonStr;
    private View mRootView;
    private GridView mGridView;
    private BiaozhiGridAdapter mAdapter;

    private void updateData() {
        // An empty or missing name leaves mListEntry null, and onResume then sets no adapter.
        if (!TextUtils.isEmpty(mJsonStr)) {
            // getIdentifier returns 0 when no raw resource has that name, and openRawResource(0)
            // then throws Resources.NotFoundException.
            int id = mContext.getResources().getIdentifier(mJsonStr, "raw", mContext.getPackageName());
            mListEntry = FileUtils
                    .parseStream(mContext, getResources().openRawResource(id), BiaozhiGridList.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_traffic_sign_grid, null);
        mGridView = (GridView) mRootView.findViewById(R.id.gridview);
        mJsonStr = getArguments().getString("jsonname");
        updateData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check builds the adapter only once, so later resumes keep the existing adapter
        // and listener.
        if (null == mAdapter && null != mListEntry) {
            mAdapter = new BiaozhiGridAdapter(mContext, mListEntry.getBiaozhilist(), 3);
            mGridView.setAdapter(mAdapter);
            mGridView.setOnItemClickListener(new TrafficSignItemClickListener(this));
        }
    }
}
