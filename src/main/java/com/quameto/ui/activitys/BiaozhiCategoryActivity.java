package com.quameto.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.FileUtils;
import com.quameto.common.data.request.BiaozhiActionParams;
import com.quameto.bean.BiaozhiCategoryList;
import com.quameto.ui.adatpers.BiaozhiCategoryAdapter;

import java.io.Serializable;

/**
 * 标志分类首页，通过读取本地json文件加载
 */
public class BiaozhiCategoryActivity extends BaseActivity {
    private final String BIAOZHI_LIST_TOP_JSON = "biaozhi_list_top";

    private ListView mListView;
    private BiaozhiCategoryAdapter mAdapter;
    BiaozhiCategoryList mListDataEntry;
    private BiaozhiActionParams mBiaozhiParams;
    Context mContext;


    /**
     * Uses the raw file named by the params, or biaozhi_list_top when there are no params, the
     * name is empty or names no raw file. Adapter mode is 0 for the top list and 1 otherwise.
     */
    private void loadLocalData() {
        String json = mBiaozhiParams != null ? mBiaozhiParams.getJsonName() : null;
        if (TextUtils.isEmpty(json)) {
            json = BIAOZHI_LIST_TOP_JSON;
        }
        int id = mContext.getResources().getIdentifier(json, "raw", mContext.getPackageName());
        if (id == 0) {
            json = BIAOZHI_LIST_TOP_JSON;
            id = mContext.getResources().getIdentifier(json, "raw", mContext.getPackageName());
        }
        mListDataEntry = FileUtils.parseStream(mContext, getResources().openRawResource(id), BiaozhiCategoryList.class);

        if (mListDataEntry != null) {
            mAdapter = new BiaozhiCategoryAdapter(mContext, mListDataEntry.getCategorylist(), BIAOZHI_LIST_TOP_JSON.equals(json) ? 0 : 1);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new CategoryItemClickListener(this));
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_biaozhi_category;
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.biaozhi_guide);
    }

    @Override
    protected void afterOnCreate() {
        mContext = this;

        // Only a BiaozhiActionParams extra (or its JSON map) is used. Anything else leaves
        // mBiaozhiParams null, and the top list is shown.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBiaozhiParams = BiaozhiActionParams.fromExtparam(getIntent().getExtras().getSerializable("extparam"));
        }
        mListView = (ListView) findViewById(R.id.biaozhi_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        writeToStatistical("OneAdapter_biaozhi_xiangqingPV", false);

        // Loads only once, and later resumes just log the page view. If parsing returns null,
        // mAdapter stays null and the load is tried again on each resume.
        if (mAdapter == null) {
            loadLocalData();
        }
    }
}
