package com.quameto.ui.activitys.exercise.record;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quameto.R;
import com.quameto.bean.Chapter;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.exercise.ExericesMyErrorActivity;
import com.quameto.ui.adatpers.c.ChapterErrorAdapter;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionActivity extends BaseRecordActivity {
    private View footer;

    /**
     * Adds a footer holding the auto-remove switch. The icon reflects the isExerciseMove
     * preference at inflation time.
     */
    private void showErrorRemoveAuto() {
        this.footer = View.inflate(this, 2130903202, null);
        this.mListView.addFooterView(this.footer);
        ImageView imageView = (ImageView) this.footer.findViewById(R.id.iv_auto_move);
        imageView.setImageResource(UserPrefs.isExerciseMove(getApplicationContext()) ? 2130839034 : 2130839033);
        imageView.setOnClickListener(new ErrorQuestionToggleListener(this, imageView));
    }

    @Override
    protected void afterOnCreate() {
        super.afterOnCreate();
        setMainTitle(getString(2131099694));
        setListTitle("练习所有错题");
        setBtnCleanTitle(getString(2131099875));
        setRemoveDialogContent(getString(2131099925));
        setNoDataText(getString(2131100183));
        setToastNoResult(getString(2131100186));
        // showNoData hides this button again.
        findViewById(R.id.error_list_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.error_list_btn).setOnClickListener(new AutoRemoveClickListener(this));
        // Must follow super.afterOnCreate, because initView assigns mListView.
        showErrorRemoveAuto();
    }

    @Override
    protected void cleanAllClicked(View view) {
        // Collects error questions chapter by chapter, then deletes them in one call. With no
        // chapters an empty list is passed.
        List<Question> arrayList = new ArrayList<>();
        for (Chapter chapter : this.mChapterItemList) {
            arrayList.addAll(ExamResultDao.getErrorQuestions(this.mContext, chapter.mid, this.carType, this.kemuType));
        }
        ExamResultDao.deleteErrorQuestions(this.mContext, this.carType, this.kemuType, arrayList);
    }

    @Override
    protected List<Chapter> getChapterList() {
        return ExamResultDao.getErrorChapters(this.mContext, this.carType, this.kemuType);
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> list) {
        // Header total is the sum of errorCounts. For example, chapters with 2 and 7 errors give
        // 9.
        int i = 0;
        for (Chapter chapter : this.mChapterItemList) {
            i = chapter.errorCounts + i;
        }
        return i;
    }

    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        // The first call builds the adapter. Later refreshes reuse it and swap in the new
        // chapters.
        if (this.mAdapter == null) {
            this.mAdapter = new ChapterErrorAdapter(this, list);
        } else {
            ((ChapterErrorAdapter) this.mAdapter).replaceChapters(list);
        }
        return this.mAdapter;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void showNoData() {
        super.showNoData();
        // Also hides the error list button shown in afterOnCreate.
        findViewById(R.id.error_list_btn).setVisibility(View.GONE);
    }

    @Override
    protected void startErrorHisExercise(int i) {
        Intent intent = new Intent(this, ExericesMyErrorActivity.class);
        intent.putExtra("mid", i);
        if (i == 0) {
            // The cast requires getChapterList to return an ArrayList, otherwise
            // ClassCastException.
            intent.putExtra("chapter", (ArrayList) this.mChapterItemList);
        }
        startActivity(intent);
    }
}
