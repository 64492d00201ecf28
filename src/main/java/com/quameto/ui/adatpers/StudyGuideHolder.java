/*
 * RecyclerView holder that wraps an item view and keeps a reference to the StudyGuideAdapter it
 * belongs to.
 */
package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StudyGuideHolder extends RecyclerView.ViewHolder {
    final StudyGuideAdapter adapter;

    StudyGuideHolder(StudyGuideAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
