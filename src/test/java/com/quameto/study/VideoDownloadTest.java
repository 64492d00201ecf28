package com.quameto.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.dao.database.video.HomeVideoDao;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.VideoDownActivity;
import com.quameto.ui.activitys.video.ExamVideoActivity;
import com.quameto.ui.fragment.VideoDownFragment;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.video.VideoPlayerView;
import com.quameto.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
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
        // The condition is checked before each settle, so one that already holds costs nothing.
        // After at most ten settles, the assertion decides.
        for (int i = 0; i < 10 && !cond.getAsBoolean(); i++) {
            app.settle();
        }
        assertTrue("condition not met", cond.getAsBoolean());
    }

    /** The list of the centre's page of subject kemu. */
    static ListView pageList(AppDriver app, int kemu) {
        // Pages are matched by their kemu_type argument, which picks one subject's page among the
        // attached VideoDownFragments. Returns null when no page of that subject is attached.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoDownFragment && f.getArguments().getInt("kemu_type") == kemu) {
                return (ListView) f.getView().findViewById(R.id.lv_download);
            }
        }
        return null;
    }

    /** Taps a button of a list row, which must be shown. */
    static void press(AppDriver app, View row, int button) {
        View v = row.findViewById(button);
        // The visibility check makes a hidden button fail the test, since performClick would
        // otherwise still run its listener.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        app.settle();
    }

    /** The subject 3 page of the centre: a video downloaded, paused, resumed to the served size, then deleted. */
    @Test
    public void videoDownloadsPausesResumesAndIsDeleted() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), VideoDownActivity.class)
                .putExtra("kemuType", 3));
        ListView list = pageList(app, 3);
        // The adapter's item object is kept and polled, because its state changes while the
        // download runs.
        HomeVideoItem video = (HomeVideoItem) list.getAdapter().getItem(0);
        assertEquals("上车准备", video.getTitle());

        press(app, list.getChildAt(0), R.id.download_button);
        // The download starts only after 继续 is tapped, and the item then reports state 1.
        app.tap("text:继续");
        assertEquals(1, video.getState());
        // The same control button is used both times: the first press leads to state 4, and the
        // second, after another 继续, runs until state 3 with the full file.
        press(app, list.getChildAt(0), R.id.control_button);
        until(app, () -> video.getState() == 4);
        press(app, list.getChildAt(0), R.id.control_button);
        app.tap("text:继续");
        until(app, () -> video.getState() == 3);

        File file = new File(video.getPath());
        assertEquals(12288, file.length());
        // The DAO record, looked up by the video's URL, must agree with the item, so the state is
        // stored and not only held in the list.
        assertEquals(3, HomeVideoDao.getInstance(app.current()).findByUrl(video.getUrl(app.current())).getState());

        // With the file complete, the same button leads to a 确定 prompt that deletes the file and
        // sets both item and record back to state 0.
        press(app, list.getChildAt(0), R.id.control_button);
        app.tap("text:确定");

        assertFalse(file.exists());
        assertEquals(0, video.getState());
        assertEquals(0, HomeVideoDao.getInstance(app.current()).findByUrl(video.getUrl(app.current())).getState());
    }

    /** A home video opens its player; downloaded there, it plays from the file (kept for every list). */
    @Test
    public void homeVideoDownloadsInItsPlayerAndPlaysFromTheFile() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        app.tap("id:tvKemu3").tap("text:起步");
        ExamVideoActivity player = (ExamVideoActivity) app.current();
        VideoPlayerView view = (VideoPlayerView) app.find("id:vpv_video");
        // No ▶ text shows before the download, so the later tap on ▶ depends on the player's
        // download having reached state 3.
        assertFalse(app.texts().contains("▶"));

        // In the player, the progress image starts the download, with the same 继续 step as in the
        // centre.
        view.getProgressImage().performClick();
        app.settle().tap("text:继续");
        until(app, () -> view.getProgressImage().getState() == 3);

        app.tap("text:▶");
        // The VideoView is the player's first child. Its path points at the 12288-byte download,
        // and the DAO keeps the same path under the URL that AppHelper builds from the intent's
        // url extra.
        String path = shadowOf((VideoView) view.getChildAt(0)).getVideoPath();
        assertEquals(12288, new File(path).length());
        assertEquals(path, HomeVideoDao.getInstance(player).findByUrl(AppHelper.buildVideoTechUrl(player, player.getIntent().getStringExtra("url"))).getPath());
    }

    /** The centre opens the page of the subject it is given: the licence videos alone; none given, subject 3. */
    @Test
    public void centreOpensThePageOfTheGivenSubject() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDownActivity.class);
        // The intent is copied so that the base intent, without kemuType, stays as it is for the
        // second launch.
        AppDriver licence = AppDriver.launch(new Intent(intent).putExtra("kemuType", 5));
        ViewPager pager = (ViewPager) licence.find("id:view_pager");
        // Subject 5 yields a pager with a single page: the licence videos, with no 科目三 label.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(licence.texts().containsAll(Arrays.asList("拿本须知视频", "事故快速理赔")));
        assertFalse(licence.texts().contains("科目三"));

        AppDriver drawer = AppDriver.launch(intent);
        // Without kemuType the pager opens at item 1, which is the subject 3 page.
        assertEquals(1, ((ViewPager) drawer.find("id:view_pager")).getCurrentItem());
    }

    /** The old-edition videos: the home list's last row opens them, a video plays with its tips page; the centre's last row lists them to download. */
    @Test
    public void oldEditionVideosOpenFromTheHomeAndTheCentre() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        app.tap("id:tvKemu3").tap("text:科目三旧版视频");
        assertEquals("OldVideoActivity", app.current().getClass().getSimpleName());
        app.tap("text:起步");
        // The tips page is a bundled asset named after the video, read from the shadow WebView's
        // last loaded URL.
        WebView tips = ((CommonWebView) app.find("id:wv_tips")).getWebView();
        assertEquals("file:///android_asset/video_tips/k3_qibu.html", shadowOf(tips).getLastLoadedUrl());

        // Two backs return to home, whose offline button opens the centre. Its subject 3 list must
        // be scrolled to the end before the last row's link can be tapped.
        app.back().back().tap("id:btn_go_offline");
        NewsTest.scrollToEnd(app, pageList(app, 3));
        app.tap("text:查看更多科目三视频");

        assertEquals("MoreVideoDownloadActivity", app.current().getClass().getSimpleName());
        ListView old = pageList(app, 3);
        // The last row of the old-edition list is the combined practice video.
        assertEquals("综合练习（旧版）", ((HomeVideoItem) old.getAdapter().getItem(old.getCount() - 1)).getTitle());
    }

    /** Downloading all of a page and stopping all: every video not yet downloaded ends stopped, ready to resume. */
    @Test
    public void allVideosStartAndStopTogether() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), VideoDownActivity.class)
                .putExtra("kemuType", 2));
        ListView list = pageList(app, 2);

        // The three taps run back to back, so the stop comes while downloads are still running.
        app.tap("text:全部下载").tap("text:继续").tap("text:全部暂停");

        // Every item has to reach 3 or 4; any other state keeps the loop settling.
        until(app, () -> {
            for (int i = 0; i < list.getCount(); i++) {
                int state = ((HomeVideoItem) list.getAdapter().getItem(i)).getState();
                if (state != 3 && state != 4) {
                    return false;
                }
            }
            return true;
        });
        // The last item must be at 4, not 3, so the stop reached at least that video before its
        // download finished.
        assertEquals(4, ((HomeVideoItem) list.getAdapter().getItem(list.getCount() - 1)).getState());
    }
}
