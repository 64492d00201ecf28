/*
 * Checks an entered coupon code; returning false keeps CouponDialog open.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface CouponConfirmCallback {

	boolean onClick(View view, String code, View container);
}
