/*
 * VIP tests for the seed user with car type 0 and subject 1: setUp starts Backend and stores these
 * settings, and signIn, public and static, logs in through LoginActivity and is reused by PkTest.
 * Tests that need an open VIP set the status locally with setVipValidStatus before launching
 * VIPActivity, while the purchase and validity tests check that Backend's answers leave the user
 * without VIP. Answering and handing in exams go through ExamTest's helpers.
 */
package com.quameto.ui.activitys.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.account.AccountManager;
import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.account.LoginActivity;
import com.quameto.ui.activitys.exam.ExamTest;
import com.quameto.ui.activitys.exercise.QuestionBaseActivity;
import com.quameto.ui.views.CommonWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** VIP pages of the seed user 小王 (subject 1, car type 0); the stand-ins never grant VIP. */
@RunWith(AppTestRunner.class)
public class VipTest {

    private Context ctx;

    @Before
    public void setUp() {
        Backend.start();
        ctx = RuntimeEnvironment.getApplication();
        UserPrefs.setCarType(ctx, 0);
        UserPrefs.setKemuType(ctx, 1);
        UserPrefs.setNightTime(ctx, System.currentTimeMillis());
        UserPrefs.setDayTime(ctx, System.currentTimeMillis());
    }

    /** Signs the seed user 13800000001 in with the password, as LoginActivity does. */
    public static void signIn() {
        ExamTest.newAccountSingleton();
        AppDriver login = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Switches the login screen to password login before the fields are filled.
        login.tap("layout_password_login");
        ((EditText) login.find("et_phone")).setText("13800000001");
        ((EditText) login.find("et_code")).setText("abc123");
        login.tap("btn_next");
        // Fails here if the login did not take, rather than in a later step.
        assertTrue(AccountManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void buyingVipEndsUnpaidAndCancelsTheOrder() {
        signIn();
        assertEquals(0, AccountManager.getInstance(ctx).getUserPoints());
        AppDriver app = AppDriver.launch(new Intent(ctx, NewHomeActivity.class)).tap("text:VIP课程");
        WebView web = ((CommonWebView) app.find("webview")).getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api/vip/web/notopenvip"));
        // Calls the client's page-finished callback by hand, since Robolectric's WebView does not
        // load the page or fire it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        app.tap("text:立即开通");
        // The price before a coupon is 29.
        assertEquals("29", text(app, "tv_final_price"));
        app.tap("tv_has_discount");
        ((EditText) app.find("edittext_coupon")).setText("QM2016");
        app.tap("coupon_confirm");
        // The coupon takes the price from 29 to 24.
        assertEquals("24", text(app, "tv_final_price"));

        app.tap("btn_buy").tap("dialog_option2");

        GetVIPActivity buy = (GetVIPActivity) app.current();
        // Payment ends in this toast, and the order saved under mStrOrderId is cancelled.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", Backend.start().store().vipOrder(buy.mStrOrderId).status);
        app = AppDriver.launch(new Intent(ctx, NewHomeActivity.class)).tap("text:VIP课程");
        // The VIP entry still leads to the not-open page.
        assertEquals("VIPNotOpenActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void expiredVipRenewsThroughThePurchasePage() {
        signIn();
        AppDriver app = AppDriver.launch(new Intent(ctx, VIPExeedLimitActivity.class));
        app.tap("id_btn_exeed_vip_limit");
        assertEquals("GetVIPActivity", app.current().getClass().getSimpleName());
    }

    /** With VIP set by the test: the home, the expert course, phase 1 and its first chapter. */
    @Test
    public void vipHomeOpensAPhaseChapterAndSavesTheProgress() {
        signIn();
        // VIP is set locally; no server check runs before VIPActivity.
        UserPrefs.setVipValidStatus(ctx, 1);
        AppDriver app = AppDriver.launch(new Intent(ctx, VIPActivity.class));
        assertEquals("已完成0%", text(app, "id_tv_exercise_progress"));

        app.tap("id_ll_vip_expert_course").tap("text:第一阶段");
        assertEquals("VIPPhaseActivity", app.current().getClass().getSimpleName());
        app.tap("text:第1章");
        QuestionBaseActivity chapter = (QuestionBaseActivity) app.current();
        assertEquals(2, chapter.getQuestions().size());
        // Two right answers finish the chapter's two questions.
        ExamTest.answer(app, true);
        ExamTest.answer(app, true);
        // The wait gives the next-level button time to appear before it is tapped.
        app.waitFor(1).tap("text:进入下一关");

        String user = AccountManager.getInstance(ctx).getUserId();
        // The stored chapter is 1 for this user, subject 1 and car type 0.
        assertEquals(1, UserPrefs.getVipChapter(ctx, user, 1, 0));
        // The course sync for key user/0/1 returns 1 at index 1.
        assertEquals(1, Backend.start().store().syncVipCourse(user + "/0/1", 0, 0)[1]);
        assertEquals("VIPPhaseActivity", app.current().getClass().getSimpleName());
        assertEquals("100%", ((TextView) app.find("vipchapter_progress")).getText().toString());
    }

    @Test
    public void classificationLeadsToKnowledgePointPractice() {
        signIn();
        UserPrefs.setVipValidStatus(ctx, 1);
        AppDriver app = AppDriver.launch(new Intent(ctx, VIPActivity.class));
        app.tap("id_ll_vip_classify_exercise").tap("text:灯光");
        assertEquals("KnowledgePointActivity", app.current().getClass().getSimpleName());

        // The button's count of 3 matches the questions it opens.
        app.tap("text:练习本知识点（3题）");

        assertEquals(3, ((QuestionBaseActivity) app.current()).getQuestions().size());
    }

    /** Passing the phase test unlocks the next phase; the other VIP exams open from the VIP home. */
    @Test
    public void vipExamsOpenAndAPassedPhaseTestUnlocksTheNextPhase() {
        signIn();
        UserPrefs.setVipValidStatus(ctx, 1);
        AppDriver app = AppDriver.launch(new Intent(ctx, VIPActivity.class));
        app.tap("id_ll_vip_expert_difficulty").tap("btn_my_space_test").tap("text:OK");
        assertEquals("VIPExpertDifficultyExamActiivty", app.current().getClass().getSimpleName());

        // Opened directly with test type 0, phase 0 and chapter 2.
        app = AppDriver.launch(new Intent(ctx, com.quameto.ui.activitys.exam.ReadyToTestActivity.class)
                .putExtra("vip_test_type", 0).putExtra("vip_intent_phase", 0).putExtra("vip_intent_chapter", 2));
        app.tap("btn_my_space_test").tap("text:OK");
        QuestionBaseActivity exam = (QuestionBaseActivity) app.current();
        assertEquals("VIPPhaseExamActivity", exam.getClass().getSimpleName());
        int n = exam.getQuestions().size();
        // Every question is answered right, so the hand-in scores 100.
        for (int i = 0; i < n; i++) {
            ExamTest.answer(app, true);
        }
        ExamTest.handIn(app);

        assertEquals("100分", text(app, "tv_result_score"));
        assertEquals("阶段测试通过，已解锁第二阶段", text(app, "tv_result_phase"));
        // The phase 1 unlock is stored for the user as 1.
        assertEquals(1, UserPrefs.getVipPhase(ctx, AccountManager.getInstance(ctx).getUserId(), 1, 0));
    }

    /** The VIP check of the stand-in answers unpaid: a status set by the test does not survive it. */
    @Test
    public void validityPageTakesTheStatusFromTheVipCheck() {
        signIn();
        UserPrefs.setVipValidStatus(ctx, 1);

        AppDriver app = AppDriver.launch(new Intent(ctx, VIPValidInfoActivity.class));

        // The registered field shows the signed-in mobile number.
        assertEquals("13800000001", text(app, "tv_registered_content"));
        // The expiry notice stays hidden and the points stay 0.
        assertEquals(View.GONE, app.find("tv_exceedlimit").getVisibility());
        assertEquals(0, AccountManager.getInstance(ctx).getUserPoints());
    }

    /** The page a paid order opens (PayResultHandler's intent): the validity, then the VIP home. */
    @Test
    public void successPageShowsTheValidityThenTheVipHome() {
        // A paid status is built by hand and passed as the "vip_check_status" extra.
        VIPCheckStatus paid = new VIPCheckStatus();
        paid.setVipstatus(1);
        paid.setBegintime("2024-03-01");
        paid.setEndtime("2025-03-01");
        AppDriver app = AppDriver.launch(new Intent(ctx, SuccessGetVipActivity.class).putExtra("vip_check_status", paid));
        // The validity line joins the begin and end dates with 至.
        assertEquals("VIP有效期：2024-03-01至2025-03-01", text(app, "id_success_getvip_successtime"));

        app.tap("id_success_getvip_btn_know");

        // The button leads to the VIP home.
        assertEquals("VIPActivity", app.current().getClass().getSimpleName());
    }
}
