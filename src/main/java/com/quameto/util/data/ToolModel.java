package com.quameto.util.data;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.bean.AdDownToolList;
import com.quameto.bean.AdDownloadItem;
import com.quameto.bean.ToolBean;
import com.quameto.bean.api.ApiToolDownload;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.IntPair;
import com.quameto.dao.ApiClient;
import com.quameto.net.ResultCallback;
import com.quameto.util.model.ToolsInfo;
import com.quameto.util.model.manager.ToolsInfoCache;

import java.util.List;

/**
 * Loads the tools page entries (layout/v1, type busybox) and keeps them in ToolsInfoCache. The
 * params are not sent: the server answers with the whole list, or with none when the stored code
 * is still current.
 */
public class ToolModel implements NetWorkModel<ToolBean, IntPair> {

    private final Context context;

    public ToolModel(Context context) {
        this.context = context;
    }

    @Override
    public void load(IntPair params, final DataCallback<ToolBean> callback) {
        ApiClient.getInstance(context).fetchToolDownload(new ResultCallback<ApiToolDownload>() {
            @Override
            public void onSuccess(ApiToolDownload response) {
                if (response != null && response.getCode() == 0) {
                    ToolsInfoCache.save(context, response.getResult());
                } else if (getStoredList() == null) {
                    if (callback != null) {
                        callback.onError(response == null ? null : response.getMsg());
                    }
                    return;
                }
                if (callback != null) {
                    callback.finishUpdate(new ToolBean(getStoredList()));
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (callback == null) {
                    return;
                }
                // Offline, the stored entries are still shown.
                AdDownToolList stored = getStoredList();
                if (stored != null) {
                    callback.finishUpdate(new ToolBean(stored));
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    private AdDownToolList getStoredList() {
        ToolsInfo info = ToolsInfoCache.getToolsInfo(context);
        return info == null ? null : info.getToolList();
    }

    /**
     * The stored entries of one grid: "tools_second" is the second tools grid. Null when nothing
     * is stored for it.
     */
    public List<AdDownloadItem> getToolItems(String key) {
        AdDownToolList list = getStoredList();
        if (list == null || list.getBusybox() == null || list.getBusybox().getData() == null) {
            return null;
        }
        if ("tools_second".equals(key)) {
            return list.getBusybox().getData().getSecond();
        }
        return null;
    }
}
