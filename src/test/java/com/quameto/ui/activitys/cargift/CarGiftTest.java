/*
 * Tests the learning gift screen under Robolectric on a 360 by 1280 dp screen, with Backend
 * started before each test. Each test signs in through TestLogin, reaches CarGiftActivity and
 * checks the gift stage the store records against what the screen shows. Gallery is a content
 * provider registered under the "media" authority; it answers every query with the one PNG path
 * written by photo(), so the photo picker sees that picture. The app field is set anew by each
 * test.
 */
package com.quameto.ui.activitys.cargift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.Backend;

/** The learning gift package: its stages move on as the stand-in records the tasks. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
public class CarGiftTest {

    /**
     * The tuition and study-hours tests first use a bare AppDriver only to log in, then replace it
     * with one launched straight on CarGiftActivity.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        // Runs before each test, so TestLogin and the store lookups have a server.
        Backend.start();
    }

    /**
     * From the home screen's gift entry: a subject-4 score moves stage 4 on, the driver-card photo from the gallery
     * readies the gift, which opens the gift page; the history opens too.
     */
    @Test
    public void scoreThenCardPhotoReadyTheGift() throws IOException {
        // The path must be set before the picker first queries the provider, because query reads
        // this static field on every call.
        Gallery.photo = photo();
        // Registered under "media", the MediaStore authority, so the app's gallery queries reach
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The same first-run taps as Learner.home, but without clearing the singletons.
        app = AppDriver.launch(launcher).tap("id:tv_guide_ad_tiaoguo_btn");
        app.tap("text:小车").tap("text:确定").tap("text:我知道了").tap("text:北京").tap("text:北京东方驾校");
        TestLogin.login(app, "13800000001");
        app.tap("id:layout_bottom_bar_found").tap("text:学车礼包");
        assertEquals("CarGiftActivity", app.current().getClass().getSimpleName());
        // The signed-in account's gift record, id 100001, starts at stage 4.
        assertEquals(4, Backend.start().store().giftStage("100001"));

        app.tap("id:kemu4").tap("text:确定");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Confirming the subject-4 dialog shows a score of 90 and moves the stage from 4 to 5.
        assertEquals("90分", ((TextView) app.find("id:kemu4_score")).getText().toString());
        assertEquals(5, Backend.start().store().giftStage("100001"));

        // A photo the server refuses (its record is back at stage 4) leaves the gift where it was.
        Backend.giftStage("100001", 4);
        // With the record reset to 4, the photo is refused with the do-the-tasks-in-order toast,
        // and the button does not offer the gift.
        pickCardPhoto();
        assertEquals("礼包任务需要逐一进行哦～先完成前面的任务吧！", ShadowToast.getTextOfLatestToast());
        assertNotEquals("领取大礼包!", ((TextView) app.find("id:txt_btn")).getText().toString());
        // Back to 5, so the next photo is taken.
        Backend.giftStage("100001", 5);

        pickCardPhoto();
        // The accepted photo moves 5 to 6, and the button then offers the gift.
        assertEquals(6, Backend.start().store().giftStage("100001"));
        assertEquals("领取大礼包!", ((TextView) app.find("id:txt_btn")).getText().toString());

        app.tap("id:btn_reveive");
        // Both pages open with a url extra ending in their path and the user id.
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/op/cargift/detail/100001"));
        app.back().tap("text:查看学车历程");
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/op/cargift/myfoot/100001"));
    }

    /**
     * Picks the cover at grid child 1 and settles so the upload and the stage change are done
     * before assertions.
     */
    private void pickCardPhoto() {
        app.tap("id:gift_upnaben");
        RecyclerView grid = (RecyclerView) app.find("id:photo_select_grid");
        grid.getChildAt(1).findViewById(R.id.examgroup_easy_photos_cover).performClick();
        app.settle();
    }

    /** A tuition under 1000 is refused and not sent when the dialog is closed; a valid one enrols (stage 1). */
    @Test
    public void tuitionAfterAWrongAmountIsNotSent() {
        app = new AppDriver();
        TestLogin.login(app, "13912340401");
        // The user id is looked up from the phone, because the stage is stored per user id.
        String user = Backend.start().store().userByPhone("13912340401").id;
        app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), CarGiftActivity.class));

        app.tap("id:baoming");
        ((TextView) app.find("id:how_much")).setText("500");
        app.tap("id:enter");
        // 500 is under the 1000 minimum; cancelling the dialog must not send it, so the stage
        // stays 0.
        assertEquals("学费不得低于1000元", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().cancel();
        app.settle();
        assertEquals(0, Backend.start().store().giftStage(user));

        app.tap("id:baoming");
        ((TextView) app.find("id:how_much")).setText("5000");
        app.tap("id:enter");
        // 5000 passes: the amount is shown and the stage becomes 1.
        assertEquals("5000元", ((TextView) app.find("id:baoming_money")).getText().toString());
        assertEquals(1, Backend.start().store().giftStage(user));
    }

    /** Study hours of the current subject are entered once a day. */
    @Test
    public void studyHoursOnceADay() {
        app = new AppDriver();
        TestLogin.login(app, "13800000002");
        app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), CarGiftActivity.class));
        // This account starts with 4 hours for subject 2; one confirmed add makes 5.
        assertEquals("4", ((TextView) app.find("id:kemu2_finish_time")).getText().toString());

        app.tap("id:kemu2_add_time").tap("text:确定");
        assertEquals("5", ((TextView) app.find("id:kemu2_finish_time")).getText().toString());
        // A second add on the same day is refused with a toast.
        app.tap("id:kemu2_add_time");
        assertEquals("每天只能添加一次学时哦", ShadowToast.getTextOfLatestToast());
    }

    private static String photo() throws IOException {
        // A 40 by 30 PNG written to the app's files dir; its absolute path goes into Gallery's
        // _data column.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The device's picture gallery (MediaStore) with one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, since Robolectric creates the provider instance itself.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are ignored: each query returns the same single
            // row with one _data column.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {photo});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/png.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
