/*
 * A data callback tied to a CircleItemView. Its three handlers have empty bodies, so a result or
 * either kind of error leaves the view unchanged.
 */
package com.quameto.ui.views.examgroup;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;

class ItemRequestCallback implements DataCallback<Object> {
    final CircleItemView itemView;

    ItemRequestCallback(CircleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void finishUpdate(Object data) {

    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onError(String msg) {

    }
}
