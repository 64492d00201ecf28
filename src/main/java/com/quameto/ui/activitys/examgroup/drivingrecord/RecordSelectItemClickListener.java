package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.examgroup.RecordSelectInfo;

/**
 * Tap on a record kind: opens the record post screen for it (extra "RecordSelectInfo"), passing
 * on the group extras this screen got, and closes the picker.
 */
class RecordSelectItemClickListener implements AdapterView.OnItemClickListener {

    final RecordSelecteActivity activity;

    RecordSelectItemClickListener(RecordSelecteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof RecordSelectInfo)) {
            return;
        }
        Intent intent = new Intent(activity, RecordPostActivity.class);
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        intent.putExtra("RecordSelectInfo", (RecordSelectInfo) item);
        activity.startActivity(intent);
        activity.finish();
    }
}
