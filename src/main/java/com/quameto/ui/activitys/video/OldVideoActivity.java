/*
 * Lists the bundled videos for one subject in a grid. initView reads the subject from the routed
 * intent parameters, parses a raw resource into a HomeVideoList, saves every item through
 * HomeVideoDao and binds the list to a VideoListAdapter. onResume repeats the parse and save and
 * passes the new list to the adapter. A click on the right-hand title action or on a grid item
 * goes to the listener classes of this package.
 */
package com.quameto.ui.activitys.video;

import android.widget.GridView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.ui.adatpers.VideoListAdapter;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtils;

import java.io.InputStream;
import java.util.List;

public class OldVideoActivity extends BaseActivity {

    int mKemuType = 2;
    private GridView mGvVideoArea;
    List<HomeVideoItem> mDataList;
    private VideoListAdapter mVideoAdapter;


    @Override
    protected String getSubTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentResId() {
        return R.layout.new_activity_old_video;
    }

    private void initView() {
        setRightText(getString(R.string.learn_video_shipin));
        showRight();
        setRightOnClick(new RightClickListener(this));
        VideoActionParam param = (VideoActionParam)ActionRouter.parseParams(getIntent());
        mKemuType = param.getKemutype();
        mGvVideoArea = (GridView) findViewById(R.id.gv_video_area);
        mDataList = getVideoData();
        mVideoAdapter = new VideoListAdapter(this, mDataList);
        mGvVideoArea.setAdapter(mVideoAdapter);
        mGvVideoArea.setOnItemClickListener(new VideoItemClickListener(this));
    }

    /**
     * Only carType 0 has a resource, and subject 5 reads the same resource as subject 3. Any other
     * subject or car type leaves the stream null, so the method returns null without touching the
     * database.
     */
    private List<HomeVideoItem> getVideoData() {
        InputStream is = null;
        List<HomeVideoItem> listData= null;
        if (mKemuType == 2) {
            switch (carType) {
                case 0:
                    is = getResources().openRawResource(R.raw.a_two);
                    break;
            }
        } else if(mKemuType == 3){
            switch (carType) {
                case 0:
                    is = getResources().openRawResource(R.raw.a_three);
                    break;
            }
        } else if (mKemuType == 5){
            switch (carType) {
                case 0:
                    is = getResources().openRawResource(R.raw.a_three);
                    break;
            }
        }

        if (is != null) {
            HomeVideoList data = FileUtils.parseStream(mContext, is, HomeVideoList.class);

            listData = data.getData();
            HomeVideoDao.getInstance(this).saveAll(listData);
        }
        return listData;
    }

    /**
     * The null check skips the reload until initView has created the adapter. The reload runs
     * before super.onResume.
     */
    @Override
    protected void onResume() {
        if (mVideoAdapter != null) {
            mDataList = getVideoData();
            mVideoAdapter.setItems(mDataList);
        }
        super.onResume();
    }

    @Override
    protected void afterOnCreate() {
        initView();
    }
}
