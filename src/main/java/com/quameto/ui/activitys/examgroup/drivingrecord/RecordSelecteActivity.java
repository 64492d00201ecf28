/*
 * Lists the record items a user can post about. It parses a bundled raw resource into a list of
 * RecordSelectInfo objects, shows them with RecordSelectAdapter, and passes taps to
 * RecordSelectItemClickListener. The parsed list is kept in a public field.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.examgroup.RecordSelectInfo;
import com.quameto.util.FileUtils;
import com.quameto.ui.adatpers.examgroup.record.RecordSelectAdapter;

import java.util.List;

public class RecordSelecteActivity extends BaseActivity {

    protected ListView lvRecordContainer;

    public List<RecordSelectInfo> mRecordData;

    @Override
    protected int getContentResId() {
        return R.layout.record_select_layout;
    }

    @Override
    protected String getSubTitle() {
        return "学车记录";
    }

    @Override
    protected void afterOnCreate() {
        RecordSelectTypeToken token = new RecordSelectTypeToken(this);
        // The type token gives the parser the full generic type List<RecordSelectInfo>, which a
        // class literal cannot express. The unchecked cast relies on the parser honouring that
        // type.
        mRecordData = (List<RecordSelectInfo>) FileUtils.parseStreamType(mContext, mContext.getResources()
                .openRawResource(R.raw.group_subject_chosen), token.getType());
        lvRecordContainer = (ListView) findViewById(R.id.lv_exam_group_list);
        // The adapter and mRecordData hold the same list, so a tapped position can be looked up in
        // either.
        lvRecordContainer.setAdapter(new RecordSelectAdapter(this, mRecordData));
        lvRecordContainer.setOnItemClickListener(new RecordSelectItemClickListener(this));
    }

}
