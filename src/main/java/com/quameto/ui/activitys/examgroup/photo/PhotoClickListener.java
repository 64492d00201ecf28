package com.quameto.ui.activitys.examgroup.photo;

import android.view.View;

/**
 * Tap on a grid cell. With check boxes (MODEL_NEED) a photo tap toggles its check box, whose
 * CheckChangeListener does the counting; the camera cell, and every photo in MODEL_UNDEED, go to
 * the adapter's item click listener.
 */
class PhotoClickListener implements View.OnClickListener {

    final PhotoAdapter adapter;
    final PhotoAdapter.PhotoViewHolder holder;
    final int position;

    PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position != 0 && adapter.mModel != CheckModel.MODEL_UNDEED) {
            holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
            return;
        }
        if (adapter.mItemClickListener != null) {
            adapter.mItemClickListener.onItemClick(v, position);
        }
    }
}
