package com.quameto.util.network.factory;

import android.content.Context;

import com.quameto.util.network.CoachDownloadModel;

/**
 * Creates the model of the coach list pages.
 */
public class CoachModels {

    public static CoachDownloadModel create(Context context) {
        return new CoachDownloadModel(context);
    }
}
