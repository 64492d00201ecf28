package com.quameto.common.data;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.bean.school.SchoolItemListParent;
import com.quameto.common.data.request.ExtraStrings;
import com.quameto.dao.ApiClient;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

import java.util.HashMap;

/**
 * Loads one page of the schools (jx) near the user through the "list" call. The params give the
 * location, the page and the filter ({"filtercityid":..., sort key: asc/desc}). The coach and
 * practice-coach lists (util.network) use the same call with their own type.
 */
public class SchoolDownloadModel implements NetWorkModel<SchoolItemList, ExtraStrings> {

    protected final Context context;

    public SchoolDownloadModel(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(ExtraStrings params, final DataCallback<SchoolItemList> callback) {
        fetch(context, "jx", params, new PartCallback<SchoolItemList>(callback) {
            @Override
            protected SchoolItemList part(SchoolItemListParent parent) {
                return parent.getJx();
            }
        });
    }

    /**
     * Sends the list call for one list type ("jx", "jl" or "pl").
     */
    public static void fetch(Context context, String type, ExtraStrings params,
            ResultCallback<ApiSchoolListDownload> callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        if (params != null) {
            put(map, "lat", params.latitude);
            put(map, "lon", params.longitude);
            put(map, "pageindex", params.pageIndex == null ? "1" : params.pageIndex);
            put(map, "pagesize", params.pageSize);
            put(map, "filter", params.filter);
        }
        ApiClient.getInstance(context).fetchSchoolList(map, callback);
    }

    private static void put(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Hands one list of the answer to a DataCallback: a server error or a missing list is an
     * error with the server's message.
     */
    public abstract static class PartCallback<T> implements ResultCallback<ApiSchoolListDownload> {

        private final DataCallback<T> callback;

        protected PartCallback(DataCallback<T> callback) {
            this.callback = callback;
        }

        protected abstract T part(SchoolItemListParent parent);

        @Override
        public void onSuccess(ApiSchoolListDownload response) {
            if (callback == null) {
                return;
            }
            T data = response != null && response.getCode() == 0 && response.getResult() != null
                    ? part(response.getResult()) : null;
            if (data == null) {
                callback.onError(response != null && response.getMsg() != null ? response.getMsg() : "出现未知错误");
            } else {
                callback.finishUpdate(data);
            }
        }

        @Override
        public void onError(VolleyError error) {
            if (callback != null) {
                callback.onError(error);
            }
        }
    }
}
