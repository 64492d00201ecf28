/*
 * Field holder for one GroupItemAdapter cell's icon and text views, plus the adapter that made it;
 * it has no behaviour.
 */
package com.quameto.ui.adatpers.examgroup;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of one group cell of GroupItemAdapter.
 */
class GroupItemHolder {

    final GroupItemAdapter adapter;

    SimpleDraweeView iconView;
    TextView textView;

    GroupItemHolder(GroupItemAdapter adapter) {
        this.adapter = adapter;
    }
}
