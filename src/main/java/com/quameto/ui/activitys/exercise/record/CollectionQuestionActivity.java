package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.quameto.bean.Chapter;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.ui.activitys.exercise.ExericesCollectionActivity;
import com.quameto.ui.adatpers.c.ChapterCollectAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionQuestionActivity extends BaseRecordActivity {
    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        setMainTitle(getString(2131099690));
        setListTitle(getString(2131099732));
        setBtnCleanTitle(getString(2131099874));
        setRemoveDialogContent(getString(2131099918));
        setNoDataText(getString(2131100182));
        setToastNoResult(getString(2131100180));
    }

    @Override
    protected void cleanAllClicked(View view) {
        // Removes every collection for this carType and kemuType.
        ExamResultDao.clearCollect(this.mContext, this.carType, this.kemuType);
    }

    @Override
    protected List<Chapter> getChapterList() {
        return ExamResultDao.getCollectChapters(this.mContext, this.carType, this.kemuType);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> list) {
        // Header total is the sum of collectCounts. For example, chapters with 3 and 5 give 8. It
        // reads mChapterItemList, which refreshData has just set.
        int i = 0;
        for (Chapter chapter : this.mChapterItemList) {
            i = chapter.collectCounts + i;
        }
        return i;
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        // The first call builds the adapter. Later refreshes reuse it and swap in the new
        // chapters.
        if (this.mAdapter == null) {
            this.mAdapter = new ChapterCollectAdapter(this, this.mChapterItemList);
        } else {
            ((ChapterCollectAdapter) this.mAdapter).replaceChapters(list);
        }
        return this.mAdapter;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void startErrorHisExercise(int i) {
        Intent intent = new Intent(this, ExericesCollectionActivity.class);
        intent.putExtra("mid", i);
        if (i == 0) {
            // The cast requires getChapterList to return an ArrayList, otherwise
            // ClassCastException.
            intent.putExtra("chapter", (ArrayList) this.mChapterItemList);
        }
        startActivity(intent);
    }
}
