package com.quameto.ui.adatpers.vip;

import android.view.View;

/**
 * A tapped chapter row starts the chapter's practice (disabled rows are not clickable).
 */
class ChapterClickListener implements View.OnClickListener {
    final VipChapterAdapter adapter;
    final int chapterIndex;

    ChapterClickListener(VipChapterAdapter adapter, int chapterIndex) {
        this.adapter = adapter;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onClick(View v) {
        adapter.startChapter(chapterIndex);
    }
}
