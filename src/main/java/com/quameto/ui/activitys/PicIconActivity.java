/*
 * Shows an icon category list read from a JSON file bundled as a raw resource. afterOnCreate reads
 * the optional title and a BiaozhiActionParams from the launch intent, binds the ListView, then
 * calls loadLocalData. loadLocalData works out the resource name, parses the file with
 * FileUtils.parseStream and hands the categories to a BiaozhiCategoryAdapter with a
 * PicIconItemClickListener.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.BiaozhiCategoryList;
import com.quameto.common.data.request.BiaozhiActionParams;
import com.quameto.ui.adatpers.BiaozhiCategoryAdapter;
import com.quameto.util.FileUtils;

public class PicIconActivity extends BaseActivity {

    /**
     * Raw resource used when the extras name no file or name one that does not exist; it also
     * decides the adapter mode below.
     */
    private final String BIAOZHI_LIST_TOP_JSON = "biaozhi_list_top";//默认使用的json

    private ListView listView;
    private BiaozhiCategoryAdapter mAdapter;
    BiaozhiCategoryList mListDataEntry;

    private BiaozhiActionParams mBiaozhiParams;

    @Override
    protected int getContentResId() {
        return R.layout.activity_pic_icon;
    }

    @Override
    protected String getSubTitle() {
        return "图标";
    }

    @Override
    protected void afterOnCreate() {
        // Like BiaozhiCategoryActivity, a BiaozhiActionParams extra names the list to show; a push
        // or action may also give the title.
        mBiaozhiParams = BiaozhiActionParams.fromExtparam(getIntent().getSerializableExtra("extparam"));
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        listView = (ListView) findViewById(R.id.list_view);
        loadLocalData();
    }

    private void loadLocalData() {

        String jsonName = null;
        if (mBiaozhiParams != null) {
            jsonName = mBiaozhiParams.getJsonName();
        }
        // A null params object and an empty name both end up here with the default list.
        if (TextUtils.isEmpty(jsonName))
            jsonName = BIAOZHI_LIST_TOP_JSON;
        // getIdentifier returns 0 for a name with no raw file; the bundled default list is used then.
        int resourceId = mContext.getResources().getIdentifier(jsonName, "raw", mContext.getPackageName());
        if (resourceId == 0) {
            jsonName = BIAOZHI_LIST_TOP_JSON;
            resourceId = mContext.getResources().getIdentifier(jsonName, "raw", mContext.getPackageName());
        }
        mListDataEntry = FileUtils.parseStream(mContext, getResources().openRawResource(resourceId), BiaozhiCategoryList.class);

        // When parsing yields null, the list stays without an adapter and without a click
        // listener.
        if (mListDataEntry != null) {
            // The last argument is 0 when the default list is shown and 1 for any other file, so a
            // requested file that is missing also gets mode 0.
            mAdapter = new BiaozhiCategoryAdapter(mContext, mListDataEntry.getCategorylist(), BIAOZHI_LIST_TOP_JSON.equals(jsonName) ? 0 : 1);
            listView.setAdapter(mAdapter);

            listView.setOnItemClickListener(new PicIconItemClickListener(PicIconActivity.this));
        }


    }
}
