package com.quameto.util.model.manager;

import com.android.volley.VolleyError;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;

/**
 * After a task was accepted (code 0) the coin total is fetched again; failures change nothing.
 */
class TaskFinishCallback implements ResultCallback<ApiBase> {

    final PointsManager manager;

    TaskFinishCallback(PointsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ApiBase response) {
        if (response != null && response.getCode() == 0) {
            manager.refresh(null, null);
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
