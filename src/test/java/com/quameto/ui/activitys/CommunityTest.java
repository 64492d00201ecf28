package com.quameto.ui.activitys;

import static com.quameto.ui.activitys.Learner.home;
import static com.quameto.ui.activitys.Learner.signedIn;
import static com.quameto.ui.activitys.Learner.typeIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.bean.Action;
import com.quameto.bean.push.PushBean;
import com.quameto.ui.activitys.examgroup.message.PushMessageReceiver;
import com.quameto.ui.views.examgroup.CenteredImageSpan;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.quameto.util.ActionRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;

/**
 * The community: hub and group pages, posts with photos, topic detail, debate, diary, messages and push, goddess
 * contest. The tests of this class share the stand-in's data (one JVM), so none counts on another's absence.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class CommunityTest {

    /** Hub tabs (GroupMainNewActivity): 0 推荐, 1 最新, 2 女神, 3 学车问答, 6 科二秘籍, 7 科三秘籍 (the stand-in's groups). */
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

    /** Taps the text on screen that holds part. */
    private static AppDriver tapShown(AppDriver app, String part) {
        for (String t : app.texts()) {
            if (t.contains(part)) {
                return app.tap("text:" + t).waitFor(1);
            }
        }
        throw new AssertionError("no text with " + part + " in " + app.texts());
    }

    /** The first shown view of id inside the comment list's rows. */
    private static View inRows(AppDriver app, int id) {
        ViewGroup list = (ViewGroup) ((PullToRefreshLayout<?>) app.find("id:list_view")).getPullableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no row view " + id);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find("id:" + id)).getText().toString();
    }

    /** The device's pictures as the media store lists them: count small JPEG files. */
    static void devicePhotos(int count) throws Exception {
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff336699 + i);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            paths[i] = f.getAbsolutePath();
        }
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor rows = new MatrixCursor(new String[]{"_data"});
                for (String path : paths) {
                    rows.addRow(new Object[]{path});
                }
                return rows;
            }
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

    /** Hub from the home screen's goddess shortcut, its tabs; a group page from the Q&A shortcut with its tabs, its 更多 the legacy hub. */
    @Test
    public void hubTabsAndGroupPage() {
        AppDriver app = hub(home(), 2);
        assertTrue(app.texts().contains("小鹿"));
        tab(app, 0);
        assertTrue(app.texts().contains("#倒车入库总压线，有什么好办法？#"));
        assertTrue(app.texts().contains("路考达人"));
        tab(app, 1).find("text:热帖").performClick(); // the 最新 page opens on 全部, newest first
        assertTrue(shows(app.waitFor(1), "科目一模拟考总是九十分上下"));

        app.back().tap("id:rl_qanda_container").waitFor(1);
        assertEquals("GroupDetailActivity", screen(app));
        assertTrue(shows(app, "科目一模拟考总是九十分上下"));
        app.find("text:已解决").performClick();
        assertTrue(shows(app.waitFor(1), "科目四的安全文明常识题哪里有整理"));
        assertFalse(shows(app, "科目一模拟考总是九十分上下"));

        app.tap("text:更多").waitFor(1);
        assertEquals("GroupMainActivity", screen(app));
        ListView hubList = (ListView) ((PullToRefreshLayout<?>) app.find("id:lv_circle_list")).getPullableView();
        for (int i = 0; !shows(app, "看点法因车而异") && i < hubList.getCount(); i++) {
            hubList.setSelection(i);
            app.settle();
        }
        assertTrue(shows(app, "看点法因车而异"));
    }

    /** A group of more than a page (ten posts): its list holds ten, its 加载更多 footer loads the rest. */
    @Test
    public void groupListLoadsMore() {
        for (int i = 1; i <= 12; i++) {
            Backend.post("200002", 207, "科四心得第" + i + "条");
        }
        AppDriver app = hub(home(), 8);
        View row = null;
        for (int i = 1; row == null && i <= 12; i++) {
            row = app.find("text:科四心得第" + i + "条");
        }
        while (!(row instanceof PullableListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row;
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        int footer = list.getAdapter().getCount() - 1;
        list.getAdapter().getView(footer, null, list).performClick();
        app.waitFor(1);
        assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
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

    /** A face tapped from the faces panel goes into the post as an image, is stored as its code, and the topic shows it as an image. */
    @Test
    public void newPostWithFace() {
        AppDriver app = hub(signedIn("13800000089"), 6).tap("id:imv_post").tap("id:cb_private_msg");
        ((ViewGroup) app.find("id:face_container")).getChildAt(3).performClick();
        EditText post = (EditText) app.settle().find("id:edt_group_post");
        post.append("科二练车开心");
        assertEquals(1, post.getText().getSpans(0, 5, CenteredImageSpan.class).length);
        app.tap("id:btn_right").waitFor(1);

        tapShown(app, "科二练车开心").waitFor(1);
        assertEquals("TopicDetailActivity", screen(app));
        Spanned content = (Spanned) ((TextView) app.find("id:txv_content")).getText();
        assertEquals("[:04]科二练车开心", content.toString().trim());
        int at = content.toString().indexOf("[:04]");
        assertEquals(1, content.getSpans(at, at + 5, CenteredImageSpan.class).length);
    }

    /**
     * Topic detail, 小王 on his post: a like and a comment are counted, his comment is deleted; on
     * another's post a reply to a comment, a report and a collect; then a new topic of his is deleted and leaves the group.
     */
    @Test
    public void topicDetail() {
        AppDriver app = tapShown(hub(signedIn("13800000001"), 7), "今天第一次上路");
        assertEquals("TopicDetailActivity", screen(app));
        app.tap("id:btn_group_like");
        assertTrue(text(app, "btn_group_like").contains("2"));
        app.tap("id:btn_group_comment");
        typeIn(app, "edt_comment", "谢谢大家的鼓励").tap("id:btn_discovery_post").waitFor(1);
        assertEquals("2条评论", text(app, "txv_comment_num"));
        assertTrue(app.texts().contains("谢谢大家的鼓励"));

        inRows(app, R.id.delete).performClick();
        app.settle().tap("text:确定").waitFor(1);
        assertEquals("1条评论", text(app, "txv_comment_num"));
        assertFalse(app.texts().contains("谢谢大家的鼓励"));

        app.back();
        tab(app, 6);
        tapShown(app, "倒车入库记住三个点");
        inRows(app, R.id.reply).performClick();
        typeIn(app, "edt_comment", "我也试试看").tap("id:btn_discovery_post").waitFor(1);
        assertEquals("3条评论", text(app, "txv_comment_num"));
        assertTrue(app.texts().contains("回复驾考小白:我也试试看"));
        app.tap("id:btn_right").tap("text:" + app.current().getResources().getStringArray(R.array.report_titles)[0]);
        assertEquals("感谢您为社区氛围的健康与和谐做出的贡献", ShadowToast.getTextOfLatestToast());
        ViewGroup titleIcons = (ViewGroup) app.find("id:root_container");
        titleIcons.getChildAt(titleIcons.getChildCount() - 1).performClick();
        app.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        app.back().tap("id:imv_post");
        typeIn(app, "edt_group_post", "这条话题发错了版块").tap("id:btn_right").waitFor(1);
        tapShown(app, "这条话题发错了版块").tap("id:btn_right").tap("text:确定").waitFor(1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("GroupMainNewActivity", screen(app));
        assertFalse(shows(hub(app.back(), 7), "这条话题发错了版块"));
    }

    /** A question asked from the Q&A group page is answered and closed by its asker, and moves to 已解决. */
    @Test
    public void closeQuestion() {
        AppDriver app = signedIn("13800000089").tap("id:rl_qanda_container").waitFor(1).tap("id:btn_topic");
        typeIn(app, "edt_group_post", "侧方停车总是压线怎么办").tap("id:btn_right").waitFor(1);
        ((PullToRefreshLayout<?>) app.find("id:lv_circle_container")).autoRefresh();
        app.waitFor(1);
        tapShown(app, "侧方停车总是压线怎么办").tap("id:btn_group_comment");
        typeIn(app, "edt_comment", "自己找到答案了：看后视镜").tap("id:btn_discovery_post").waitFor(1);
        inRows(app, R.id.action1).performClick();
        app.settle().tap("text:确定").waitFor(1);
        inRows(app, R.id.action2);

        app.back().find("text:已解决").performClick();
        assertTrue(shows(app.waitFor(1), "侧方停车总是压线怎么办"));
    }

    /** After the goddess tab's post button, a question asked from the Q&A group page goes to that page's list at once. */
    @Test
    public void questionAfterGoddessTab() {
        AppDriver app = hub(signedIn("13800000089"), 2).tap("id:imv_post").back().back();
        app.tap("id:rl_qanda_container").waitFor(1).tap("id:btn_topic");
        typeIn(app, "edt_group_post", "科目一错题怎么复习才记得住").tap("id:btn_right").waitFor(1);
        assertEquals("GroupDetailActivity", screen(app));
        assertTrue(shows(app, "科目一错题怎么复习才记得住"));
    }

    /** After the goddess tab's post button, a topic posted from the user's own topics page goes to that page's list at once. */
    @Test
    public void topicFromMyTopicsAfterGoddessTab() {
        AppDriver app = hub(signedIn("13800000089"), 2).tap("id:imv_post").back();
        Action topics = new Action();
        topics.setActiontype("loadpage");
        topics.setPagetype("mytopic");
        ActionRouter.route(app.current(), topics);
        app.waitFor(1).tap("id:add_new_topic_btn");
        typeIn(app, "edt_group_post", "今天第一次上车练离合").tap("id:btn_right").waitFor(1);
        assertEquals("MyGroupActivity", screen(app));
        assertTrue(shows(app, "今天第一次上车练离合"));
    }

    /** Debate topic from the 推荐 tab's card: a side is picked, the post counts for that side. */
    @Test
    public void debateTopic() {
        AppDriver app = hub(signedIn("13800000089"), 0).tap("text:#倒车入库总压线，有什么好办法？#").waitFor(1);
        assertEquals("GroupTopicArgueActivity", screen(app));
        assertTrue(app.texts().contains("反方 1人"));
        app.tap("id:post_argue_image_area");
        assertTrue(app.texts().contains("反方"));
        typeIn(app, "edt_group_post", "看点法不靠谱，多练才行").tap("id:btn_right").waitFor(1);
        assertEquals("GroupTopicArgueActivity", screen(app));
        app.back().tap("text:#倒车入库总压线，有什么好办法？#").waitFor(1);
        assertTrue(app.texts().contains("反方 2人"));
    }

    /**
     * Messages from the profile hub: others' like and comment on 小王's post, the system tab; a
     * push marks the hub's badge, and push types open the message tab and the topic they name.
     */
    @Test
    public void messagesAndPush() {
        AppDriver app = signedIn("13800000001").tap("id:ucenter_item_center");
        PushMessageReceiver.getInstance().onMessageArrived(null);
        assertTrue(app.settle().texts().contains("."));
        app.tap("id:rl_my_message").waitFor(1);
        assertEquals("MessageActivity", screen(app));
        assertTrue(app.texts().contains("晴天 赞了你的话题"));
        assertTrue(app.texts().contains("阿杰教练 评论了你的话题"));
        app.back();

        PushBean.Content push = new PushBean.Content();
        push.setAction("n");
        push.setType("M$2");
        PushMessageReceiver.getInstance().handlePush(app.current(), push);
        app.waitFor(1);
        assertEquals(1, ((ViewPager) app.find("id:viewpager")).getCurrentItem());
        assertTrue(app.texts().contains("欢迎来到驾考社区"));
        push.setType("D$1001");
        PushMessageReceiver.getInstance().handlePush(app.current(), push);
        app.waitFor(1);
        assertEquals("TopicDetailActivity", screen(app));
        assertTrue(shows(app, "倒车入库记住三个点"));
    }

    /**
     * Flowers for goddess 小鹿 from her diary: the number typed is sent, coins go down by its price,
     * a gift dearer than the coins left can't be picked; her supporters list the sender.
     */
    @Test
    public void goddessFlowers() {
        AppDriver app = signedIn("13800000089");
        Backend.start().store().finishTask(AccountManager.getInstance(app.current()).getUserId(), 9001, 100, false, "test");
        tapShown(hub(app, 2), "小鹿").tap("id:btn_support").waitFor(1);
        assertEquals("GetFlowersActivity", screen(app));
        assertEquals("12", text(app, "tv_current_flowers"));
        String coins = text(app, "tv_reminder_coins").replaceAll("\\D", "");
        GridView gifts = (GridView) app.find("id:gv_gift");
        assertFalse(gifts.getChildAt(2).findViewById(R.id.ll_click_view).hasOnClickListeners());
        gifts.getChildAt(0).findViewById(R.id.ll_click_view).performClick();
        typeIn(app.settle(), "dialog_number_text", "3").tap("id:dialog_number_confirm").waitFor(1);
        assertEquals("送花成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15", text(app, "tv_current_flowers"));
        assertEquals(Integer.parseInt(coins) - 30, Integer.parseInt(text(app, "tv_reminder_coins").replaceAll("\\D", "")));

        app.tap("id:rl_support_container").waitFor(1);
        assertEquals("AdorersListActivity", screen(app));
        assertTrue(app.texts().contains("送出3朵鲜花"));
    }

    /** Goddess sign-up from the 女神 tab (profile complete): refused without a photo, sent with one, refused again. */
    @Test
    public void goddessSignUp() throws Exception {
        devicePhotos(1);
        AppDriver app = hub(signedIn("13800000001"), 2).tap("id:imv_post");
        if ("ModifyInfoActivity".equals(screen(app))) {
            app.tap("id:right_txt");
        }
        assertEquals("GodNessPostActivity", screen(app));
        typeIn(app, "edt_group_post", "我是小王，科目二在练").tap("id:btn_right");
        assertEquals("请添加一张照片作为女神封面！", ShadowToast.getTextOfLatestToast());
        pickPhotos(app, 1);
        app.tap("id:btn_right").waitFor(1);
        assertEquals("GroupMainNewActivity", screen(app));
        assertTrue(app.texts().contains("你已报名成为学车女神候选，待我们审核通过后会展示在活动区，请耐心等待！"));

        app.tap("text:OK").tap("id:imv_post");
        typeIn(app, "edt_group_post", "再报一次名试试");
        pickPhotos(app, 1);
        app.tap("id:btn_right").waitFor(1);
        assertEquals("已报名学车女神，不能重复报名！", ShadowToast.getTextOfLatestToast());
    }
}
