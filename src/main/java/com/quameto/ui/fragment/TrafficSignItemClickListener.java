/*
 * Opens BiaozhiDetailActivity for a tapped cell of TrafficSignGridFragment's grid. It passes the
 * tapped position and the fragment's mListEntry so the detail screen receives the whole entry set.
 */
package com.quameto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.ui.activitys.BiaozhiDetailActivity;

class TrafficSignItemClickListener implements AdapterView.OnItemClickListener {
    final TrafficSignGridFragment fragment;

    TrafficSignItemClickListener(TrafficSignGridFragment trafficSignGridFragment) {
        this.fragment = trafficSignGridFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.fragment.mContext, BiaozhiDetailActivity.class);
        // The adapter position i is sent, not the row id j. For example, tapping the third cell
        // sends 2.
        intent.putExtra("selected_biaozhi_id", i);
        intent.putExtra("detail_data", this.fragment.mListEntry);
        TrafficSignGridFragment trafficSignGridFragment = this.fragment;
        trafficSignGridFragment.startActivity(intent);
    }
}
