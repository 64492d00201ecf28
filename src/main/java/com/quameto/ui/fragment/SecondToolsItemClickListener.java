package com.quameto.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.AdDownloadItem;

/**
 * A tool of the tool grid: opens it, clears its "new" flag and updates the home screen's tools
 * badge.
 */
class SecondToolsItemClickListener implements AdapterView.OnItemClickListener {

    final HomeHotServiceFragment fragment;

    SecondToolsItemClickListener(HomeHotServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof AdDownloadItem)) {
            return;
        }
        AdDownloadItem tool = (AdDownloadItem) item;
        fragment.handleAction(tool);
        fragment.checkNewFlagTip("tools_second", tool, position);
        notifyNewFlag(fragment);
    }

    /**
     * Tells the host (the home screen) whether any shown tool still has its "new" flag.
     */
    static void notifyNewFlag(HomeHotServiceFragment fragment) {
        Activity activity = fragment.getActivity();
        if (!(activity instanceof NewFlagListener) || fragment.mSecontToolsAapter == null) {
            return;
        }
        boolean hasNew = false;
        for (int i = 0; i < fragment.mSecontToolsAapter.getCount(); i++) {
            Object item = fragment.mSecontToolsAapter.getItem(i);
            if (item instanceof AdDownloadItem && ((AdDownloadItem) item).getTips() != null
                    && "true".equals(((AdDownloadItem) item).getTips().getNewflag1())) {
                hasNew = true;
                break;
            }
        }
        ((NewFlagListener) activity).onNewFlagChange(hasNew);
    }
}
