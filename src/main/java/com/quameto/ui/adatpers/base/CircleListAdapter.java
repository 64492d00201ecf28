package com.quameto.ui.adatpers.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over AdapterItems, each of which makes and binds its own row. Rows of the same
 * layout share one view type; viewTypeCount is how many different row layouts the list may hold
 * (rows of further layouts are still shown, but not recycled).
 */
public class CircleListAdapter extends BaseAdapter {

    private final int viewTypeCount;
    private final List<AdapterItem> items = new ArrayList<AdapterItem>();
    /** Layout ids in the order they were first seen; the index is the view type. */
    private final List<Integer> layoutTypes = new ArrayList<Integer>();

    public CircleListAdapter(int viewTypeCount) {
        this.viewTypeCount = viewTypeCount < 1 ? 1 : viewTypeCount;
    }

    public void addItem(AdapterItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Puts item at index; an index past the end appends it.
     */
    public void insertItem(AdapterItem item, int index) {
        items.add(Math.max(0, Math.min(index, items.size())), item);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with items.
     */
    public void setItems(List<AdapterItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public AdapterItem getAdapterItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        Integer layout = items.get(position).getItemLayoutId();
        int type = layoutTypes.indexOf(layout);
        if (type < 0) {
            if (layoutTypes.size() >= viewTypeCount) {
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            }
            layoutTypes.add(layout);
            type = layoutTypes.size() - 1;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(position, convertView, parent);
    }
}
