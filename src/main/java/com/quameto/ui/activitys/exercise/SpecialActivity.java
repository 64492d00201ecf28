/*
 * Special-exercise screen built on a ListView. The list header holds three exercise buttons and a
 * grid of special exercises, and the rows are categories parsed from a raw JSON resource.
 * afterOnCreate reads the optional extparam, builds the header, then loads the list. Header
 * buttons and grid items open ExericesSpecialActivity or ChapterQuestionActivity, while list rows
 * go to ActionRouter through BiaozhiItemClickListener. Each of these routes stores a title text in
 * UserPrefs.
 */
package com.quameto.ui.activitys.exercise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.BiaozhiCategoryList;
import com.quameto.bean.SpecialExercise;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.adatpers.BiaozhiCategoryAdapter;
import com.quameto.ui.adatpers.SpecialExerciseAdapter;
import com.quameto.ui.views.NoScrollGridView;
import com.quameto.util.FileUtils;
import com.quameto.common.data.request.BiaozhiActionParams;

import java.io.InputStream;
import java.util.List;

public class SpecialActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;

    private NoScrollGridView special_group;
    /**
     * Special exercises read from ExamResultDao in afterOnCreate and shown in the header grid.
     */
    private List<SpecialExercise> specialExercises;

    /**
     * biaozhi item adapter
     */
    private BiaozhiCategoryAdapter mAdapter;
    /**
     * biaozhi item data
     */
    BiaozhiCategoryList mListDataEntry;
    /**
     * 请求参数
     */
    private BiaozhiActionParams mBiaozhiParams;

    /**
     * Raw resource name used when no params were given or their JSON name is empty.
     */
    private final String BIAOZHI_LIST_TOP_JSON = "biaozhi_list_top";

    /**
     * Opens ExericesSpecialActivity with the type and title as extras. Callers pass 0 for grid
     * items and 1 or 2 for the two header buttons.
     */
    @SuppressLint("NewApi")
    final void gotoshowDiolog(int type, String title) {
        Intent intent = new Intent(SpecialActivity.this, ExericesSpecialActivity.class);
        intent.putExtra("specialtype", type);
        intent.putExtra("specialtitle", title);
        startActivity(intent);
    }

    private void loadLocalData() {
        String jsonname = null;
        if (null != mBiaozhiParams) {
            jsonname = mBiaozhiParams.getJsonName();
        }
        if (TextUtils.isEmpty(jsonname)) {
            jsonname = BIAOZHI_LIST_TOP_JSON;
        }
        // getIdentifier returns 0 when no raw resource has that name, and openRawResource then
        // throws Resources.NotFoundException.
        int id = mContext.getResources().getIdentifier(jsonname, "raw", mContext.getPackageName());
        InputStream inputStream = getResources().openRawResource(id);
        // When parsing yields null, no adapter or item click listener is set on the list.
        mListDataEntry =
            FileUtils.parseStream(mContext, inputStream, BiaozhiCategoryList.class);
        if (mListDataEntry != null) {
            boolean isShowBottom;
            if (null == mBiaozhiParams) {
                isShowBottom = false;
            } else {
                isShowBottom = true;
            }
            // The adapter mode is 1 when the screen was launched with params and 0 otherwise.
            mAdapter = new BiaozhiCategoryAdapter(mContext, mListDataEntry.getCategorylist(), isShowBottom ? 1 : 0);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new BiaozhiItemClickListener(this));
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.biaozhi_listview);
        View headerView = View.inflate(this, R.layout.list_header_special_exercse, null);
        headerView.findViewById(R.id.exercise_chapterexercse).setOnClickListener(this);
        headerView.findViewById(R.id.exercise_yicuo).setOnClickListener(this);
        headerView.findViewById(R.id.exercise_zhengyi).setOnClickListener(this);
        special_group = (NoScrollGridView) headerView.findViewById(R.id.special_group);
        SpecialExerciseAdapter specialAdapter = new SpecialExerciseAdapter(mContext, specialExercises);
        special_group.setAdapter(specialAdapter);
        special_group.setOnItemClickListener(new SpecialItemClickListener(this, specialAdapter));
        // The header is added here, before loadLocalData sets the adapter, because older ListView
        // versions reject addHeaderView after setAdapter. It also shifts every row position by
        // one.
        listView.addHeaderView(headerView);

    }

    @Override
    protected void afterOnCreate() {
        specialExercises = ExamResultDao.getSpecialExercises(mContext);
        UserPrefs.setTitleText(mContext, getString(R.string.title_special));
        mContext = this;
        // extparam is optional, and any value that is not a BiaozhiActionParams leaves
        // mBiaozhiParams null.
        if (null != getIntent() && null != getIntent().getExtras()) {
            Object obj = getIntent().getExtras().getSerializable("extparam");
            if (obj instanceof BiaozhiActionParams) {
                mBiaozhiParams = (BiaozhiActionParams) obj;
            }
        }
        // initView must run first because it assigns listView, which loadLocalData uses.
        initView();
        loadLocalData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.main_specialexercise;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.title_special);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chapter button logs an event and stores its title before starting
            // ChapterQuestionActivity. The other two buttons store their title after the start
            // call.
            case R.id.exercise_chapterexercse:
                writeToStatistical("OneAdapter_chapter",true);
                UserPrefs.setTitleText(mContext, getString(R.string.title_chapter));
                startActivity(new Intent(mContext, ChapterQuestionActivity.class));
                break;
            case R.id.exercise_yicuo:
                gotoshowDiolog(1, "易错题");
                UserPrefs.setTitleText(mContext, getString(R.string.title_yicuoti));
                break;
            case R.id.exercise_zhengyi:
                gotoshowDiolog(2, "争议题");
                UserPrefs.setTitleText(mContext, getString(R.string.title_zhengyi));
                break;

            default:
                break;
        }
    }

	/**
	 * Only defers to the base class.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
