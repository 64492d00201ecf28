package com.quameto.ui.adatpers.vip;

import android.widget.TextView;

/**
 * Views of one chapter row of a VIP phase.
 */
class ChapterViewHolder {
    final VipChapterAdapter adapter;
    TextView chapterLabel;
    TextView countLabel;
    TextView progressLabel;

    ChapterViewHolder(VipChapterAdapter adapter) {
        this.adapter = adapter;
    }
}
