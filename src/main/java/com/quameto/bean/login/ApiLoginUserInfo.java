package com.quameto.bean.login;

import com.quameto.bean.api.ApiBase;

/**
 * Answer of the "login" call: code 0 with the signed-in user as result, otherwise the reason in
 * msg.
 */
public class ApiLoginUserInfo extends ApiBase<LoginUserInfo> {
}
