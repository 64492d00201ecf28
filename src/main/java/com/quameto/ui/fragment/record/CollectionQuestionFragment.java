/*
 * Shows the chapters that hold collected questions, totals their collectCounts and clears all
 * collections on confirmation, using ExamResultDao with the fragment's carType and kemuType.
 * onCreateView fills the shared layout's titles, dialog message and empty text after the base
 * class has built it, and taps open ExericesCollectionActivity.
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
import com.quameto.ui.activitys.exercise.ExericesCollectionActivity;
import com.quameto.ui.adatpers.c.ChapterCollectAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionQuestionFragment extends BaseRecordFragment {

    /**
     * Builds the adapter from the current list on the first refresh, then reuses it by passing
     * each later list to replaceChapters, so the ListView keeps the same adapter instance.
     */
    @Override
    protected BaseAdapter getListAdapter(List<Chapter> list) {
        if (mAdapter == null) {
            mAdapter = new ChapterCollectAdapter(mContext, mChapterItemList);
        } else {
            ((ChapterCollectAdapter) mAdapter).replaceChapters(list);
        }
        return mAdapter;
    }

    @Override
    protected int getChapterQuestionCount(List<Chapter> list) {
        int resultAll = 0;
        for (Chapter item : mChapterItemList) {
            resultAll += item.collectCounts;
        }
        return resultAll;
    }

    @Override
    protected List<Chapter> getChapterList() {
        return ExamResultDao.getCollectChapters(mContext, carType, kemuType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must exist first, because the setters below write into widgets that it
        // looks up.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setListTitle(getString(R.string.collect_list_title));
        setBtnCleanTitle(getString(R.string.collect_clean_title));
        setRemoveDialogContent(getString(R.string.remove_collect_dialog_content));
        setNoDataText(getString(R.string.no_collect));
        setToastNoResult(getString(R.string.collect_has_no_result));
        return rootView;
    }

    @Override
    protected void startErrorHisExercise(int mid) {
        Intent i = new Intent(mContext, ExericesCollectionActivity.class);
        i.putExtra("mid", mid);
        if (mid == 0) {
            i.putExtra("chapter", (ArrayList) mChapterItemList);
        }
        mContext.startActivity(i);
    }

    @Override
    protected void cleanAllClicked(View v) {
        ExamResultDao.clearCollect(mContext, carType, kemuType);
    }
}
