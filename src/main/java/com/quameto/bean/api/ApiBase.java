package com.quameto.bean.api;

import java.io.Serializable;

/**
 * Envelope of the app's API answers: {"code":0,"msg":"...","result":{...}}. Code 0 means success;
 * any other code is an error whose text is in msg. result holds the payload, typed by the
 * subclasses (CoachIndexResponse, ChapterResponse ...); a plain ApiBase parses it as Gson's map.
 */
public class ApiBase<T> implements Serializable {

    private int code;

    private String msg;

    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
