/*
 * Holder for one ArticleListAdapter row: index, title, tag and info texts, a nested ListView and
 * the RelativeLayout container, all starting null and filled from outside; only the adapter is set
 * here.
 */
package com.quameto.ui.adatpers;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of an ArticleListAdapter row.
 */
class ArticleViewHolder {
    final ArticleListAdapter adapter;
    TextView indexView;
    TextView titleView;
    TextView tagView;
    TextView infoView;
    ListView listView;
    RelativeLayout container;

    ArticleViewHolder(ArticleListAdapter adapter) {
        this.adapter = adapter;
    }
}
