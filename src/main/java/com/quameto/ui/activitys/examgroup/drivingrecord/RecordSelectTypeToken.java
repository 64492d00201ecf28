package com.quameto.ui.activitys.examgroup.drivingrecord;

import com.google.gson.reflect.TypeToken;
import com.quameto.bean.examgroup.RecordSelectInfo;

import java.util.List;

/**
 * Subclassing keeps the List<RecordSelectInfo> generic type available to Gson at runtime.
 */
class RecordSelectTypeToken extends TypeToken<List<RecordSelectInfo>> {

    final RecordSelecteActivity activity;

    RecordSelectTypeToken(RecordSelecteActivity activity) {
        this.activity = activity;
    }
}
