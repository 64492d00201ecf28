package com.quameto.ui.adatpers;

import android.view.View;

import com.google.gson.Gson;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.FileUtils;
import com.quameto.ui.views.dialog.CustomDialog;
import com.quameto.ui.views.dialog.OnLeftClickListener;

/**
 * The confirm button of "delete this entry?": drops the entry from the list and from the collect
 * file, and tells the screen when the list became empty.
 */
class DeleteConfirmListener implements OnLeftClickListener {
    final MineCollectAdapter adapter;
    final int position;
    final CustomDialog dialog;

    DeleteConfirmListener(MineCollectAdapter adapter, int position, CustomDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        adapter.mCollects.remove(position);
        final String json = new Gson().toJson(adapter.mCollects);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.saveString(adapter.mContext, json, CarTypeHelper.COLLECT_FILE_NAME);
            }
        }).start();
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0 && adapter.mListener != null) {
            adapter.mListener.nofityActityDataSetEmpty();
        }
    }
}
