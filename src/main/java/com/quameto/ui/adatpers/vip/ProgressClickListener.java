package com.quameto.ui.adatpers.vip;

import android.view.View;

/**
 * A tapped chapter label starts the chapter's practice, like the row.
 */
class ProgressClickListener implements View.OnClickListener {
    final VipChapterAdapter adapter;
    final int chapterIndex;

    ProgressClickListener(VipChapterAdapter adapter, int chapterIndex) {
        this.adapter = adapter;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onClick(View v) {
        adapter.startChapter(chapterIndex);
    }
}
