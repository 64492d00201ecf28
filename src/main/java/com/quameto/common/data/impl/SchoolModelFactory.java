package com.quameto.common.data.impl;

import android.content.Context;

import com.quameto.common.data.SchoolDownloadModel;

/**
 * Creates the model of the school list pages.
 */
public class SchoolModelFactory {

    public static SchoolDownloadModel create(Context context) {
        return new SchoolDownloadModel(context);
    }
}
