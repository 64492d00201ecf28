/*
 * Posted by CouponDialog to focus its code field in touch mode and then toggle the soft keyboard
 * through AppHelper.
 */
package com.quameto.ui.views.dialog;

import com.quameto.util.AppHelper;

class ShowKeyboardRunnable implements Runnable {

    final CouponDialog owner;

    ShowKeyboardRunnable(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.codeEdit.requestFocusFromTouch();
        AppHelper.toggleKeyboard(owner.codeEdit, 1);
    }
}
