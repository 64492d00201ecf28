package com.quameto.util.net.api;

import android.content.Context;

import com.quameto.account.AccountManager;
import com.quameto.bean.RankList;
import com.quameto.common.data.ApiResultCallback;
import com.quameto.dao.ApiClient;
import com.quameto.util.data.DataCallback;
import com.quameto.util.net.params.RankParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the mock-exam rankings (the "rank" API): the province's or the whole country's.
 */
public class RankService {

    private static RankService instance;

    private final Context context;

    private RankService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RankService getInstance(Context context) {
        if (instance == null) {
            instance = new RankService(context);
        }
        return instance;
    }

    /** The ranking for params; the callback gets a RankList. */
    @SuppressWarnings("unchecked")
    public void requestRank(RankParams params, DataCallback<RankList> callback) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("userid", AccountManager.getInstance(context).getUserId());
        query.put("kemu", params.kemu);
        query.put("cartype", params.carType);
        query.put("score", params.score == null ? "" : params.score);
        query.put("usetime", params.useTime == null ? "" : params.useTime);
        if (params.areaId != null) {
            query.put("proid", params.areaId);
        }
        ApiClient.getInstance(context).fetchRank(query, new ApiResultCallback<RankList>(callback, RankList.class));
    }
}
