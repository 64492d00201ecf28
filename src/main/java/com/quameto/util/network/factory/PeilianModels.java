package com.quameto.util.network.factory;

import android.content.Context;

import com.quameto.util.network.PeilianDownloadModel;

/**
 * Creates the model of the practice-coach list pages.
 */
public class PeilianModels {

    public static PeilianDownloadModel create(Context context) {
        return new PeilianDownloadModel(context);
    }
}
