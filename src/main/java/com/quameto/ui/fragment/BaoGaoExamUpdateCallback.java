/*
 * Receives the result of the report list load for the exam fragment. A successful result is cast
 * to BaoGuoRenList and handed to the fragment's update model. Both kinds of error are logged and
 * shown as a toast.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.Logger;
import com.quameto.util.data.DataCallback;

class BaoGaoExamUpdateCallback implements DataCallback {

    final BaoGaoExamFragment fragment;

        BaoGaoExamUpdateCallback(BaoGaoExamFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Forwards the list unchanged, so mUpdateFragmentModel must already be set when a load
         * finishes.
         */
        public void handleRenList(BaoGuoRenList bgRenList) {
        fragment.mUpdateFragmentModel.updateFragment(bgRenList);
        }
    
        @Override
        public void finishUpdate(Object data) {
            // The data must be a BaoGuoRenList or null; any other type makes this cast throw
            // ClassCastException.
            handleRenList((BaoGuoRenList) data);
        }
    
    
        @Override
        public void onError(com.android.volley.VolleyError err) {
            // Both error paths log under the fragment's tag, then hand the same text to
            // ToastUtil.show with the fragment's context.
            Logger.debug(fragment.TAG, err.toString());
    	com.wuba.android.lib.commons.ToastUtil.show(fragment.mContext, err.toString());
        }
    
    
        @Override
        public void onError(String error) {
            Logger.debug(fragment.TAG, error);
    	com.wuba.android.lib.commons.ToastUtil.show(fragment.mContext, error);
        }

    }
