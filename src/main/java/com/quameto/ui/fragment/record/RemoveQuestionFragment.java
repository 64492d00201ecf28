/*
 * Shows the chapters that hold removed questions, totals their removeCounts and clears all
 * removals on confirmation, using ExamResultDao with the fragment's carType and kemuType.
 * onCreateView fills the shared layout's titles, dialog message and empty text after the base
 * class has built it, and taps open ExericesRemoveActivity.
 */
package com.quameto.ui.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quameto.bean.Chapter;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.R;
import com.quameto.ui.activitys.exercise.ExericesRemoveActivity;
import com.quameto.ui.adatpers.c.ChapterRemoveAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemoveQuestionFragment extends BaseRecordFragment {

    /**
     * Creates the adapter from the current list on the first refresh, then reuses it by passing
     * later lists to replaceChapters.
     */
    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        if (mAdapter == null) {
            mAdapter = new ChapterRemoveAdapter(mContext, mChapterItemList);
        } else {
            ((ChapterRemoveAdapter) mAdapter).replaceChapters(list);
        }
        return mAdapter;
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> list) {
        int resultAll = 0;
        for (Chapter item : mChapterItemList) {
            resultAll += item.removeCounts;
        }
        return resultAll;
    }

    @Override
    protected List<Chapter> getChapterList() {
        return ExamResultDao.getRemoveChapters(mContext, carType, kemuType);
    }

    @Override
    protected void cleanAllClicked(View v) {
        ExamResultDao.clearRemove(mContext, carType, kemuType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first, because the setters below write into the widgets it looks
        // up.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setListTitle(getString(R.string.remove_list_title));
        setBtnCleanTitle(getString(R.string.remove_clean_title));
        setRemoveDialogContent(getString(R.string.factoree_dialog_remove_content));
        setNoDataText(getString(R.string.no_remove));
        setToastNoResult(getString(R.string.remove_has_no_result));
        return rootView;
    }

    @Override
    protected void startErrorHisExercise(int mid) {
        Intent i = new Intent(mContext, ExericesRemoveActivity.class);
        i.putExtra("mid", mid);
        if (mid == 0) {
            i.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        mContext.startActivity(i);
    }
}
