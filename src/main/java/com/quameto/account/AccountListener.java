/*
 * Callbacks that AccountManager sends on logout, login and user info changes.
 */
package com.quameto.account;

public interface AccountListener {

    /** 账号退出 */
    public void onLoggedOut();

    /** 账号登录 */
    public void onLoggedIn();

    /** 个人中心信息更新 */
    public void onUserInfoChanged();

}
