/*
 * Pager adapter that splits a group list into pages of eight and builds each page as a four-column
 * GridView with its own GroupItemAdapter over a copy of that page's slice. setDatas keeps the
 * caller's list, refreshes the pager and rebuilds the dot indicator, whose child index equals the
 * page number; setCurrentPage relies on that. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged makes the pager destroy and rebuild its pages.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quameto.bean.examgroup.GroupItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the legacy hub's group grid: eight groups (two rows of four) a page, with one dot a
 * page in the given RadioGroup showing the current page.
 */
public class GroupPageAdapter extends PagerAdapter {

    private static final int COLUMNS = 4;
    private static final int PAGE_SIZE = COLUMNS * 2;

    private final Context context;
    private final RadioGroup indicator;
    private List<GroupItemInfo> groups = new ArrayList<GroupItemInfo>();

    public GroupPageAdapter(Context context, List<GroupItemInfo> groups, RadioGroup indicator) {
        this.context = context;
        this.indicator = indicator;
        setDatas(groups);
    }

    /**
     * Shows groups and rebuilds the page dots.
     */
    public void setDatas(List<GroupItemInfo> list) {
        // A null list becomes an empty one, so getCount and instantiateItem never see null.
        groups = list == null ? new ArrayList<GroupItemInfo>() : list;
        notifyDataSetChanged();
        if (indicator != null) {
            indicator.removeAllViews();
            int pages = getCount();
            // A single page needs no dots.
            for (int i = 0; pages > 1 && i < pages; i++) {
                RadioButton dot = new RadioButton(context);
                // Ids start at 1, but setCurrentPage finds a page's dot by child index, not by id.
                dot.setId(i + 1);
                dot.setClickable(false);
                indicator.addView(dot, new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // With zero or one page there are no dots, so the range check in setCurrentPage turns
            // this into a no-op.
            setCurrentPage(0);
        }
    }

    /**
     * Checks the dot of page.
     */
    public void setCurrentPage(int page) {
        if (indicator != null && page >= 0 && page < indicator.getChildCount()) {
            ((RadioButton) indicator.getChildAt(page)).setChecked(true);
        }
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 groups give (17 + 7) / 8 = 3 pages, and an empty list gives 0.
        return (groups.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int from = position * PAGE_SIZE;
        // The last page may be short: with 17 groups, page 2 covers index 16 only.
        int to = Math.min(from + PAGE_SIZE, groups.size());
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setSelector(android.R.color.transparent);
        // The slice is copied because subList is a view over groups, and it would fail once groups
        // changed in structure.
        grid.setAdapter(new GroupItemAdapter(context, new ArrayList<GroupItemInfo>(groups.subList(from, to))));
        container.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setDatas.
        return POSITION_NONE;
    }
}
