package com.quameto.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows are grouped in sections, each starting with a header row; what a
 * PinnedHeaderListView needs to keep the current section's header pinned at the top.
 */
public interface SectionedHeaderAdapter extends ListAdapter {

    boolean isSectionHeader(int position);

    int getSectionIndex(int position);

    View getSectionView(int section, View convertView, ViewGroup parent);

    int getSectionViewType(int section);
}
