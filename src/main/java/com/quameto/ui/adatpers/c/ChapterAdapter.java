/*
 * Shows chapters as list rows, each with a cycling icon, the chapter title and a detail line whose
 * text each subclass supplies through getDetailText. getView inflates chapterexercise_item only
 * when no recycled row is given and caches its two text views in a ChapterHolder. It rebinds them
 * on every call and ends with padding changes that depend on the system UI mode type.
 * replaceChapters swaps the content in place and asks the list to redraw.
 */
package com.quameto.ui.adatpers.c;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Chapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChapterAdapter extends BaseAdapter {

    /*
     * 章节图标
     */
    public final int[] icons = new int[] {
            R.drawable.l1, R.drawable.l2,
            R.drawable.l3, R.drawable.l4,
            R.drawable.l5, R.drawable.l6,
            R.drawable.l7};

    private List<Chapter> chapters = new ArrayList<Chapter>();
    private Context context;

    public ChapterAdapter(Context context, List<Chapter> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    /**
     * Adjusts the item paddings for UI mode types 13 and 14.
     */
    @SuppressWarnings("deprecation")
    private void applyPadding(ChapterHolder holder) {
        Configuration config = Resources.getSystem().getConfiguration();
        // Reads the system-wide configuration, not the context's, and masks uiMode down to its
        // type bits before comparing.
        int modeType = config.uiMode & Configuration.UI_MODE_TYPE_MASK;
        if (modeType == 13)
            holder.detail.setPadding(0, 0, 0, 0);
        if (modeType == 14) {
            holder.title.setPadding(0, 0, 100, 0);
            holder.detail.setPadding(0, 0, 0, 0);
        }
    }

    protected abstract String getDetailText(Chapter chapter);

    public void replaceChapters(List<Chapter> chapters) {
        // Clears and refills the list given to the constructor instead of replacing the reference,
        // so the caller's list object changes too.
        this.chapters.clear();
        this.chapters.addAll(chapters);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (chapters == null) ? 0 : chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return (chapters == null || chapters.size() == 0) ? null : chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Chapter chapter = chapters.get(position);
        ChapterHolder holder = null;

        if (convertView == null) {
            holder = new ChapterHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.chapterexercise_item, null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.chapterexercise_item_title);
            holder.detail = (TextView) convertView
                    .findViewById(R.id.chapterexercise_item_detail);
            convertView.setTag(holder);
        } else {
            holder = (ChapterHolder) convertView.getTag();
        }
        // Icons cycle by position: with seven icons, position 9 gives 9 % 7 = 2, which is the
        // third icon.
        Drawable drawable = context.getResources().getDrawable(
                icons[position % icons.length]);
        // setCompoundDrawables draws with the bounds exactly as set, so they must be given before
        // the drawable is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);
        holder.title.setText(chapter.title);
        holder.detail.setText(getDetailText(chapter));

        // Runs on every bind, recycled rows included, after the text has been set.
        applyPadding(holder);
        return convertView;
    }
}
