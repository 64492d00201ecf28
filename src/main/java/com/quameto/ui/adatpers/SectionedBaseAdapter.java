/*
 * Flattens sections into a single list in which each section has one header position followed by
 * its items, so a section with n items takes n + 1 positions. Subclasses supply the section count,
 * per-section item counts, items and views. The final getCount, getItem, getView and view-type
 * methods turn a flat position into a section index and an item position within that section.
 * Counts and lookup results are cached, and both notify methods clear every cache first, so
 * subclasses must call one of them whenever their data change.
 */
package com.quameto.ui.adatpers;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quameto.ui.views.SectionedHeaderAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter implements SectionedHeaderAdapter {

    //用于保存缓存，以免多次执行新算法
    private SparseArray<Integer> sectionIndexCache;//某个item属于哪个section
    private SparseArray<Integer> positionCache;//某个item在它的section里面的位置
    private SparseArray<Integer> sectionItemCountCache;//保存每个section包含的项数
    private int cachedCount;//保存count，以免多次执行新算法
    private int cachedSectionCount;//保存sectionCount，以免多次执行新算法

    private String TAG = "SectionedBaseAdapter";

    /**
     * Both defaults are 0; getItemViewType separates headers from children by adding an offset to
     * the header type.
     */
    private static int sectionViewType = 0;
    private static int childViewType = 0;

    public SectionedBaseAdapter() {
        super();
        sectionIndexCache = new SparseArray<Integer>();
        positionCache = new SparseArray<Integer>();
        sectionItemCountCache = new SparseArray<Integer>();
        // -1 means not yet computed, because 0 is a valid count for an empty adapter.
        cachedCount = -1;
        cachedSectionCount = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        sectionIndexCache.clear();
        positionCache.clear();
        sectionItemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;

        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        sectionIndexCache.clear();
        positionCache.clear();
        sectionItemCountCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;

        super.notifyDataSetInvalidated();
    }

    public abstract int getSectionCount();

    private int getCachedSectionCount() {
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        }

        cachedSectionCount = getSectionCount();

        return cachedSectionCount;
    }

    public abstract int getItemCountForSection(int sectionIndex);

    private int getCachedItemCountInSection(int sectionIndex) {
        // Cached per section index; a missing entry means the subclass has not been asked yet.
        Integer cachedSectionItemCount = sectionItemCountCache.get(sectionIndex);
        if (cachedSectionItemCount != null) {
            return cachedSectionItemCount.intValue();
        }

        int itemCount = getItemCountForSection(sectionIndex);

        sectionItemCountCache.put(sectionIndex, itemCount);

        return itemCount;
    }

    public abstract Object getChildItem(int sectionIndex, int itemPos);

    public abstract long getChildItemId(int sectionIndex, int itemPos);

    @Override
    public abstract View getSectionView(int sectionIndex, View convertView, ViewGroup parent);

    public abstract View getChildView(int sectionIndex, int itemPos, View convertView, ViewGroup parent);

    public int getChildViewType(int sectionIndex, int itemPos) {
        return childViewType;
    }

    @Override
    public int getSectionViewType(int sectionIndex) {
        return sectionViewType;
    }

    public int getChildViewTypeCount() {
        return 1;
    }

    public int getSectionViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean isSectionHeader(int flatPos) {
        // Walks the section header positions in order. With section sizes 2 and 3, the headers sit
        // at 0 and 3 and the items at 1, 2, 4, 5 and 6, so flatPos 3 is a header and 4 is not.
        int sectionStart = 0;
        for (int sectionIndex = 0; sectionIndex < getCachedSectionCount(); sectionIndex++) {
            if (flatPos == sectionStart) {
                return true;
            } else if (flatPos < sectionStart) {
                return false;
            }

            // One position for the header plus one for each item.
            int nextSectionStart = sectionStart + getCachedItemCountInSection(sectionIndex) + 1;
            sectionStart = nextSectionStart;
        }
        return false;
    }

    /**
     * O(n) where n is the number of sections, unless already cached
     */
    @Override
    public final int getSectionIndex(int flatPos) {
        // Cached per flat position, separately from positionCache.
        Integer cachedSectionIndex = sectionIndexCache.get(flatPos);
        if (cachedSectionIndex != null) {
            return cachedSectionIndex.intValue();
        }

        int sectionStart = 0;
        for (int sectionIndex = 0; sectionIndex < getCachedSectionCount(); sectionIndex++) {
            int nextSectionStart = sectionStart + getCachedItemCountInSection(sectionIndex) + 1;
            // With sizes 2 and 3, section 0 spans 0 to 2 and section 1 spans 3 to 6, so flatPos 5
            // gives section 1.
            if (flatPos >= sectionStart && flatPos < nextSectionStart) {
                sectionIndexCache.put(flatPos, sectionIndex);
                return sectionIndex;
            }
            sectionStart = nextSectionStart;
        }
        // A position past the last section yields 0 instead of throwing.
        return 0;
    }

    /**
     * O(n) where n is the number of sections, unless already cached
     */
    public int getItemPositionInSection(int flatPos) {
        Integer cachedsectionItemPos = positionCache.get(flatPos);
        if (cachedsectionItemPos != null) {
            return cachedsectionItemPos.intValue();
        }

        int sectionStart = 0;
        for (int sectionIndex = 0; sectionIndex < getCachedSectionCount(); sectionIndex++) {
            int nextSectionStart = sectionStart + getCachedItemCountInSection(sectionIndex) + 1;
            if (flatPos >= sectionStart && flatPos < nextSectionStart) {
                // The header itself yields -1. With sizes 2 and 3, flatPos 5 gives 5 - 3 - 1 = 1,
                // the second item of section 1. Positions past the end yield 0.
                int itemPos = flatPos - sectionStart - 1;
                positionCache.put(flatPos, itemPos);
                return itemPos;
            }
            sectionStart = nextSectionStart;
        }
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // With the defaults this is 2. ListView needs every value from getItemViewType to be below
        // it.
        return getSectionViewTypeCount() + getChildViewTypeCount();
    }

    @Override
    public final int getItemViewType(int flatPos) {
        if (isSectionHeader(flatPos)) {
            // Header types are offset by getSectionViewTypeCount; with the defaults headers report
            // 1 and children 0.
            return getSectionViewTypeCount() + getSectionViewType(getSectionIndex(flatPos));
        }
        return getChildViewType(getSectionIndex(flatPos), getItemPositionInSection(flatPos));
    }

    @Override
    public final int getCount() {
        if (cachedCount >= 0) {
            return cachedCount;
        }

        int total = 0;
        for (int sectionIndex = 0; sectionIndex < getCachedSectionCount(); sectionIndex++) {
            // The + 1 accounts for the section header.
            int sectionSize = getCachedItemCountInSection(sectionIndex) + 1;
            total += sectionSize;
        }

        cachedCount = total;

        return total;
    }

    @Override
    public final Object getItem(int flatPos) {
        // For a header position the item position is -1, so getChildItem must accept -1.
        return getChildItem(getSectionIndex(flatPos), getItemPositionInSection(flatPos));
    }

    @Override
    public final long getItemId(int flatPos) {
        // Logs every id lookup at info level.
        Log.i(TAG, "--position:" + flatPos);
        return getChildItemId(getSectionIndex(flatPos), getItemPositionInSection(flatPos));
    }

    @Override
    public final View getView(int flatPos, View convertView, ViewGroup parent) {
        if (isSectionHeader(flatPos)) {
            // Header views receive only the section index, not an item position.
            return getSectionView(getSectionIndex(flatPos), convertView, parent);
        }
        return getChildView(getSectionIndex(flatPos), getItemPositionInSection(flatPos), convertView, parent);
    }

}
