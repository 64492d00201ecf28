/*
 * Passes the adapter's loading notifications on to the PolicyInquiryFragment dialog: a finished
 * load hides the dialog, and any other change shows it.
 */
package com.quameto.ui.fragment.insurance;

import com.quameto.util.LoadingListener;

class LoadingDialogCallback implements LoadingListener {
    final PolicyInquiryFragment fragment;

    LoadingDialogCallback(PolicyInquiryFragment policyInquiryFragment) {
        fragment = policyInquiryFragment;
    }

    @Override
    public void onLoadingChanged(boolean isFinish) {
        if (isFinish) {
            fragment.hideDialog();
        } else {
            fragment.showDialog();
        }
    }
}
