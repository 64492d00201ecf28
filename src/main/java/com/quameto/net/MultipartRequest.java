package com.quameto.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A POST GsonRequest sent as multipart/form-data: ApacheHttpStack builds the body from the file
 * parts and the text params itself.
 */
public class MultipartRequest<T> extends GsonRequest<T> {

    private final List<CommentItem> files;

    public MultipartRequest(String url, Class<T> clazz, Listener<T> listener, ErrorListener errorListener,
            Map<String, String> params, List<CommentItem> files, String cookie) {
        super(url, clazz, listener, errorListener, params, cookie);
        this.files = files != null ? files : Collections.<CommentItem>emptyList();
    }

    public List<CommentItem> getFiles() {
        return files;
    }

    /**
     * The text parts; empty when the request has no post params.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        return params != null ? params : Collections.<String, String>emptyMap();
    }

    /**
     * No Content-Type header of its own: the multipart entity supplies it with its boundary.
     */
    @Override
    public String getBodyContentType() {
        return null;
    }
}
