package com.quameto.bean.api;

/**
 * Answer of the partner call examdetail: a student's progress at the driving school. code 0 on
 * success, else msg is the error.
 */
public class ApiSaiboExamProgressAll {
    public int code;
    public String msg;
    public ApiSaiboExamProgress result;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public ApiSaiboExamProgress getResult() {
        return this.result;
    }
}
