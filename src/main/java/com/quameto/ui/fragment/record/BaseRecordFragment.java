/*
 * Shows a list of chapters with a per-chapter question count, a total, a clean button and an
 * empty-state view. Subclasses supply the data query, the count per chapter, the adapter, the
 * clear action and where a chapter tap leads. onAttach stores the context that onCreate uses to
 * read carType and kemuType from UserPrefs. onCreateView inflates and wires the views once and
 * then reuses them, and every onResume reloads the list through refreshData. Taps reach the
 * fragment through small listener classes: clean opens a confirmation dialog, while the list
 * header and each row call startErrorHisExercise.
 */
package com.quameto.ui.fragment.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.bean.Chapter;
import com.quameto.dao.database.UserPrefs;
import com.quameto.R;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.ui.views.dialog.CustomDialog;

import java.util.List;

/**
 * 管理，收藏，错题的父类 Fragment
 */
public abstract class BaseRecordFragment extends BaseFragment {

    /**
     * Reused across refreshes: the subclasses create it on the first getListAdapter call and
     * afterwards hand each new list to it.
     */
    protected BaseAdapter mAdapter;
    protected ListView mListView;
    protected View mListTitle;
    protected Button mBtnClean;
    protected TextView mTvTitleCount;
    protected View mNoData;
    protected TextView mTvListTitle;
    protected TextView mTvNoData;
    protected View mMainList;
    protected ImageView mBtnError;
    protected View mRlErrorRemoveAuto;
    protected List<Chapter> mChapterItemList;

    /**
     * Read once in onCreate, then passed together with kemuType to every data query and clear call
     * in the subclasses.
     */
    protected int carType;
    protected int kemuType;

    /**
     * Set in onAttach and nulled in onDetach, so it is valid only while attached; onCreate relies
     * on onAttach having run first.
     */
    protected Context mContext;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * Inflated once and kept when the fragment's view is re-created, so widgets, listeners and
     * texts already set on them survive.
     */
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carType = UserPrefs.getCarType(mContext);
        kemuType = UserPrefs.getKemuType(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.fragment_remove, null);
            initChildView(mRootView);
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before the framework attaches it again; otherwise adding it would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Looks up the widgets that refreshData, showNoData and the text setters use, so it must run
     * before any of them; onCreateView runs before onResume, so the first refreshData finds them
     * set.
     */
    private void initChildView(View view) {
        mTvTitleCount = (TextView) view.findViewById(R.id.tv_error_title_count);
        mTvListTitle = (TextView) view.findViewById(R.id.tv_remove_list_title);
        mNoData = view.findViewById(R.id.view_no_data);
        mTvNoData = (TextView) view.findViewById(R.id.tv_nodata);
        mListView = (ListView) view.findViewById(R.id.lv_error);
        mRlErrorRemoveAuto = view.findViewById(R.id.rl_error_remove_auto);
        mBtnError = (ImageView) view.findViewById(R.id.btn_remove_review_paper);
        mMainList = view.findViewById(R.id.lv_remove_list_main);
        mListTitle = view.findViewById(R.id.rl_remove_list_title);
        mBtnClean = (Button) view.findViewById(R.id.btn_clean);
        mBtnClean.setOnClickListener(new CleanClickListener(this));
        // The go-exercise button is forced visible here; its listener closes the host activity and
        // opens the exercise screen.
        view.findViewById(R.id.btn_remove_go_exercise).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_remove_go_exercise).setOnClickListener(new ExerciseClickListener(this));
        mListTitle.setOnClickListener(new ErrorExerciseClickListener(this));
    }

    /**
     * Message for the confirmation dialog; each subclass sets it through setRemoveDialogContent in
     * onCreateView.
     */
    private String mDialogRemoveContent;

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Reloads the chapters from the subclass, shows their summed count and switches between the
     * list and the empty view; it runs on every resume, so changes made on other screens appear.
     */
    private void refreshData() {
        if (mChapterItemList != null) {
            mChapterItemList.clear();
        }
        mChapterItemList = getChapterList();

        // The total is computed and shown before the empty check, so an empty result still updates
        // the counter, to 0 with the shown subclasses.
        int resultAll = getChapterQuestionCount(mChapterItemList);
        setAllCount(resultAll);

        if (mChapterItemList == null || mChapterItemList.size() == 0) {
            showNoData();
        } else {
            mMainList.setVisibility(View.VISIBLE);
            mListTitle.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            // The item listener is set again on each refresh; it reads mChapterItemList when
            // tapped, so it sees the list from the latest refresh.
            mAdapter = getListAdapter(mChapterItemList);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new ItemClickListener(this));
        }

    }

    protected abstract BaseAdapter getListAdapter(List<Chapter> mChapterItemList2);

    protected void showNoData() {
        mMainList.setVisibility(View.GONE);
        mListTitle.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }

    protected abstract int getChapterQuestionCount(List<Chapter> mChapterItemList2);

    protected abstract List<Chapter> getChapterList();

    /**
     * Does nothing while the list is empty; otherwise the dialog's left (OK) button runs
     * DialogConfirmListener, which calls cleanAllClicked and then showNoData, and the right button
     * only has its text set.
     */
    final void showDialog() {
        if (mChapterItemList.size() != 0) {
            CustomDialog customTwoTipsDialog = new CustomDialog(getActivity());
            customTwoTipsDialog.setTitle(R.string.remove_dialog_title);
            customTwoTipsDialog.setMessage(mDialogRemoveContent);
            customTwoTipsDialog.setLeftButtonText(android.R.string.ok);
            customTwoTipsDialog.setRightButtonText(android.R.string.cancel);
            customTwoTipsDialog.setOnLeftClickListener(new DialogConfirmListener(this));
            customTwoTipsDialog.show();
        }
    }

    protected abstract void cleanAllClicked(View view);

    protected void setToastNoResult(String noResult) {
        mToastNoResult = noResult;
    }

    private String mToastNoResult;

    protected void setRemoveDialogContent(String str) {
        mDialogRemoveContent = str;
    }

    protected void setNoDataText(String str) {
        mTvNoData.setText(str);
    }

    protected void setListTitle(String str) {
        mTvListTitle.setText(str);
    }

    protected void setBtnCleanTitle(String str) {
        mBtnClean.setText(str);
    }

    protected void setAllCount(int allCount) {
        mTvTitleCount.setText(Integer.toString(allCount));
    }

    /**
     * Opens the exercise for the chapter with the given mid; the list header passes 0, and for 0
     * the subclasses also attach the whole chapter list.
     */
    protected abstract void startErrorHisExercise(int mid);
}
