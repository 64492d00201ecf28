/*
 * Response type that SignAddModel parses check-in results into.
 */
package com.quameto.ui.activitys.cargift;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.sign.SignAdd;

public class SignAddApi extends ApiBase<SignAdd> {

}
