/*
 * Chapter list whose detail line shows each chapter's collectCounts, turned into text by string
 * concatenation; the icons, titles and layout come from ChapterAdapter.
 */
package com.quameto.ui.adatpers.c;

import android.content.Context;

import com.quameto.bean.Chapter;

import java.util.List;

/**
 * 共 多少道 题
 */
public class ChapterCollectAdapter extends ChapterAdapter {

    public ChapterCollectAdapter(Context context, List<Chapter> chapters) {
        super(context, chapters);
    }

    @Override
    protected String getDetailText(Chapter chapter) {
        return "" + chapter.collectCounts;
    }

}
