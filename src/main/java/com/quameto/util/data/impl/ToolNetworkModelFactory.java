package com.quameto.util.data.impl;

import android.content.Context;

import com.quameto.util.data.ToolModel;

/**
 * Builds the model of the tools page entries.
 */
public class ToolNetworkModelFactory {

    private ToolNetworkModelFactory() {
    }

    public static ToolModel create(Context context) {
        Context app = context.getApplicationContext();
        return new ToolModel(app != null ? app : context);
    }
}
