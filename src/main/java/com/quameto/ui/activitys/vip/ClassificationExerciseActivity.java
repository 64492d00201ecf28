/*
 * Shows the exercise categories for the current car type and subject. initData asks ExamResultDao
 * for a map: key 0 holds the category titles, and key 1 holds each category's entity list at the
 * same index. It builds one ClassficationExerciseData per title, with an icon from BitmapLoader.
 * afterOnCreate fills the list before creating the adapter, which receives the same list object.
 */
package com.quameto.ui.activitys.vip;

import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.ClassficationExerciseData;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.ui.adatpers.vip.ClassificationExerciseAdapter;
import com.quameto.util.BitmapLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 分类练习
 */
public class ClassificationExerciseActivity extends BaseActivity {
    private ClassificationExerciseAdapter mListAdapter;
    private List<ClassficationExerciseData> data = new LinkedList<ClassficationExerciseData>();

    
    @Override
    protected String getSubTitle() {
        return getString(R.string.classify_exercise);
    }

    private void initData() {
        // Cleared first so a repeat call does not append duplicates. A null map or an empty title
        // list leaves the list empty.
        data.clear();
        Map<Integer, List> map = ExamResultDao.getExerciseTypes(mContext, carType, kemuType);
        if (map == null) {
            return;
        }
        List<String> list0 = map.get(0);
        List list1 = map.get(1);
        if (list0 == null || list0.size() == 0) {
            return;
        }
        for (int i = 0; i < list0.size(); i++) {
            ClassficationExerciseData cd = new ClassficationExerciseData();
            String type = list0.get(i);
            cd.setTitle(type);
            cd.setResId(BitmapLoader.getIconResId(type));
            // Entries are paired by index, so list 1 needs at least as many entries as list 0.
            cd.setSubjectTypeEntities((List) list1.get(i));
            data.add(cd);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_classification_exercise_question;
    }

    private void initView() {
        mListAdapter = new ClassificationExerciseAdapter(this, data);
        ListView lv = (ListView) findViewById(R.id.lv_vip_exercise);
        lv.setAdapter(mListAdapter);
    }

    @Override
    protected void afterOnCreate() {
        initData();
        initView();
    }
}
