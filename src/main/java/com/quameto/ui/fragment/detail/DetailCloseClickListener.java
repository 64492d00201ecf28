/*
 * Dismisses a custom dialog when the view this listener is attached to is clicked. The detail
 * fragment is held alongside, but the click only closes the dialog.
 */
package com.quameto.ui.fragment.detail;

import android.view.View;

import com.quameto.ui.views.dialog.CustomDialog;

class DetailCloseClickListener implements View.OnClickListener {

    final AbsDetailFragment fragment;
    /**
     * Despite its name, this field holds the dialog to dismiss.
     */
    final CustomDialog clickListener;

        DetailCloseClickListener(AbsDetailFragment fragment, CustomDialog clickListener) {
            this.fragment = fragment;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View arg0) {
            clickListener.dismiss();
        }
        
    }
