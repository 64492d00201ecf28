package com.quameto.ui.activitys.examgroup.photo;

import com.quameto.bean.PhotoItem;

import java.util.Comparator;

/**
 * Orders picked photos as the grid shows them: newest first, a photo just taken at the top.
 */
class SelectedItemComparator implements Comparator<PhotoItem> {

    final PhotoAdapter adapter;

    SelectedItemComparator(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(PhotoItem lhs, PhotoItem rhs) {
        return adapter.mItems.indexOf(lhs) - adapter.mItems.indexOf(rhs);
    }
}
