/*
 * Click listener for one study guide item. It captures the item and its position when created and
 * passes both to the adapter's onItemClickListener on a tap. That field is read at click time, so
 * it must be set by then or the tap throws NullPointerException.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.StudyGuideItem;

class StudyGuideClickListener implements View.OnClickListener {
    final StudyGuideAdapter adapter;
    final int position;
    final StudyGuideItem item;

    StudyGuideClickListener(StudyGuideAdapter adapter, int position, StudyGuideItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onItemClick(position, item);
    }
}
