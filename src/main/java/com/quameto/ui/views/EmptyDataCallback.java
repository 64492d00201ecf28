/*
 * Data callback that does nothing: both error variants and finishUpdate have empty bodies, so any
 * result or failure is dropped. It only holds the view that created it.
 */
package com.quameto.ui.views;

import com.android.volley.VolleyError;
import com.quameto.util.data.DataCallback;

class EmptyDataCallback implements DataCallback {
    final ExamAnalysisItemView owner;

    EmptyDataCallback(ExamAnalysisItemView view) {
        this.owner = view;
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void finishUpdate(Object nothing) {

    }
}
