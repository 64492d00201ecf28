package com.quameto.common.data;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.quameto.util.data.DataCallback;

/**
 * Turns a parsed API answer into DataCallback calls for data of the given type. An ApiBase answer
 * with a code other than 0 goes to onError(String) with the server's msg. With code 0 the answer
 * itself is handed over when it already is of the data type (a model typed ApiBase), null when
 * the type is Void, and otherwise its result, converted to the data type when Gson parsed it as
 * a plain map. Any other answer is handed over as it is. A null callback drops everything.
 */
public class ApiResultCallback<R> implements ResultCallback {

    /** Shown when the server gives an empty answer or an error code without a message. */
    static final String UNKNOWN_ERROR = "出现未知错误";

    private final DataCallback<R> callback;

    private final Class<?> dataType;

    /**
     * @param dataType the class of R, or Object (or null) when the result is handed over as parsed
     */
    public ApiResultCallback(DataCallback<R> callback, Class<?> dataType) {
        this.callback = callback;
        this.dataType = dataType != null ? dataType : Object.class;
    }

    @Override
    public void onSuccess(Object response) {
        if (callback == null) {
            return;
        }
        if (response == null) {
            callback.onError(UNKNOWN_ERROR);
        } else if (response instanceof ApiBase) {
            ApiBase<?> base = (ApiBase<?>) response;
            if (base.getCode() != 0) {
                callback.onError(base.getMsg() != null ? base.getMsg() : UNKNOWN_ERROR);
            } else if (dataType == Void.class) {
                callback.finishUpdate(null);
            } else if (dataType != Object.class && dataType.isInstance(response)) {
                callback.finishUpdate(cast(response));
            } else {
                callback.finishUpdate(cast(convert(base.getResult())));
            }
        } else {
            callback.finishUpdate(cast(response));
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * A result parsed without its type (ApiBase's map) is read again as the data type.
     */
    private Object convert(Object result) {
        if (result == null || dataType == Object.class || dataType.isInstance(result)) {
            return result;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(result), dataType);
    }

    @SuppressWarnings("unchecked")
    private R cast(Object data) {
        return (R) data;
    }
}
