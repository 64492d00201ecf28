/*
 * Sets a title from the subject number and places a VideoDownFragment in the content frame. The
 * fragment receives that subject number and the "is_form_old" flag.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;

import com.quameto.App;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.ui.fragment.VideoDownFragment;

/**
 * 视屏下载设置页面
 */
public class MoreVideoDownloadActivity extends BaseActivity {

    @Override
    protected void afterOnCreate() {


        // The default is 2. For the title, 2 picks kemu_erPlus, 3 picks kemu_sanPlus and any other
        // value picks kemu_yiPlus, so 1 or 4 both give kemu_yiPlus.
        int kemuType = getIntent().getIntExtra("kemuType", 2);
        boolean isFromOld = getIntent().getBooleanExtra("is_form_old", false);
        String title = String.format(getString(R.string.title_video_down_center),
                kemuType == 2 ? getString(R.string.kemu_erPlus) : (kemuType == 3 ? getString(R.string.kemu_sanPlus) : getString(R.string.kemu_yiPlus)));
        setTitle(title);

        VideoDownFragment downFragment = new VideoDownFragment();
        Bundle data = new Bundle();
        // The fragment argument key is "kemu_type", not the intent's "kemuType".
        data.putInt("kemu_type", kemuType);
        data.putBoolean("is_form_old", isFromOld);
        downFragment.setArguments(data);

        // replace keeps a single fragment in content_frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, downFragment)
                .commit();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_content_frame;
    }

    @Override
    protected String getSubTitle() {
        // No subtitle is returned, because setTitle above supplies the title.
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setCurrentActivity(this);
    }
}
