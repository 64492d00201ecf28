package com.quameto.util.model.manager;

import android.content.Context;

import com.quameto.App;
import com.quameto.account.AccountManager;
import com.quameto.bean.TaskList;
import com.quameto.bean.api.ApiBase;
import com.quameto.bean.api.ApiGetCoin;
import com.quameto.common.data.ApiResultCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.RequestParams;
import com.quameto.dao.ApiClient;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

/**
 * The user's coin rewards: the reward task list (as a NetWorkModel), finishing a task, which
 * earns its coins on the server, and the coin total, stored per user in the prefs.
 */
public class PointsManager implements NetWorkModel<TaskList, RequestParams> {

    private static PointsManager instance;

    private final Context context;

    private PointsManager(Context context) {
        this.context = context;
    }

    public static synchronized PointsManager getInstance() {
        if (instance == null) {
            instance = new PointsManager(App.getInstance());
        }
        return instance;
    }

    /**
     * Loads the reward task list with the caller's request.
     */
    @Override
    public void load(RequestParams params, DataCallback<TaskList> callback) {
        ApiClient.getInstance(context).requestApi(params, ApiBase.class,
                new ApiResultCallback<TaskList>(callback, TaskList.class));
    }

    /**
     * Reports the task with this id as done (coin/finishtask); the server adds its coins, and the
     * total is fetched again. Nothing is sent while logged out.
     */
    public void addPoints(int taskId) {
        if (!AccountManager.getInstance(context).isLoggedIn()) {
            return;
        }
        ApiClient.getInstance(context).finishTask(taskId, new TaskFinishCallback(this));
    }

    /**
     * Fetches the coin total of userId (null: the current user) and stores it. The callback, if
     * any, gets the answer afterwards. Nothing is sent while logged out.
     */
    public void refresh(String userId, ResultCallback<ApiGetCoin> callback) {
        if (!AccountManager.getInstance(context).isLoggedIn()) {
            return;
        }
        String id = userId != null ? userId : AccountManager.getInstance(context).getUserId();
        ApiClient.getInstance(context).fetchCoinTotal(id, new CoinTotalCallback(context, id, callback));
    }
}
