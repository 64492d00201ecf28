/*
 * Opens the video behind a tapped grid cell, looked up by position in the fragment's loaded list.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.AppHelper;

/**
 * A video of the licence page: opens it (course 5, the licence videos).
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final NaBenFragment fragment;

    VideoItemClickListener(NaBenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index, with no header offset. Taps before the data
        // loads or past its end are ignored.
        if (fragment.mDataList == null || position >= fragment.mDataList.size()) {
            return;
        }
        HomeVideoItem item = fragment.mDataList.get(position);
        AppHelper.openVideoAction(fragment.getActivity(), item, 5);
    }
}
