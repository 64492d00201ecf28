/*
 * ApiBase response type carrying SignAdd data, adding no members.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.sign.SignAdd;

public class SignAddResponse extends ApiBase<SignAdd> {
}
