/*
 * Response type for a sign: an ApiBase holding SignAdd, returned by SignAddModel's
 * getResponseClass.
 */
package com.quameto.ui.activitys.drivefund;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.sign.SignAdd;

public class SignAddResponse extends ApiBase<SignAdd> {
}
