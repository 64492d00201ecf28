/*
 * Lays out a grid in which each run of adapter items with the same header id starts on a fresh row
 * below a full-width header, and paints the current group's header over the top of the grid while
 * it scrolls. HeaderAdapter turns the caller's adapter into a flat table of slots (items, header
 * cells and empty fillers) that GridView shows as ordinary cells, and rebuilds it when the data or
 * column count changes. The grid reads that table to turn clicked slots back into adapter
 * positions and to pick the header to pin in dispatchDraw.
 */
package com.quameto.ui.views.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that, for an adapter implementing StickyHeaders, starts each group of items on a
 * new row under a full-width header, and keeps the header of the group at the top pinned while
 * the grid scrolls. Item clicks report the adapter's own positions.
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * Slot kinds, stored as the first value of each slot array; header and filler slots are
     * disabled, so only item slots are clickable.
     */
    private static final int SLOT_ITEM = 0;
    private static final int SLOT_HEADER = 1;
    private static final int SLOT_FILLER = 2;

    private HeaderAdapter headerAdapter;
    private View pinnedHeader;
    /**
     * Group whose header view is cached in pinnedHeader; -1 when none is cached.
     */
    private int pinnedGroup = -1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only a StickyHeaders adapter is wrapped; with any other adapter headerAdapter is null
        // and every header feature below stays off.
        if (adapter instanceof StickyHeaders) {
            headerAdapter = new HeaderAdapter(adapter);
            pinnedHeader = null;
            pinnedGroup = -1;
            super.setAdapter(headerAdapter);
        } else {
            headerAdapter = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        if (headerAdapter != null) {
            headerAdapter.rebuild();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The slot layout depends on the column count, so it is rebuilt whenever the count after
        // measuring differs from the one it was built for.
        if (headerAdapter != null && headerAdapter.builtColumns != columns()) {
            headerAdapter.rebuild();
        }
    }

    /**
     * A count below 1 is treated as one column, so the modulo in build and headerHeightFor never
     * runs on zero.
     */
    private int columns() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (headerAdapter == null) {
                    listener.onItemClick(parent, view, position, id);
                    return;
                }
                // Header and filler slots map to -1 and are dropped, so the listener only sees
                // adapter positions; the id is the wrapped adapter's id for that item.
                int itemPosition = headerAdapter.itemPosition(position);
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pinned header is painted after the children so it lands on top of them at the grid's
        // top edge.
        super.dispatchDraw(canvas);
        if (headerAdapter == null || getChildCount() == 0) {
            return;
        }
        // The first visible slot decides the pinned group; a slot outside the table gives group -1
        // and nothing is drawn.
        int slot = getFirstVisiblePosition();
        int group = headerAdapter.groupOf(slot);
        if (group < 0) {
            return;
        }
        // When the first visible child is the group's own header cell and is not scrolled above
        // the top, the real header is already showing and no copy is drawn.
        View first = getChildAt(0);
        // the header row itself is at the top already
        if (headerAdapter.slotType(slot) == SLOT_HEADER && first.getTop() >= 0) {
            return;
        }
        // The header view is made and laid out only when the group changes or a rebuild cleared
        // it; it is never added as a child, so it is only painted and takes no touches.
        if (pinnedHeader == null || group != pinnedGroup) {
            pinnedHeader = headerAdapter.inner().getHeaderView(headerAdapter.groupStart(group), null, this);
            pinnedGroup = group;
            // Measured exactly as wide as the grid at its natural height, then placed at 0,0 so it
            // covers the top of the grid.
            pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        pinnedHeader.draw(canvas);
    }

    /**
     * Wraps the StickyHeaders adapter: a header cell and fillers make each header a full row, and
     * fillers complete the last row of each group.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        /** Per slot: the adapter position (items), the group index (headers, fillers). */
        private final List<int[]> slots = new ArrayList<int[]>();
        /**
         * Adapter position of the first item of each group, indexed by group; passed to
         * getHeaderView as the position of that group's header.
         */
        private final List<Integer> groupStarts = new ArrayList<Integer>();
        private int builtColumns;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // A change in the wrapped adapter rebuilds the slot table before the grid is told, so
            // the grid never reads slots built from old data.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    rebuild();
                }

                @Override
                public void onInvalidated() {
                    rebuild();
                    notifyDataSetInvalidated();
                }
            });
            build();
        }

        StickyHeaders inner() {
            return (StickyHeaders) adapter;
        }

        void rebuild() {
            // Clearing the cached pinned header makes dispatchDraw ask for it again, since group
            // numbers and starts may have moved.
            pinnedHeader = null;
            build();
            notifyDataSetChanged();
        }

        /**
         * Walks the adapter once. Example with 3 columns and header ids A, A, B: header A, filler,
         * filler, item 0, item 1, filler, header B, filler, filler, item 2, ten slots in all. An
         * empty adapter gives no slots and no groups.
         */
        private void build() {
            slots.clear();
            groupStarts.clear();
            int columns = columns();
            builtColumns = columns;
            int count = adapter.getCount();
            int group = -1;
            long lastId = 0;
            int inRow = 0;
            for (int i = 0; i < count; i++) {
                long id = inner().getHeaderId(i);
                // The first item always opens group 0 whatever its id, because group starts at -1;
                // after that a group opens only when the id differs from the previous item's, so
                // equal ids that are not next to each other form separate groups.
                if (group < 0 || id != lastId) {
                    if (group >= 0) {
                        // Pads the previous group's last row with fillers up to a multiple of
                        // columns, so every header lands in the first column.
                        for (; inRow % columns != 0; inRow++) {
                            slots.add(new int[]{SLOT_FILLER, group});
                        }
                    }
                    group++;
                    lastId = id;
                    groupStarts.add(i);
                    slots.add(new int[]{SLOT_HEADER, group});
                    for (int c = 1; c < columns; c++) {
                        slots.add(new int[]{SLOT_FILLER, group});
                    }
                    inRow = 0;
                }
                // Item slots carry three values: type, adapter position and group; header and
                // filler slots carry type and group.
                slots.add(new int[]{SLOT_ITEM, i, group});
                inRow++;
            }
        }

        int slotType(int slot) {
            // A slot outside the table counts as a filler, so itemPosition gives -1 and isEnabled
            // false for it.
            return slot >= 0 && slot < slots.size() ? slots.get(slot)[0] : SLOT_FILLER;
        }

        int itemPosition(int slot) {
            return slotType(slot) == SLOT_ITEM ? slots.get(slot)[1] : -1;
        }

        int groupOf(int slot) {
            if (slot < 0 || slot >= slots.size()) {
                return -1;
            }
            int[] s = slots.get(slot);
            return s[0] == SLOT_ITEM ? s[2] : s[1];
        }

        int groupStart(int group) {
            return groupStarts.get(group);
        }

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int slot) {
            int position = itemPosition(slot);
            return position >= 0 ? adapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int slot) {
            int position = itemPosition(slot);
            return position >= 0 ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean isEnabled(int slot) {
            return slotType(slot) == SLOT_ITEM;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the grid ask isEnabled per slot, which is what turns headers and fillers
            // off.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // For a wrapped adapter with n view types, header cells get type n and fillers n + 1,
            // so neither is ever recycled as an item view.
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int slot) {
            int type = slotType(slot);
            if (type == SLOT_HEADER) {
                return adapter.getViewTypeCount();
            }
            if (type == SLOT_FILLER) {
                return adapter.getViewTypeCount() + 1;
            }
            int itemType = adapter.getItemViewType(itemPosition(slot));
            return itemType < 0 ? IGNORE_ITEM_VIEW_TYPE : itemType;
        }

        @Override
        public View getView(int slot, View convertView, ViewGroup parent) {
            int type = slotType(slot);
            if (type == SLOT_ITEM) {
                return adapter.getView(itemPosition(slot), convertView, parent);
            }
            if (type == SLOT_HEADER) {
                HeaderCell cell = convertView instanceof HeaderCell ? (HeaderCell) convertView
                        : new HeaderCell(getContext());
                // The header inside a recycled cell is offered back to getHeaderView as its
                // convertView; the cell's child is swapped only when a different view comes back.
                View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                View header = inner().getHeaderView(groupStart(groupOf(slot)), old, cell);
                if (header != old) {
                    cell.removeAllViews();
                    cell.addView(header);
                }
                return cell;
            }
            FillerCell filler = convertView instanceof FillerCell ? (FillerCell) convertView
                    : new FillerCell(getContext());
            // The slot is stored on the filler because its onMeasure needs it to find its row.
            filler.slot = slot;
            return filler;
        }

        /** Height of the header row a filler belongs to, or 0 after the last item of a group. */
        int headerHeightFor(int slot) {
            int columns = columns();
            // Rows start at multiples of columns: with 3 columns, slot 5 is in the row starting at
            // slot 3. Only a row whose first slot is a header takes that header's height; any
            // other row gives -1.
            int rowStart = slot - slot % columns;
            if (slotType(rowStart) != SLOT_HEADER) {
                return -1;
            }
            // The header cell is looked up among the on-screen children by its offset from the
            // first visible slot; when it is not among them getChildAt gives null and the height
            // is 0.
            View headerCell = getChildAt(rowStart - getFirstVisiblePosition());
            return headerCell != null ? headerCell.getMeasuredHeight() : 0;
        }
    }

    /** Holds a header; measured as wide as the whole grid. */
    private class HeaderCell extends FrameLayout {
        HeaderCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the column width the grid offers and takes the grid's full width minus this
            // cell's padding, so the header spans the whole row; the height is left to its
            // content.
            int width = StickyGridHeadersGridView.this.getWidth() - getPaddingLeft() - getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /** An empty cell: beside a header as tall as the header, elsewhere as tall as its row. */
    private class FillerCell extends View {
        int slot;

        FillerCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A negative result becomes 0, so a filler beside items adds no height of its own.
            int height = headerAdapter != null ? headerAdapter.headerHeightFor(slot) : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.max(height, 0));
        }
    }
}
