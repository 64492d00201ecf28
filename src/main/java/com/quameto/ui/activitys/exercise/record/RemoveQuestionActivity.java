package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.quameto.bean.Chapter;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.ui.activitys.exercise.ExericesRemoveActivity;
import com.quameto.ui.adatpers.c.ChapterRemoveAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemoveQuestionActivity extends BaseRecordActivity {
    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        setMainTitle(getString(2131099706));
        setListTitle(getString(2131099734));
        setBtnCleanTitle(getString(2131099876));
        setRemoveDialogContent(getString(2131099929));
        setNoDataText(getString(2131100184));
        setToastNoResult(getString(2131100193));
    }

    @Override
    protected void cleanAllClicked(View view) {
        // Removes every excluded question for this carType and kemuType.
        ExamResultDao.clearRemove(this.mContext, this.carType, this.kemuType);
    }

    @Override
    protected List<Chapter> getChapterList() {
        return ExamResultDao.getRemoveChapters(this.mContext, this.carType, this.kemuType);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> list) {
        // Header total is the sum of removeCounts. For example, chapters with 4 and 1 give 5. It
        // reads mChapterItemList, which refreshData has just set.
        int i = 0;
        for (Chapter chapter : this.mChapterItemList) {
            i = chapter.removeCounts + i;
        }
        return i;
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        // The first call builds the adapter. Later refreshes reuse it and swap in the new
        // chapters.
        if (this.mAdapter == null) {
            this.mAdapter = new ChapterRemoveAdapter(this, this.mChapterItemList);
        } else {
            ((ChapterRemoveAdapter) this.mAdapter).replaceChapters(list);
        }
        return this.mAdapter;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void startErrorHisExercise(int i) {
        Intent intent = new Intent(this, ExericesRemoveActivity.class);
        intent.putExtra("mid", i);
        if (i == 0) {
            // The cast requires getChapterList to return an ArrayList, otherwise
            // ClassCastException.
            intent.putExtra("chapter", (ArrayList) this.mChapterItemList);
        }
        startActivity(intent);
    }
}
