/*
 * Base for requests whose query is rebuilt on each getUrl call. The path comes from tailUrl when
 * set, otherwise from getDefaultPath, and it is signed together with buildParams by
 * AppHelper.buildApiUrlSigned. Method and post body are plain stored values that default to 0 and
 * null; subclasses override getUrl, getMethod or getPostParams to change them.
 */
package com.quameto.common.data.request;

import android.text.TextUtils;

import com.quameto.util.AppHelper;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseRequest implements RequestParams, Serializable {

    private String tailUrl;

    private int method;

    private Map<String, String> postParams;

    protected abstract Map<String, String> buildParams();

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPostParams(Map<String, String> postParams) {
        this.postParams = postParams;
    }

    @Override
    public String getUrl() {
        return AppHelper.buildApiUrlSigned(getPath(), buildParams());
    }

    @Override
    public Map<String, String> getPostParams() {
        return postParams;
    }

    @Override
    public int getMethod() {
        return method;
    }

    public String getPath() {
        // An empty or null tailUrl falls back to getDefaultPath, which returns null here unless a
        // subclass overrides it.
        return TextUtils.isEmpty(tailUrl) ? getDefaultPath() : tailUrl;
    }

    protected String getDefaultPath() {
        return null;
    }

    public void setTailUrl(String path) {
        this.tailUrl = path;
    }

}
