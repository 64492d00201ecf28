package com.quameto.common.data;

import android.content.Context;

import com.quameto.common.data.request.RequestParams;
import com.quameto.dao.ApiClient;
import com.quameto.util.AppHelper;
import com.quameto.util.data.DataCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A NetWorkModel that sends its params through ApiClient and parses the answer into the class
 * that getResponseClass names. That class is usually an ApiBase subclass wrapping R (for example
 * CoachIndexResponse for CoachIndex): a code other than 0 goes to onError(String) with the
 * server's msg, and code 0 hands getResult() to finishUpdate (see ApiResultCallback). When R
 * itself is the parsed class (a model typed ApiBase), the whole answer is handed over instead.
 */
public abstract class SimpleNetWorkModel<R, P extends RequestParams> implements NetWorkModel<R, P> {

    protected final Context context;

    public SimpleNetWorkModel(Context context) {
        this.context = context;
    }

    /**
     * The class the answer JSON is parsed into.
     */
    protected abstract Class getResponseClass();

    /**
     * Extra request headers for the requests of this model that ApiClient sends with
     * requestApiWithParams: the app's common header params.
     */
    protected Map<String, String> getLoadType() {
        return AppHelper.getCommonParams();
    }

    /**
     * A null callback sends the request and drops the answer.
     */
    @Override
    public void load(P params, DataCallback<R> callback) {
        ApiClient.getInstance(context).requestApi(params, getResponseClass(),
                new ApiResultCallback<R>(callback, getDataType()));
    }

    /**
     * The class of R as the subclass declares it, or Object when it cannot be read (a type
     * variable).
     */
    protected Class<?> getDataType() {
        Class<?> c = getClass();
        while (c != null && c != SimpleNetWorkModel.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == SimpleNetWorkModel.class) {
                Type data = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (data instanceof Class) {
                    return (Class<?>) data;
                }
                if (data instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) data).getRawType();
                }
                return Object.class;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
