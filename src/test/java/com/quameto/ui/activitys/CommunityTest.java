package com.quameto.ui.activitys;

import static com.quameto.ui.activitys.Learner.home;
import static com.quameto.ui.activitys.Learner.signedIn;
import static com.quameto.ui.activitys.Learner.typeIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.bean.Action;
import com.quameto.bean.push.PushBean;
import com.quameto.ui.activitys.examgroup.message.PushMessageReceiver;
import com.quameto.util.ActionRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;

/** The community: hub and group pages, posts with photos, topic detail, debate, diary, messages and push, goddess contest. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CommunityTest {

    /** Hub tabs (GroupMainNewActivity): 0 推荐, 2 女神, 3 学车问答, 6 科二秘籍, 7 科三秘籍 (the stand-in's groups). */
    private static AppDriver hub(AppDriver app, int tab) {
        app.tap("id:rl_godness_container").waitFor(1);
        return tab(app, tab);
    }

    private static AppDriver tab(AppDriver app, int tab) {
        ((ViewPager) app.find("id:pager_group")).setCurrentItem(tab);
        return app.waitFor(1);
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /** Whether a text on screen holds part (list rows mark their tags and change punctuation). */
    private static boolean shows(AppDriver app, String part) {
        for (String t : app.texts()) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find("id:" + id)).getText().toString();
    }

    /** The device's pictures as the media store lists them: count small JPEG files. */
    private static void devicePhotos(int count) throws Exception {
        MatrixCursor rows = new MatrixCursor(new String[]{"_data"});
        for (int i = 0; i < count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff336699 + i);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            rows.addRow(new Object[]{f.getAbsolutePath()});
        }
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** In the photo picker opened by btn_photo: checks the first count photos and confirms. */
    private static void pickPhotos(AppDriver app, int count) {
        app.tap("id:btn_photo");
        RecyclerView grid = (RecyclerView) app.find("id:photo_select_grid");
        for (int i = 1; i <= count; i++) {
            grid.getChildAt(i).findViewById(R.id.examgroup_easy_photos_checkbox).performClick();
        }
        app.settle().tap("id:btn_right");
    }

    /** Hub from the home screen's goddess shortcut, its tabs, and a group page from the Q&A shortcut with its tabs. */
    @Test
    public void hubTabsAndGroupPage() {
        AppDriver app = hub(home(), 2);
        assertTrue(app.texts().contains("小鹿"));
        tab(app, 0);
        assertTrue(app.texts().contains("#倒车入库总压线，有什么好办法？#"));
        assertTrue(app.texts().contains("路考达人"));

        app.back().tap("id:rl_qanda_container").waitFor(1);
        assertEquals("GroupDetailActivity", screen(app));
        assertTrue(shows(app, "科目一模拟考总是九十分上下"));
        app.tap("text:已解决").waitFor(1);
        assertTrue(shows(app, "科目四的安全文明常识题哪里有整理"));
        assertFalse(shows(app, "科目一模拟考总是九十分上下"));
    }

    /**
     * A post in 科二秘籍 with three photos from the picker: too short is refused; then it shows in the
     * group, its detail holds the photos (the photo browser opens on one), the user's topics and diary list it.
     */
    @Test
    public void newPostWithPhotos() throws Exception {
        devicePhotos(3);
        AppDriver app = hub(signedIn("13800000089"), 6).tap("id:imv_post");
        typeIn(app, "edt_group_post", "好").tap("id:btn_right");
        assertEquals("请至少输入四个字！", ShadowToast.getTextOfLatestToast());
        assertEquals("GroupPostActivity", screen(app));

        pickPhotos(app, 3);
        typeIn(app, "edt_group_post", "今天科二练了倒车入库").tap("id:btn_right").waitFor(1);
        assertEquals("话题发布成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("GroupMainNewActivity", screen(app));
        assertTrue(app.texts().contains("今天科二练了倒车入库"));

        app.tap("text:今天科二练了倒车入库").waitFor(1);
        ViewGroup images = (ViewGroup) app.find("id:ll_group_discovery_item");
        int shown = 0;
        View first = null;
        for (int i = 0; i < images.getChildCount(); i++) {
            if (images.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
                first = first == null ? images.getChildAt(i) : first;
            }
        }
        assertEquals(3, shown);
        first.performClick();
        app.settle();
        assertEquals("PhotoBrowseActivity", screen(app));

        app.back().back();
        Action topics = new Action();
        topics.setActiontype("loadpage");
        topics.setPagetype("mytopic");
        ActionRouter.route(app.current(), topics);
        app.waitFor(1);
        assertEquals("MyGroupActivity", screen(app));
        assertTrue(app.texts().contains("今天科二练了倒车入库"));

        app.back().tap("id:btn_right").waitFor(1);
        assertEquals("MyStudyNoteActivity", screen(app));
        assertTrue(app.texts().contains("今天科二练了倒车入库"));
    }
}
