/*
 * Opens the video for a tapped row. It takes the item at that position in the fragment's list and
 * passes it, with the current subject, to AppHelper.openVideoAction.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.AppHelper;

class VideoItemClickListener2 implements AdapterView.OnItemClickListener {
    final AbsExam2or3Fragment fragment;

    VideoItemClickListener2(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position is used unadjusted, so it must line up with mDataList, and the entry must
        // be a HomeVideoItem for the cast.
        HomeVideoItem item = (HomeVideoItem) fragment.mDataList.get(position);
        AppHelper.openVideoAction(fragment.getActivity(), item, fragment.mKemuType);
    }
        
    }
