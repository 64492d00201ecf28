package com.quameto.advert;

import com.android.volley.VolleyError;
import com.quameto.bean.AdDownloadList;
import com.quameto.bean.api.ApiAdDownload;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

/**
 * Stores the server's layout/v1 update for AdRepository.load: the discover update is merged into
 * the cached discover list, a new driver-necessary list replaces the cached one, and their codes
 * are kept for the next request. When the list of the requested type changed, it is handed to
 * the callback again. The cached list was already delivered, so a failed request only reaches
 * the callback for other types.
 */
class DispatchCallback implements ResultCallback<ApiAdDownload> {

    final AdRepository repository;
    final DataCallback callback;
    final int dataType;

    DispatchCallback(AdRepository repository, DataCallback callback, int dataType) {
        this.repository = repository;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    public void onSuccess(ApiAdDownload response) {
        if (response == null || response.getCode() != 0 || response.getResult() == null) {
            return;
        }
        ApiAdDownload.ResultEntity result = response.getResult();
        boolean changed = false;
        if (result.getDiscoverv1() != null) {
            repository.mergeTopicUpdate(result.getDiscoverv1(), result.getDiscoverv1().getCode());
            changed = dataType == 1;
        }
        AdDownloadList necessary = result.getDrivernecessarily();
        if (necessary != null && necessary.getData() != null) {
            repository.saveDownloadList(necessary, 2);
            UserPrefs.setDriverNecessarilyVersion(repository.context, necessary.getCode());
            changed |= dataType == 2;
        }
        if (changed && callback != null) {
            repository.dispatchCallback(dataType, callback);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null && dataType != 1 && dataType != 2) {
            callback.onError(error);
        }
    }
}
