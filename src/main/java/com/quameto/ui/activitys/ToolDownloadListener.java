package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiToolDownload;
import com.quameto.net.ResultCallback;
import com.quameto.util.model.manager.ToolsInfoCache;

class ToolDownloadListener implements ResultCallback<ApiToolDownload> {
    final NewHomeActivity activity;
    ToolDownloadListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * On error the tips are shown with null, so showToolsTips must accept no data.
     */
    @Override
    public void onError(VolleyError requestErr) {
        activity.showToolsTips(null);
    }

    @Override
    public void onSuccess(ApiToolDownload toolDownload) {
        // A changed list is stored, so showToolsTips and the tools page read the same entries.
        ToolsInfoCache.save(activity.mContext, toolDownload.getResult());
        activity.showToolsTips(toolDownload.getResult());
    }
}
