package com.quameto.ui.views;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.quameto.ui.adatpers.SectionedBaseAdapter;

/**
 * Item click listener of a list whose adapter is a SectionedBaseAdapter (PinnedHeaderListView):
 * a tap on a row is reported with its section and its position in the section, a tap on a
 * section header with its section. Rows of list header views are not reported.
 */
public abstract class EmptyViewHolder implements AdapterView.OnItemClickListener {

    /**
     * The other click callback of the pinned-header list: the flat adapter position of the tapped
     * row; answers whether the tap was handled.
     */
    public interface OnItemClickListener {
        boolean onItemClick(EmptyViewHolder holder, int position);
    }

    public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

    public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
        Adapter adapter = parent.getAdapter();
        int position = rawPosition;
        if (adapter instanceof HeaderViewListAdapter) {
            position -= ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionedBaseAdapter) || position < 0 || position >= adapter.getCount()) {
            return;
        }
        SectionedBaseAdapter sectioned = (SectionedBaseAdapter) adapter;
        int section = sectioned.getSectionIndex(position);
        if (sectioned.isSectionHeader(position)) {
            onSectionClick(parent, view, section, id);
        } else {
            onItemClick(parent, view, section, sectioned.getItemPositionInSection(position), id);
        }
    }
}
