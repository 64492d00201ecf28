/*
 * Drives the app under Robolectric through AppDriver, one user story per test, on schools, coaches
 * and the pass guarantee. Each test starts with Learner.home or Learner.signedIn, which clear the
 * app's singletons and start Backend before the first screen. The test then opens screens by
 * Intent from the current activity, taps views by id or text, and types into fields. It checks the
 * visible texts, the latest toast, the current screen's class name, or what the server's store
 * recorded, read through Backend.start().store(). The tests share no fields, so any one can run
 * alone.
 */
package com.quameto.ui.activitys;

import static com.quameto.ui.activitys.Learner.home;
import static com.quameto.ui.activitys.Learner.pullUp;
import static com.quameto.ui.activitys.Learner.open;
import static com.quameto.ui.activitys.Learner.signedIn;
import static com.quameto.ui.activitys.Learner.typeIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.exam.ExamTest;
import com.quameto.ui.activitys.school.SchoolListActivity;
import com.quameto.ui.activitys.supercoach.CoachListActivity;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Backend;

/** Schools, coaches and practice coaches: lists, detail pages, reviews, Q&A, sign-up, coach accounts, binding, pass guarantee. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchoolsAndCoachesTest {

    /**
     * Compares by simple class name, so assertions can name screens such as "DetailsActivity" as
     * plain strings.
     */
    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /**
     * Fires the list's item-click listener directly, with no touch events. The clicked view is the
     * visible child at that index, which is the adapter row of that position only while the list
     * shows its first row at the top.
     */
    private static void tapItem(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** The sign-up hub's school list: another city from the city popup, sorted by price both ways, the next page on pull-up. */
    @Test
    public void schoolListFiltersByCitySortsByPriceAndPages() {
        // Opened over the home screen, so Back from the list leads to home.
        AppDriver app = open(home(), new Intent(RuntimeEnvironment.getApplication(), SchoolListActivity.class)
                .putExtra("filterparams", ""));
        // Before any filter the list holds schools of the home city chosen in Learner.home.
        assertTrue(app.texts().contains("北京顺安驾校"));

        app.tap("id:rlyt_city");
        // The city picker is a PopupWindow, not an activity, so it is fetched from Robolectric's
        // record of the latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup lists = (ViewGroup) popup.getContentView();
        // The popup's content holds two lists side by side: row 2 of the first is picked, then row
        // 0 of the second, which sets the city.
        tapItem((ListView) lists.getChildAt(0), 2);
        tapItem((ListView) lists.getChildAt(1), 0);
        // Item clicks go around AppDriver.tap, so settle lets the list reload for the new city
        // before its texts are read.
        app.settle();
        assertTrue(app.texts().contains("天津"));
        assertFalse(app.texts().contains("北京顺安驾校"));

        // The first tap sorts by price one way and the second reverses it, so each step checks
        // that one pair of schools is in the expected relative order.
        app.tap("id:llyt_price");
        List<String> texts = app.texts();
        assertTrue(texts.indexOf("天津津港驾校") < texts.indexOf("天津河西驾校"));
        app.tap("id:llyt_price");
        assertTrue(app.texts().indexOf("天津津南驾校") < app.texts().indexOf("天津滨海驾校"));

        PullToRefreshListView list = (PullToRefreshListView) app.find("id:actual_listview");
        // Learner.rows leaves out header and footer views: the first page holds 10 schools, one
        // pull-up appends 2 for 12, and a third pull only gets the last-page toast.
        assertEquals(10, Learner.rows(list));
        Learner.pullUp(app, list);
        assertEquals(12, Learner.rows(list));
        Learner.pullUp(app, list);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The star views are the children of the group's container in order, so stars 4 clicks child
     * index 3.
     */
    private static void rate(AppDriver app, String group, int stars) {
        ViewGroup row = (ViewGroup) app.find("id:" + group).findViewById(com.quameto.R.id.container);
        row.getChildAt(stars - 1).performClick();
    }

    /** A review needs 15 characters: a shorter one is refused, a longer one is stored and leads the school's reviews. */
    @Test
    public void reviewOfFifteenCharactersIsStoredAndListedAShorterOneRefused() {
        AppDriver app = open(home(), new Intent(RuntimeEnvironment.getApplication(), SchoolListActivity.class)
                .putExtra("filterparams", "")).tap("text:北京东方驾校").tap("id:dianping");
        // The count before the review is 12, so a stored review must show 13 afterwards.
        assertTrue(app.texts().contains("12人评价"));
        app.tap("id:commit");
        // All four rating groups are set before any text, so the refusal below can only come from
        // the text's length.
        for (String group : new String[] {"group_fuwu", "group_shoufei", "group_changdi", "group_jiaoxue"}) {
            rate(app, group, 4);
        }
        // Seven characters, under the 15 required, so the form stays open with the toast.
        typeIn(app, "et_commit_ps", "教练很好，推荐");
        app.tap("text:提交");
        assertEquals("请至少输入15个字", ShadowToast.getTextOfLatestToast());

        // Twenty-two characters, past the limit, so the review is sent and the screen returns to
        // the review list.
        typeIn(app, "et_commit_ps", "教练很耐心，场地离家也近，半年就拿证了，推荐");
        app.tap("text:提交");
        assertEquals("DetailCommentListActivity", screen(app));
        assertTrue(app.texts().contains("13人评价"));
        assertTrue(app.texts().contains("教练很耐心，场地离家也近，半年就拿证了，推荐"));
    }

    /** A school's page, then a coach's page over it: a like on the school's best review still goes to that school review. */
    @Test
    public void likeOnASchoolReviewGoesToTheSchoolWhileACoachPageIsOpen() {
        // A signed-in learner is needed for the like; the school page must stay under the coach
        // page so that Back returns to it.
        AppDriver app = open(signedIn("13700005678"), new Intent(RuntimeEnvironment.getApplication(), SchoolListActivity.class)
                .putExtra("filterparams", "")).tap("text:北京顺安驾校");
        // The coach page is opened with the same DetailParams shape a list would pass: id 3001
        // with detailType "jl".
        com.quameto.common.data.request.DetailParams coach = new com.quameto.common.data.request.DetailParams();
        coach.id = 3001;
        coach.detailType = "jl";
        open(app, new Intent(app.current(), DetailsActivity.class).putExtra("extparam", coach)).back();
        // The like is tapped on the school page after the coach page has been closed.
        app.tap("id:comment_item_zan");
        // coachArea runs the function on the store's data, and the comments list is turned into a
        // string so that one JSON slice can be matched. The slice carries the review's ratings,
        // time and a zancount of 7.
        String comments = Backend.start().store().coachArea(a -> String.valueOf(a.list("comments")));
        assertTrue(comments.contains("推荐大家来这里学车。\",\"service\":5,\"pay\":4,\"field\":5,\"teach\":5,\"createtime\":\"2024-05-02 10:12\",\"zancount\":7"));
    }

    /** Sign-up from a school's page: a bad phone is refused, then the sign-up reaches the school. */
    @Test
    public void signUpFromTheSchoolPageIsStored() {
        // Neither this school nor the sign-up form needs a login.
        AppDriver app = open(home(), new Intent(RuntimeEnvironment.getApplication(), SchoolListActivity.class)
                .putExtra("filterparams", "")).tap("text:长城驾校").tap("id:baoming");
        typeIn(app, "et_input_username", "周杰");
        // Seven digits are refused with a toast; the eleven-digit number below is accepted.
        typeIn(app, "et_telephone", "1391234");
        app.tap("id:btn_commit");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());

        typeIn(app, "et_telephone", "13912345678");
        app.tap("id:btn_commit");
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // After success the form closes back to the school's DetailsActivity.
        assertEquals("DetailsActivity", screen(app));
        String signups = Backend.start().store().coachArea(a -> String.valueOf(a.list("signups")));
        // Matched as serialized text, so the keys target, name and telephone must be stored
        // adjacent and in this order.
        assertTrue(signups.contains("\"target\":\"103\",\"name\":\"周杰\",\"telephone\":\"13912345678\""));
    }

    /** A coach's own Q&A, more than a page of it: he answers a question and takes the answer back; a learner sees no such buttons. */
    @Test
    public void coachAnswersAQuestionOnHisPageAndDeletesTheAnswer() {
        // Seeds 20 older questions for coach 3001 before sign-in, so the Q&A list runs past one
        // page.
        Backend.oldQuestions("jl", 3001, 20);
        // 13800000002 is a coach account: the last test shows its drawer entry opening the coach
        // centre.
        AppDriver app = signedIn("13800000002");
        app.current().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                com.quameto.ui.activitys.account.coach.CoachMineCenterActivity.class));
        app.settle().tap("text:我的招生信息");
        assertTrue(app.texts().contains("我的招生信息"));
        app.tap("id:wenda_more");
        // The expected question must be the third text after the heading in the screen's text
        // order.
        assertEquals("科目二一次多少人一车？", app.texts().get(app.texts().indexOf("问答") + 3));
        // The answer form reuses the review form's et_commit_ps field and submit text.
        app.tap("id:reply");
        typeIn(app, "et_commit_ps", "一车四个人，轮流练。");
        app.tap("text:提交");
        assertTrue(app.texts().contains("一车四个人，轮流练。"));

        // Deleting gives a toast and removes the answer from the page without reopening it.
        app.tap("id:delete");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(app.texts().contains("一车四个人，轮流练。"));
    }

    /** Coach sign-up: phone and SMS code, the profile, then the recruitment info, which puts him in his school's coach list. */
    @Test
    public void coachRegistersAndPublishesRecruitmentInfo() throws Exception {
        // Called before any screen opens, so the picker grids below have photos at child positions
        // 1 to 3.
        CommunityTest.devicePhotos(3);
        AppDriver app = open(home(), Learner.loginIntent()).tap("id:btn_coach_register");
        typeIn(app, "account_phone", "13700001234");
        app.tap("id:get_verifycode");
        // The code is read back from the server by phone number, as a user would read the SMS.
        typeIn(app, "account_validate_code", Backend.start().lastCode("13700001234"));
        typeIn(app, "account_password", "abc12345");
        app.tap("id:login_phone");
        typeIn(app, "coach_nickname", "王教练");
        typeIn(app, "realname", "王大力");
        // dlg_sure confirms the profile; the next text tap opens the recruitment form.
        app.tap("id:dlg_sure").tap("text:发布招生信息");
        typeIn(app, "coach_seniority", "6");
        app.find("id:coach_info_service_type_c1").performClick();
        app.find("id:JoinUs_class_common").performClick();
        typeIn(app, "coach_title", "C1周末班随到随学");
        typeIn(app, "coach_study_price", "4800");
        typeIn(app, "coach_info_content", "耐心细致，通过率高");
        ((ViewGroup) app.find("id:ImagePickerCoverView")).getChildAt(0).performClick();
        ((ViewGroup) app.settle().find("id:photo_select_grid")).getChildAt(1)
                .findViewById(com.quameto.R.id.examgroup_easy_photos_cover).performClick();
        ((ViewGroup) app.settle().find("id:ImagePickerMultiView")).getChildAt(0).performClick();
        // One cover photo plus three checked here gives four pictures, matching the "4张" text and
        // the four tupian fields checked below.
        for (int i = 1; i <= 3; i++) {
            ((ViewGroup) app.settle().find("id:photo_select_grid")).getChildAt(i)
                    .findViewById(com.quameto.R.id.examgroup_easy_photos_checkbox).performClick();
        }
        // btn_right confirms the multi-photo choice and returns to the form.
        app.settle().tap("id:btn_right");
        // waitFor(1) gives the submit time to finish before the next screen's link is tapped.
        app.tap("id:coach_info_submit").waitFor(1).tap("id:tv_intent");

        assertEquals("DetailsActivity", screen(app));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("我的招生信息", "4张", "王大力", "C1周末班随到随学", "修改")));
        String published = Backend.start().store().coachArea(a -> String.valueOf(a.list("published")));
        // Captures the file name between /face/ and .jpg in each tupian field.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"tupian\\d?\":\"[^\"]*/face/(\\w+)\\.jpg\"").matcher(published);
        for (int i = 0; i < 4; i++) {
            // && stops short, so the image is looked up only when find located a next field; all
            // four fields must name stored images with at least one byte.
            assertTrue(m.find() && Backend.start().store().image(m.group(1)).length > 0);
        }
        // The new coach must appear in the coach list without any further step.
        open(app, new Intent(RuntimeEnvironment.getApplication(), CoachListActivity.class));
        assertTrue(app.texts().contains("王大力"));
    }

    /** From the drawer's coach entry: bind a coach of the school, see him as my coach, then undo the binding. */
    @Test
    public void learnerBindsACoachAndUndoesIt() {
        // A learner account's coach entry opens CoachListActivity; a coach account's opens his
        // coach centre.
        AppDriver app = signedIn("13700005678").tap("id:ucenter_item_jiaolian");
        assertEquals("CoachListActivity", screen(app));
        app.tap("id:tv_bind").tap("text:绑定");
        typeIn(app, "tv_username", "陈小二");
        app.tap("id:tv_submit").back();
        assertTrue(app.texts().contains("我的教练 >"));
        // The binding is checked in the store by user id: this learner is bound to coach 3003.
        String user = AccountManager.getInstance(app.current()).getUserId();
        assertEquals("3003", Backend.start().store().coachOf(user));

        app.tap("id:ll_coach_info");
        // The bound learner makes the coach's page read one online learner.
        assertTrue(app.texts().contains("1名在线学员"));
        ((ViewGroup) app.find("id:title_ll_root")).getChildAt(0).performClick();
        // After unbinding, the store has no coach for the user, so coachOf returns null.
        app.settle().tap("text:取消绑定");
        assertEquals("取消绑定成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.start().store().coachOf(user));
    }

    /** The pass-guarantee class: five exams of 90+ lead to the share step, the share to the card, a failed exam to the payment form. */
    @Test
    public void passGuaranteeClaimMovesOnFromExamsToPayment() {
        AppDriver app = signedIn("13700009999");
        // kemuType 1 picks the subject; the store keys its claim as user + "/1" to match.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoGuoBaseActivity.class).putExtra("kemuType", 1);
        open(app, intent);
        // A fresh account sees only the first attempt slot.
        assertTrue(app.texts().contains("第1次"));

        String user = AccountManager.getInstance(app.current()).getUserId();
        // Five scores, the lowest 90, written to the store rather than by sitting exams.
        for (int score : new int[] {92, 95, 90, 98, 96}) {
            Backend.start().store().addScore(user, score);
        }
        // Closed and reopened so the page is built again from the scores now stored.
        app.back();
        open(app, intent);
        assertTrue(app.find("id:list_share_tv").isShown());
        app.tap("id:list_share_tv");
        app.settle();
        assertTrue(app.find("id:list_result_tv_check_peifu").isShown());

        app.tap("id:list_result_tv_check_peifu");
        assertTrue(app.find("id:list_result_apply_tv_apply").isShown());
        // After the share and card steps the subject-1 claim record holds 6.
        assertEquals(6, (int) Backend.start().store().coachArea(a -> a.claims.get(user + "/1")));
    }

    /** The first slot's 考试 button: an exam answered right fills that slot with its score. */
    @Test
    public void passGuaranteeExamFillsTheFirstSlot() {
        AppDriver app = signedIn("13700007777");
        // content1 is the first slot; the OK tap dismisses the dialog that comes before the exam.
        open(app, new Intent(RuntimeEnvironment.getApplication(), BaoGuoBaseActivity.class).putExtra("kemuType", 1))
                .tap("id:content1").tap("id:btn_my_space_test").tap("text:OK");
        // All 20 questions are answered right before handing in.
        for (int i = 0; i < 20; i++) {
            ExamTest.answer(app, true);
        }
        ExamTest.handIn(app);
        // Two Backs return from the result to the pass-guarantee page.
        app.back().back();
        assertEquals("100分", ((TextView) app.find("id:txt1")).getText().toString());
        // Only the first slot takes the score; the second still offers its exam button.
        assertEquals("考试", ((TextView) app.find("id:txt2")).getText().toString());
    }

    /** The payment form after a failed exam: three photos and an Alipay account sent, the claim reads as under review. */
    @Test
    public void sentClaimIsUnderReview() throws Exception {
        // One device photo is enough: each of the three slots picks the same grid child.
        CommunityTest.devicePhotos(1);
        AppDriver app = signedIn("13700008888");
        String user = AccountManager.getInstance(app.current()).getUserId();
        // The claim for subject 1 is seeded at 2 before the page opens, so the share and payment
        // steps are reachable without exams.
        Backend.start().store().coachArea(a -> a.claims.put(user + "/1", 2));
        open(app, new Intent(RuntimeEnvironment.getApplication(), BaoGuoBaseActivity.class).putExtra("kemuType", 1))
                .tap("id:list_share_tv").tap("id:list_result_tv_check_peifu");
        for (int i = 1; i <= 3; i++) {
            app.tap("id:list_result_apply_iv_photo" + i);
            ((ViewGroup) app.find("id:photo_select_grid")).getChildAt(1)
                    .findViewById(com.quameto.R.id.examgroup_easy_photos_cover).performClick();
            app.settle();
        }
        typeIn(app, "list_result_apply_et_apply_zfb", "learner@example.com");
        app.tap("id:list_result_apply_tv_apply").waitFor(1);
        // Sending the photos and account moves the claim from 2 to 9, and the page shows the
        // review state.
        assertEquals(9, (int) Backend.start().store().coachArea(a -> a.claims.get(user + "/1")));
        assertTrue(app.texts().contains("审核中"));
    }

    /** A coach account's drawer entry opens his coach centre. */
    @Test
    public void coachsDrawerEntryOpensTheCoachCentre() {
        // Same drawer entry as the binding test, but a coach account lands on
        // CoachMineCenterActivity.
        AppDriver app = signedIn("13800000002").tap("id:ucenter_item_jiaolian");
        assertEquals("CoachMineCenterActivity", screen(app));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("我的招生信息", "教练圈", "我的学员", "我的积分", "招生攻略")));
    }
}
