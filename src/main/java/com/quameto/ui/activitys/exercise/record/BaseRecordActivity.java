package com.quameto.ui.activitys.exercise.record;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.Chapter;
import com.quameto.ui.views.dialog.CustomDialog;

import java.util.List;

/**
 * Shared screen for question records grouped by chapter. Subclasses supply the data, counts,
 * adapter, texts, the clear action and the chapter launch. Data reloads on every resume.
 */
public abstract class BaseRecordActivity extends BaseActivity {
    protected BaseAdapter mAdapter;
    protected Button mBtnClean;
    protected ImageView mBtnError;
    protected List<Chapter> mChapterItemList;
    private String mDialogRemoveContent;
    protected View mListTitle;
    protected ListView mListView;
    protected View mMainList;
    protected View mNoData;
    protected View mRlErrorRemoveAuto;
    private String mToastNoResult;
    protected TextView mTvListTitle;
    protected TextView mTvNoData;
    protected TextView mTvTitleCount;

    /**
     * Must run from afterOnCreate, before onResume's refresh uses mListView and mTvTitleCount.
     */
    private void initView() {
        this.mTvTitleCount = (TextView) findViewById(R.id.tv_all_count);
        this.mTvListTitle = (TextView) findViewById(R.id.tv_list_title);
        this.mNoData = findViewById(R.id.error_record_detail_nodata);
        this.mTvNoData = (TextView) findViewById(R.id.tv_nodata);
        this.mListView = (ListView) findViewById(R.id.lv_list);
        this.mRlErrorRemoveAuto = findViewById(R.id.error_rl_move_auto);
        this.mBtnError = (ImageView) findViewById(R.id.iv_auto_move);
        this.mMainList = findViewById(R.id.main_list);
        this.mListTitle = findViewById(R.id.list_title);
        this.mBtnClean = (Button) findViewById(R.id.btn_clean);
        this.mBtnClean.setOnClickListener(new CleanButtonClickListener(this));
        findViewById(R.id.list_second_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.list_second_btn).setOnClickListener(new SecondaryButtonClickListener(this));
        this.mListTitle.setOnClickListener(new ListTitleClickListener(this));
    }

    private void refreshData() {
        if (this.mChapterItemList != null) {
            this.mChapterItemList.clear();
        }
        this.mChapterItemList = getChapterList();
        // The count is set before the empty check, so an empty list shows a header total of 0.
        setAllCount(getChapterQuestionCount(this.mChapterItemList));
        // An empty or null list switches to the no-data view and leaves the previous adapter
        // attached.
        if (this.mChapterItemList == null || this.mChapterItemList.size() == 0) {
            showNoData();
            return;
        }
        this.mMainList.setVisibility(View.VISIBLE);
        this.mListTitle.setVisibility(View.VISIBLE);
        this.mNoData.setVisibility(View.GONE);
        // getListAdapter may return the same adapter with its chapters replaced. The item listener
        // is reattached each time.
        this.mAdapter = getListAdapter(this.mChapterItemList);
        this.mListView.setAdapter(this.mAdapter);
        this.mListView.setOnItemClickListener(new ChapterItemClickListener(this));
    }

    final void showDialog() {
        // The confirm dialog appears only when chapters exist. Confirming runs CleanClickListener.
        if (this.mChapterItemList.size() != 0) {
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitle(2131099930);
            customDialog.setMessage(this.mDialogRemoveContent);
            customDialog.setLeftButtonText(android.R.string.ok);
            customDialog.setRightButtonText(android.R.string.cancel);
            customDialog.setOnLeftClickListener(new CleanClickListener(this));
            customDialog.show();
        }
    }

    @Override
    protected void afterOnCreate() {
        initView();
    }

    /**
     * Runs after the user confirms the clear dialog. It must delete the records this list shows.
     */
    protected abstract void cleanAllClicked(View view);

    protected abstract List<Chapter> getChapterList();

    /**
     * Returns the total shown in the header.
     */
    protected abstract int getChapterQuestionCount(List<Chapter> list);

    @Override
    protected int getContentResId() {
        return 2130903303;
    }

    protected abstract BaseAdapter getListAdapter(List<Chapter> list);

    @Override
    protected String getSubTitle() {
        return null;
    }

    /**
     * Subclasses treat chapter id 0 as "all chapters" and also pass the whole list.
     */
    protected abstract void startErrorHisExercise(int i);

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so returning from a practice screen shows current counts.
        refreshData();
    }

    protected void setAllCount(int i) {
        this.mTvTitleCount.setText(Integer.toString(i));
    }

    protected void setBtnCleanTitle(String str) {
        this.mBtnClean.setText(str);
    }

    protected void setListTitle(String str) {
        this.mTvListTitle.setText(str);
    }

    protected void setMainTitle(String str) {
        setTitle(str);
    }

    protected void setNoDataText(String str) {
        this.mTvNoData.setText(str);
    }

    protected void setRemoveDialogContent(String str) {
        this.mDialogRemoveContent = str;
    }

    protected void setToastNoResult(String str) {
        this.mToastNoResult = str;
    }

    protected void showNoData() {
        // The list and its title are hidden and the empty view is shown.
        this.mMainList.setVisibility(View.GONE);
        this.mListTitle.setVisibility(View.GONE);
        this.mNoData.setVisibility(View.VISIBLE);
    }
}
