/*
 * Tests of the driving-record feature. hub opens the record page by routing a loadpage Action
 * through ActionRouter. The first test saves a subject-two exam record with a score two points
 * down and finds it in its category and in the diary. The second sets up storage, a preview
 * surface and a camera, then feeds NV21 preview frames to GifRecorder. It checks the encoded GIF
 * with the JDK's reader and compares the uploaded bytes with the backend store. setUp starts the
 * backend and signs in through VipTest.signIn.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.Gson;
import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.bean.Action;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.gifrecord.GifRecorder;
import com.quameto.ui.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.ui.activitys.vip.VipTest;
import com.quameto.ui.fragment.examgroup.GroupListFragment;
import com.quameto.util.ActionRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import server.Backend;

/** Driving records of 小王: the hub (ActionRouter "learnrecord"), a record with a score, a GIF clip. */
@RunWith(AppTestRunner.class)
public class DrivingRecordTest {

    @Before
    public void setUp() {
        Backend.start();
        VipTest.signIn();
    }

    private static AppDriver hub() {
        // Gson turns the JSON into an Action, and the router starts the page from the application
        // context.
        ActionRouter.route(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"actiontype\":\"loadpage\",\"pagetype\":\"learnrecord\",\"title\":\"学车日记\"}", Action.class));
        // The driver is created only after routing, and settling it lets the started page come up.
        return new AppDriver().settle();
    }

    /** 科目二 -> 我要记录 -> 科目二考试, two points off: the record lands in its category and the diary. */
    @Test
    public void recordWithScoreReachesItsCategoryAndTheDiary() {
        AppDriver app = hub();
        assertTrue(app.texts().containsAll(Arrays.asList("科目一", "科目二", "科目三", "去记录")));
        app.tap("text:科目二").waitFor(1).tap("id:btn_topic").tap("text:科目二考试");
        // Each btn_sub press takes one point off the default 100, so two presses give the 98 that
        // later assertions expect.
        app.tap("id:btn_sub").tap("id:btn_sub").tap("id:btn_right");

        app = hub();
        // This relies on text order: the count appears right after its category label.
        assertEquals("2", app.texts().get(app.texts().indexOf("科目二") + 1)); // writers in 科目二
        app.tap("text:科目二").waitFor(1);
        assertTrue(app.texts().stream().anyMatch(t -> t.endsWith("成绩是   98分")));
        app.tap("text:小王").waitFor(1);
        assertTrue(app.current() instanceof MyStudyNoteActivity);
        assertTrue(app.texts().stream().anyMatch(t -> t.endsWith("成绩是   98分")));
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField only sees fields declared on the runtime class itself, not on its
        // superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // Down and up events use the same timestamps at point (1, 1), with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** 去记录 -> 练车日记 -> 小视频: Robolectric's camera frames become a GIF clip that the record uploads. */
    @Test
    public void gifClipIsEncodedAndPosted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The external storage is registered as mounted and given free blocks before the recorder
        // screen opens.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        AppDriver app = hub().tap("id:btn_goto_post").tap("text:练车日记").tap("id:btn_select_video").waitFor(1);
        // The system creates the preview surface; the recorder opens the camera on it.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) app.current().findViewById(R.id.gif_recode_back)).getFakeSurfaceHolder();
        GifRecorder recorder = null;
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
            // Each registered callback is told the surface exists. The last one is cast to
            // GifRecorder, so the recorder must be the final callback.
            recorder = (GifRecorder) c;
        }
        // A 240x320 portrait surface is reported, while the frames below are 320x240.
        holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 240, 320);
        Camera camera = (Camera) field(recorder, "camera");

        // Held until the clip's 8 s are up: 20 NV21 preview frames of 320x240, then the recorder pauses.
        touch(app.find("id:rec_record"), MotionEvent.ACTION_DOWN);
        // An NV21 frame of 320x240 holds 76800 luma bytes followed by 38400 chroma bytes, 115200
        // bytes in all.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        for (int n = 0; n < 20; n++) {
            // Frame n fills luma with n * 12 (0 to 228) and chroma with 60 + n * 6 (60 to 174), so
            // no two frames are alike. Each frame is passed as a clone because the buffer is
            // reused.
            Arrays.fill(frame, 0, 320 * 240, (byte) (n * 12));
            Arrays.fill(frame, 320 * 240, frame.length, (byte) (60 + n * 6));
            shadowOf(camera).invokePreviewCallback(frame.clone());
        }
        app.settle();
        touch(app.find("id:rec_record"), MotionEvent.ACTION_UP);
        assertTrue(recorder.isPaused() && app.find("id:rec_use").isShown());
        // Frames the recorder dropped are not encoded, so kept is the image count the GIF must
        // contain.
        int kept = (int) field(recorder, "totalFrames") - (int) field(recorder, "droppedFrames");
        File gif = (File) field(recorder, "gifFile");
        app.tap("id:rec_use");
        // The loop stops after ten passes at most, so a stalled encoder fails the assertions
        // instead of hanging the test.
        for (int i = 0; i < 10 && !(app.current() instanceof RecordPostActivity); i++) {
            app.settle(); // the encoder thread finishes the file, then the screen hands it back
        }

        // The encoder's file, read back by the JDK's GIF reader: kept frames, turned upright to 240x320.
        byte[] bytes = Files.readAllBytes(gif.toPath());
        assertEquals("GIF89a", new String(bytes, 0, 6, "US-ASCII"));
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            assertTrue(kept > 0);
            assertEquals(kept, reader.getNumImages(true));
            assertEquals(240, reader.getWidth(0));
            // A 240 by 320 size shows the 320x240 frames were rotated before encoding.
            assertEquals(320, reader.getHeight(0));
        }

        // This posts the record with its clip.
        app.tap("id:btn_right");
        app.current().startActivity(new Intent(app.current(), MyStudyNoteActivity.class));
        app.settle().waitFor(1);
        GroupListFragment diary = (GroupListFragment) ((FragmentActivity) app.current())
                .getSupportFragmentManager().getFragments().get(0);
        // The test treats the first article in the list as the record just posted.
        CircleItemInfo record = diary.getCircleInfo().getArticles().get(0);
        assertEquals("今天练车的感受：", record.getContent());
        // The last path segment of the GIF URL is the key under which the backend stored the
        // upload, and its bytes must equal the local file.
        assertArrayEquals(bytes, Backend.start().store().image(Uri.parse(record.getGifurl()).getLastPathSegment()));
    }
}
