/*
 * Item click listener for VideoDownFragment's list. Its onItemClick body is empty, so tapping a
 * row triggers nothing from here.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class VideoDownItemClickListener implements AdapterView.OnItemClickListener {
    final VideoDownFragment fragment;

    VideoDownItemClickListener(VideoDownFragment videoDownFragment) {
        this.fragment = videoDownFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }
}
