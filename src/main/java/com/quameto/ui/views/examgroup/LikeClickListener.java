/*
 * Handles a tap on a like checkbox. When no user is logged in it starts login and unchecks the
 * box. Otherwise it passes the box's already toggled checked state to updateLikeState.
 */
package com.quameto.ui.views.examgroup;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final CircleItemAdapter adapter;
    final CircleItemHolder holder;

    LikeClickListener(CircleItemAdapter adapter, CircleItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.checkLoginForLike()) {
            holder.likeCheckBox.setChecked(false);
        } else {
            adapter.updateLikeState(holder.likeCheckBox.isChecked(), holder.likeCheckBox);
        }
    }
}
