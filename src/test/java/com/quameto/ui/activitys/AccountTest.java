/*
 * Exercises account flows end to end through the UI: SMS and password login, logout, password
 * creation and reset, profile editing, favourites, reward tasks, settings, the partner-school exam
 * progress, rankings and the captcha dialog. Each test starts from a Learner helper (home,
 * signedIn) or a launch intent. It acts through AppDriver taps and typeIn, then checks screen
 * class names, toasts, UserPrefs values and the user records in the backend's Store. SMS codes
 * come from Backend.start().lastCode, which is read only after the get-code button was tapped for
 * that phone. The helpers below wrap custom edit rows, the number-picker dialog and list rows that
 * may be scrolled out of view.
 */
package com.quameto.ui.activitys;

import static com.quameto.ui.activitys.Learner.home;
import static com.quameto.ui.activitys.Learner.signedIn;
import static com.quameto.ui.activitys.Learner.typeIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.account.AccountManager;
import com.quameto.bean.Action;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import server.Backend;
import server.Store;

/** Account: login and logout, password, profile, favourites, reward tasks, settings, partner exam progress. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * Comparing simple class names lets tests name screens from other packages without importing
     * each activity.
     */
    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /**
     * The account singleton is built on the application context; login state is checked through it
     * rather than through the UI.
     */
    private static AccountManager accounts() {
        return AccountManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find("id:" + id)).getText().toString();
    }

    /** Types into a CustomEditTextView row and ends with the keyboard's done key. */
    private static void edit(AppDriver app, String row, String value) {
        // The row id names the whole CustomEditTextView; the EditText itself is found inside it by
        // custom_edittext.
        EditText field = (EditText) app.find("id:" + row).findViewById(com.quameto.R.id.custom_edittext);
        field.setText(value);
        // The done key is what makes the row take the value; settle lets any resulting request and
        // UI update finish.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
    }

    /** Turns the open picker dialog to the given row, as a fling does, and confirms. */
    private static void pick(AppDriver app, int steps) throws Exception {
        NumberPicker picker = (NumberPicker) app.find("id:picker");
        // NumberPicker has no public step method, so its private changeValueByOne is called
        // reflectively; each call with true moves one value on.
        Method next = NumberPicker.class.getDeclaredMethod("changeValueByOne", boolean.class);
        next.setAccessible(true);
        for (int i = 0; i < steps; i++) {
            next.invoke(picker, true);
        }
        app.tap("id:picker_confirm");
    }

    /** Drawer user entry -> login: a wrong SMS code is refused, the issued one signs in (VIP unpaid); the drawer shows the user; logout in settings tells the home screen. */
    @Test
    public void phoneLoginRefusesWrongCodeAcceptsIssuedAndLogsOut() {
        AppDriver app = home().tap("id:ucenter_item_center");
        assertEquals("LoginActivity", screen(app));
        typeIn(app, "et_phone", "13800001111").tap("id:btn_get_code");
        String code = Backend.start().lastCode("13800001111");
        // Types a code certain to differ from the issued one: for example, issued 483920 gives
        // 000000, and issued 000000 gives 111111.
        typeIn(app, "et_code", code.equals("000000") ? "111111" : "000000").tap("id:btn_next");
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", screen(app));
        assertFalse(accounts().isLoggedIn());
        // The same field is filled again, now with the issued code.
        typeIn(app, "et_code", code).tap("id:btn_next");
        assertTrue(accounts().isLoggedIn());
        assertEquals("NewHomeActivity", screen(app));
        // The locally stored user id must equal the id the backend's store gave this phone.
        assertEquals(Backend.start().store().userByPhone("13800001111").id, UserPrefs.getUserId(app.current()));
        assertEquals(0, UserPrefs.getVipValidStatus(app.current()));
        // A new SMS account has no nickname; the name shown is expected to end with the phone's
        // last four digits.
        assertEquals("学员1111", text(app, "text_view_user_name"));

        app.tap("id:image_view_set").tap("id:btn_logout");
        assertFalse(accounts().isLoggedIn());
        // Once logged out, the settings screen hides its logout button.
        assertEquals(View.GONE, app.find("id:btn_logout").getVisibility());
        app.back();
        // Signed out, the drawer shows the default name from the string resource again.
        assertEquals(app.current().getString(com.quameto.R.string.slide_text_user_name), text(app, "text_view_user_name"));
    }

    /** An account made by SMS has no password: the password tab leads to creating one (with a nickname); a forgotten one is set anew; each then signs in. */
    @Test
    public void createAndFindPasswordThenSignInWithIt() {
        AppDriver app = signedIn("13800002222");
        // Logging out after an SMS sign-in leaves an account that exists but has no password.
        accounts().logout();
        app.tap("id:ucenter_item_center").tap("id:layout_password_login");
        typeIn(app, "et_phone", "13800002222");
        // On the password tab the password is typed into the et_code field; a password the account
        // lacks leads on to FindPasswordActivity.
        typeIn(app, "et_code", "abc123").tap("id:btn_next");
        assertEquals("FindPasswordActivity", screen(app));
        app.tap("id:btn_get_code");
        typeIn(app, "et_code", Backend.start().lastCode("13800002222"));
        typeIn(app, "et_password", "abc123").tap("id:btn_next");
        app.tap("id:iv_head");
        GridView faces = (GridView) app.find("id:grid");
        // Grid positions map to avatar names one up: position 2 is stored as composite_avatar_3,
        // and in the profile test position 1 becomes composite_avatar_2.
        faces.performItemClick(faces.getChildAt(2), 2, 2);
        assertEquals("composite_avatar_3", UserPrefs.getUserFace(app.settle().current()));
        typeIn(app, "et_nickname", "阿明").tap("id:btn_next");
        assertEquals("NewHomeActivity", screen(app));
        Store.User user = Backend.start().store().userByPhone("13800002222");
        // The store record holds the password and nickname exactly as sent.
        assertEquals("abc123", user.password);
        assertEquals("阿明", user.nickname);

        accounts().logout();
        // The forgot-password path replaces the password after an SMS check and signs in straight
        // away.
        app.tap("id:ucenter_item_center").tap("id:layout_password_login").tap("id:btn_forget");
        typeIn(app, "et_phone", "13800002222").tap("id:btn_get_code");
        typeIn(app, "et_code", Backend.start().lastCode("13800002222")).tap("id:btn_next");
        typeIn(app, "et_password", "xyz789");
        typeIn(app, "et_password_confirm", "xyz789").tap("id:btn_next");
        assertEquals("NewHomeActivity", screen(app));
        assertTrue(accounts().isLoggedIn());

        accounts().logout();
        app.tap("id:ucenter_item_center").tap("id:layout_password_login");
        typeIn(app, "et_phone", "13800002222");
        typeIn(app, "et_code", "abc123").tap("id:btn_next");
        // After the reset, the first password is refused with this toast, and the new one signs
        // in.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        typeIn(app, "et_code", "xyz789").tap("id:btn_next");
        assertTrue(accounts().isLoggedIn());
    }

    /** Profile hub -> edit profile: avatar, nickname, real name, sex and age are saved, sent and shown again when the screen opens anew; a typed school name is sent. */
    @Test
    public void profileEditIsKeptAfterTheScreenOpensAgain() throws Exception {
        // A signed-in user's entry opens the profile hub, ProgressActivity, rather than login.
        AppDriver app = signedIn("13800003333").tap("id:ucenter_item_center");
        assertEquals("ProgressActivity", screen(app));
        app.tap("id:my_account");
        assertEquals("UcenterActivity", screen(app));
        app.tap("id:rl_face");
        GridView faces = (GridView) app.find("id:grid");
        faces.performItemClick(faces.getChildAt(1), 1, 1);
        app.settle();
        edit(app, "rl_displayname", "小明");
        edit(app, "rl_realname", "王小明");
        app.tap("id:rl_sex");
        // One step on the sex picker is stored as 1 and shown as 女; four steps on the age picker
        // give 22.
        pick(app, 1);
        app.tap("id:rl_age");
        pick(app, 4);
        app.tap("id:rl_school").tap("text:找不到我的驾校？手动填写");
        // The manual school name is typed into the field with id age_tv; the right title button
        // sends it.
        typeIn(app, "age_tv", "东城驾校").tap("id:general_right_btn");
        assertEquals("驾校名称已提交", ShadowToast.getTextOfLatestToast());
        // Locally only the generic school name is kept, not the typed one.
        assertEquals("其他驾校", UserPrefs.getSchoolName(app.current()));
        // Leaving and reopening the editor checks that the values are shown again from what was
        // saved.
        app.back().back();
        app.tap("id:ucenter_item_center").tap("id:my_account");
        assertTrue(app.texts().containsAll(Arrays.asList("小明", "王小明", "女", "22 岁")));
        Store.User user = Backend.start().store().userByPhone("13800003333");
        // The four fields are joined with spaces so that one assertion checks all of them in the
        // store.
        assertEquals("小明 王小明 1 22", user.nickname + " " + user.name + " " + user.sex + " " + user.age);
        assertEquals("composite_avatar_2", UserPrefs.getUserFace(app.current()));
    }

    /** A page collected in the web view is listed in my favourites; a long press and confirm removes it. */
    @Test
    public void favouriteRemovedByLongPress() {
        AppDriver app = signedIn("13800004444");
        String page = Backend.start().getBaseUrl() + "/bbs/news/h5/detail/101/10101";
        Learner.open(app, new Intent(app.current(), WebViewNormalActivity.class).putExtra("title", "驾考头条").putExtra("url", page));
        JsBridge bridge = (JsBridge) shadowOf(((WebViewNormalActivity) app.current()).mCommonWebView.getWebView()).getJavascriptInterface("stub");
        // This share payload also carries articleType, unlike the one in WebPageTest.
        bridge.jsCallMethod("{\"showShareButton\":1,\"data\":{\"title\":\"驾考新规\",\"content\":\"新题库\",\"articleType\":1,\"url\":\"" + page + "\"}}");
        app.settle();
        ViewGroup right = (ViewGroup) app.find("id:normal_webview_right_container");
        // As in WebPageTest, the last child of the right container is the collect button.
        right.getChildAt(right.getChildCount() - 1).performClick();
        app.settle().back();

        app.tap("id:ucenter_item_center").tap("id:rl_my_collection");
        assertEquals("MineCollectActivity", screen(app));
        app.tap("text:新题库");
        assertEquals("WebViewNormalActivity", screen(app));
        app.back();
        RecyclerView list = (RecyclerView) app.find("id:mine_collect_recyclerview");
        list.getChildAt(0).performLongClick();
        app.settle().tap("text:确认");
        // no_data appears only when the list is empty, which shows that this user's only favourite
        // is gone from the list as well as from the file.
        assertEquals(View.VISIBLE, app.find("id:no_data").getVisibility());
        assertFalse(FileUtils.readFile(app.current(), CarTypeHelper.COLLECT_FILE_NAME).contains(page));
    }

    /** Reward tasks: the profile task opens the profile editor; an edit finishes it, its 5 coins are added and it shows done. */
    @Test
    public void finishedTaskAddsItsCoins() {
        AppDriver app = signedIn("13800005555");
        Action tasks = new Action();
        tasks.setActiontype("loadpage");
        tasks.setPagetype("tasklist");
        // The task list has no tap path here, so it is opened by routing an Action, as a link
        // would.
        ActionRouter.route(app.current(), tasks);
        app.settle();
        assertEquals("TaskListActivity", screen(app));
        app.tap("text:完善个人资料");
        assertEquals("UcenterActivity", screen(app));
        edit(app, "rl_displayname", "小明");
        app.back().back();
        ActionRouter.route(app.current(), tasks);
        List<String> texts = app.settle().texts();
        // In the task list, the title two texts after the profile task is the next task's title;
        // this relies on each finished row showing one text between its title and the next row.
        assertEquals("发表一条评论", texts.get(texts.indexOf("完善个人资料") + 2));
        app.back().tap("id:ucenter_item_center");
        // Coins are read from the hub after the task is finished; the expected 5 is that task's
        // reward.
        assertEquals("5 金币", text(app, "coinnum"));
    }

    /** Settings: the push switch turns, the update check finds no newer version, about, version notes from the asset page, rate us opens the market. */
    @Test
    public void settingsScreens() {
        AppDriver app = home().tap("id:image_view_set");
        // The current value is read first, so the toggle is checked whatever state earlier tests
        // left.
        boolean push = UserPrefs.isPush(app.current());
        app.tap("id:iv_setting_is_prompt");
        assertEquals(!push, UserPrefs.isPush(app.current()));
        app.tap("id:rl_setting_update");
        assertTrue(app.texts().contains("当前已是最新版本"));
        // OK closes the update dialog before about opens.
        app.tap("text:OK").tap("id:rl_setting_about");
        assertTrue(app.texts().contains("1.0"));
        app.back().tap("id:rl_setting_version");
        // Version notes are loaded from the app's assets rather than fetched.
        assertEquals("file:///android_asset/version/index.html", shadowOf((WebView) app.find("id:wv_setting_version_root")).getLastLoadedUrl());
        app.back().tap("id:rl_btn_right_good");
        assertEquals("SetCommentActivity", screen(app));
        app.tap("id:tv_set_comment_comment");
        // getNextStartedActivity returns the intent the rate button fired; its data must be a
        // market details URI.
        assertTrue(shadowOf(app.current()).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    /** Taps the row of a list whose views show the text, scrolled into view or not. */
    private static void tapRow(AppDriver app, String listId, String text) {
        ListView list = (ListView) app.find("id:" + listId);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built from the adapter, with no view to reuse, rather than taken from the
            // list's children, so rows outside the visible area are found too.
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                app.settle();
                return;
            }
        }
        // No matching row in the whole adapter ends the test with this message.
        throw new IllegalArgumentException("no row " + text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one; partial matches do
     * not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Partner student in Chengdu: phone verified by SMS, own record picked, its exam progress shown; a passed exam's score shared. */
    @Test
    public void pickedStudentRecordShowsItsProgress() {
        // Called before the launcher intent, so the app runs its start flow: the guide, car type
        // and notice screens tapped next.
        Learner.forgetSingletons();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppDriver app = AppDriver.launch(launcher).tap("id:tv_guide_ad_tiaoguo_btn").tap("text:小车").tap("text:确定")
                .tap("text:我知道了");
        // The province list may be longer than the screen, so tapRow is used instead of a text
        // tap.
        tapRow(app, "lv_city", "四川");
        app.tap("text:成都").tap("text:成都蓝天驾校");
        assertEquals("SaiboCheckInfoActivity", screen(app));
        typeIn(app, "edit_text_saibo_mobile", "13900000025").tap("id:btn_message");
        // After sending, the get-code button stays disabled.
        assertFalse(app.find("id:btn_message").isEnabled());
        typeIn(app, "edit_text_saibo_message", Backend.start().lastCode("13900000025")).tap("id:btn_check_submit");
        assertEquals("SaiboSelectInfoActivity", screen(app));
        // The student record is matched by its school and licence class as shown in the row.
        tapRow(app, "listview_student_info", "成都蓝天驾校 C1");
        app.tap("id:btn_commit");
        assertEquals("NewHomeActivity", screen(app));
        app.tap("id:ucenter_item_exam_report").tap("id:rl_exam_progress");
        assertEquals("SaiboExamProgressActivity", screen(app));
        // These figures are those the backend holds for the record picked.
        assertEquals("55", text(app, "textview_saibo_test_progress_value"));
        assertEquals("16", text(app, "textview_saibo_test_progress_today_km2_time"));
        assertEquals("2", text(app, "textview_saibo_test_progress_today_yexun_time"));
        tapRow(app, "lv_progress_exam_question", "96分（合格）");
        assertTrue(app.texts().contains("96分"));
        app.tap("id:tv_share_quameto_qq");
        // The share is checked through the first log entry under the UMSocialService tag.
        assertTrue(ShadowLog.getLogsForTag("UMSocialService").get(0).msg.startsWith("share to qq"));
    }

    /** The tools tab's ranking entry opens the rankings of the learner's province and the country. */
    @Test
    public void rankingFromTheToolsTab() {
        AppDriver app = home().tap("id:layout_bottom_bar_tool").tap("text:排行榜");
        assertEquals("RankActivity", screen(app));
        assertTrue(app.texts().containsAll(Arrays.asList("北京", "小王", "李娜")));
        // Switching tabs shows the second ranking, which has a name the first does not.
        app.tap("id:rank_tab_content");
        assertTrue(app.texts().contains("陈晨"));
    }

    /** The login screen's captcha dialog closes only on the code its picture shows. */
    @Test
    public void captchaDialogClosesOnlyOnTheShownCode() {
        AppDriver app = home().tap("id:ucenter_item_center");
        ((com.quameto.ui.activitys.account.LoginActivity) app.current()).showValidateDialog();
        app.settle();
        String code = com.quameto.ui.activitys.captcha.CaptchaGenerator.getInstance().getCode();
        // As with the SMS code, a value certain to differ is typed: aaaa, unless the shown code is
        // aaaa, then bbbb.
        typeIn(app, "et_validate_code", code.equals("aaaa") ? "bbbb" : "aaaa").tap("id:btn_validate_confirm");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The code is read again before the second try, so the check uses whatever code the
        // generator holds after the failed attempt.
        code = com.quameto.ui.activitys.captcha.CaptchaGenerator.getInstance().getCode();
        // Lower case is typed on purpose: the dialog is expected to accept the code whatever its
        // case.
        typeIn(app, "et_validate_code", code.toLowerCase()).tap("id:btn_validate_confirm");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
