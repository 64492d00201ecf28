package com.quameto.util.common.loader;

import android.content.Context;
import android.util.SparseArray;

import com.android.volley.VolleyError;
import com.quameto.account.AccountManager;
import com.quameto.bean.api.ApiBase;
import com.quameto.bean.examgroup.CircleHomeInfo;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.Logger;
import com.quameto.util.common.HomeInfoCallback;
import com.quameto.util.data.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the community card shown on the home pages (GET jkq/homeinfo, "type" the page: 1 kemu 2,
 * 2 kemu 3, 4 licence, 5 sign-up ...). The last card of each type is kept, so a page shows it at
 * once while the new one loads; a failed load leaves the kept card.
 */
public class HomeInfoLoader {

    private static final String TAG = "HomeInfoLoader";

    private static HomeInfoLoader sInstance;

    private final Context mContext;

    private final SparseArray<CircleHomeInfo> mCache = new SparseArray<CircleHomeInfo>();

    private final SimpleNetWorkModel<CircleHomeInfo, BaseRequest> mModel;

    private HomeInfoLoader(Context context) {
        mContext = context.getApplicationContext();
        mModel = new SimpleNetWorkModel<CircleHomeInfo, BaseRequest>(mContext) {
            @Override
            protected Class getResponseClass() {
                return ApiBase.class;
            }
        };
    }

    public static synchronized HomeInfoLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HomeInfoLoader(context);
        }
        return sInstance;
    }

    /**
     * Hands the kept card of the type to the callback at once (if any), then loads it again.
     */
    public void load(final int homeType, final HomeInfoCallback callback) {
        CircleHomeInfo cached = mCache.get(homeType);
        if (cached != null && callback != null) {
            callback.bindInfo(cached);
        }
        BaseRequest request = new BaseRequest() {
            @Override
            protected Map<String, String> buildParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", String.valueOf(homeType));
                params.put("userid", AccountManager.getInstance(mContext).getUserId());
                params.put("cityid", UserPrefs.getCityId(mContext));
                params.put("cartype", String.valueOf(UserPrefs.getCarType(mContext)));
                return params;
            }
        };
        request.setTailUrl("jkq/homeinfo");
        request.setMethod(0);
        mModel.load(request, new DataCallback<CircleHomeInfo>() {
            @Override
            public void finishUpdate(CircleHomeInfo data) {
                if (data == null) {
                    return;
                }
                mCache.put(homeType, data);
                if (callback != null) {
                    callback.bindInfo(data);
                }
            }

            @Override
            public void onError(VolleyError error) {
                Logger.debug(TAG, "home info " + homeType + " failed: " + error);
            }

            @Override
            public void onError(String message) {
                Logger.debug(TAG, "home info " + homeType + " failed: " + message);
            }
        });
    }
}
