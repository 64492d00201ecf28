package com.quameto.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.ui.activitys.VideoDownActivity;
import com.quameto.ui.fragment.VideoDownFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.Backend;

@RunWith(AppTestRunner.class)
public class VideoDownloadTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Settles until cond holds (at most about 15 s). */
    static void until(AppDriver app, BooleanSupplier cond) {
        for (int i = 0; i < 10 && !cond.getAsBoolean(); i++) {
            app.settle();
        }
        assertTrue("condition not met", cond.getAsBoolean());
    }

    static void press(AppDriver app, View row, String button) {
        View v = row.findViewById(app.current().getResources().getIdentifier(button, "id", app.current().getPackageName()));
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        app.settle();
    }

    /** The subject 3 page of the centre: a video downloaded, paused, resumed to the served size, then deleted. */
    @Test
    public void videoDownloadsPausesResumesAndIsDeleted() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), VideoDownActivity.class)
                .putExtra("kemuType", 3));
        VideoDownFragment page = null;
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("kemu_type") == 3) {
                page = (VideoDownFragment) f;
            }
        }
        ListView list = (ListView) page.getView().findViewById(app.current().getResources()
                .getIdentifier("lv_download", "id", app.current().getPackageName()));
        HomeVideoItem video = (HomeVideoItem) list.getAdapter().getItem(0);
        assertEquals("上车准备", video.getTitle());

        press(app, list.getChildAt(0), "download_button");
        app.tap("text:继续");
        assertEquals(1, video.getState());
        press(app, list.getChildAt(0), "control_button");
        until(app, () -> video.getState() == 4);
        press(app, list.getChildAt(0), "control_button");
        app.tap("text:继续");
        until(app, () -> video.getState() == 3);

        File file = new File(video.getPath());
        assertEquals(12288, file.length());
        assertEquals(3, HomeVideoDao.getInstance(app.current()).findByUrl(video.getUrl(app.current())).getState());

        press(app, list.getChildAt(0), "control_button");
        app.tap("text:确定");

        assertFalse(file.exists());
        assertEquals(0, video.getState());
        assertEquals(0, HomeVideoDao.getInstance(app.current()).findByUrl(video.getUrl(app.current())).getState());
    }
}
