/*
 * Lists the practice chapters for the car type and subject type stored in UserPrefs, and opens
 * chapter practice for a chosen item. onResume reads both types again and reloads the chapters
 * each time the screen comes back, then binds a new adapter. startExercise passes the chapter id
 * and a position to ExerciseChapterActivity.
 */
package com.quameto.ui.activitys.exercise;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.Chapter;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.c.ChapterCountAdapter;
import com.wuba.android.lib.commons.ToastUtil;

import java.util.ArrayList;

/**
 * 类说明 </br>章节练习
 */
public class ChapterQuestionActivity extends BaseActivity {
    private int carType;
    private int kemuType;
    ArrayList<Chapter> characters = new ArrayList<Chapter>();
    private ListView listView;
    private ChapterCountAdapter adapter;
    private AlertDialog alertDialog;
    private void initView() {

        // With no chapters, a toast is shown and the list is not bound, so any adapter set on an
        // earlier resume stays in place.
        if (characters.size() == 0) {
            ToastUtil.show(mContext, R.string.error_title);
            return;
        }
        listView = (ListView) findViewById(R.id.chapter_listview);
        adapter = new ChapterCountAdapter(ChapterQuestionActivity.this, characters);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new ChapterItemClickListener(this));
    }



    private void getType() {
        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);
    }

    @Override
    protected void afterOnCreate() {
        getType();
        // This only stores the subtitle; the chapters are loaded in onResume, which also runs
        // after creation.
        UserPrefs.setTitleText(mContext, getSubTitle());



    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_chapter_question;
    }

    @Override
    protected String getSubTitle() {
        return "章节练习";
    }

    @Override
    protected void onResume() {
        super.onResume();
        getType();
        characters = ExamResultDao.getChapters(mContext, carType, kemuType);
        initView();
    }

    /**
     * 方法说明 </br>跳转至练习页
     * @param pos 当前题目的位置
     */
    @SuppressLint("NewApi")
    final void startExercise(int cid, int pos) {
        // cid selects the chapter and pos the question position to open; both are passed as int
        // extras.
        Intent intent = new Intent(this, ExerciseChapterActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("pos", pos);
        UserPrefs.setTitle(ChapterQuestionActivity.this, getString(R.string.title_chapter_question));
        startActivity(intent);
    }



}
