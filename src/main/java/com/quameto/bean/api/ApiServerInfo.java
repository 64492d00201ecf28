package com.quameto.bean.api;

/**
 * Answer of the user-profile save calls (saveuserinfo, school choice, login sync): errorCode "0"
 * on success, and the server's id of the user (uid).
 */
public class ApiServerInfo {
    public String errorCode;
    public String uid;
}
