package com.quameto.ui.activitys.examgroup.photo;

import android.widget.CompoundButton;

import com.quameto.bean.PhotoItem;
import com.wuba.android.lib.commons.ToastUtil;

/**
 * Check box of one photo: marks the photo picked or not, keeps the count within the quota and
 * tells the selection listener. Changes that only repeat the photo's state (a cell being bound)
 * are ignored.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PhotoAdapter adapter;
    final int position;

    CheckChangeListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (position >= adapter.mItems.size()) {
            return;
        }
        PhotoItem item = adapter.mItems.get(position);
        if (item == null || item.isChecked == isChecked) {
            return;
        }
        if (isChecked && adapter.mCurrentSelectedNum >= adapter.MAX_SELECT_NUM) {
            ToastUtil.show(adapter.mContext, "最多选择" + Math.max(adapter.MAX_SELECT_NUM, 0) + "张照片");
            // Undone at once; the repeated call sees the unchanged state and returns.
            button.setChecked(false);
            return;
        }
        item.isChecked = isChecked;
        adapter.mCurrentSelectedNum += isChecked ? 1 : -1;
        // Redraws the cell so its shadow follows the check.
        adapter.notifyItemChanged(position);
        if (adapter.mSelectedChangeListener != null) {
            adapter.mSelectedChangeListener.onSelectedChange(adapter.mCurrentSelectedNum);
        }
    }
}
