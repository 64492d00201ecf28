/*
 * Supplies the loader for the pass-guarantee status: a SimpleNetWorkModel whose answers are parsed
 * as ApiBaoGuoRenList.
 */
package com.quameto.common.data.factory;

import android.content.Context;

import com.quameto.bean.BaoGuoRenList;
import com.quameto.bean.api.ApiBaoGuoRenList;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.SurepassRequest;

/**
 * Creates the model that loads the user's pass-guarantee state (baoguo/getsurepass).
 */
public class BaoGuoNetWorkModelFactory {

    public static NetWorkModel<BaoGuoRenList, SurepassRequest> create(Context context) {
        // The anonymous subclass keeps its type arguments, so getDataType reads BaoGuoRenList from
        // them instead of falling back to Object.
        return new SimpleNetWorkModel<BaoGuoRenList, SurepassRequest>(context) {
            @Override
            protected Class getResponseClass() {
                return ApiBaoGuoRenList.class;
            }
        };
    }
}
