/*
 * Tests of the driving-fund screen against the backend. The first test opens the screen from the
 * check-in record as seed user 13800000002. It checks that a check-in raises the displayed pool by
 * one, and that the cash-out form stores nothing until the phone number is valid. The second test
 * starts the screen signed out, signs in there, and checks that the check-in is stored under the
 * new user id. The helpers read the pool figure and write into fields by view id.
 */
package com.quameto.ui.activitys.drivefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.TestLogin;
import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.exam.ExamTest;
import com.quameto.ui.activitys.cargift.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import server.Backend;

/** The driving fund of this period's winner (seed user 100002), against the stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class DriveFundTest {

    /** From the check-in record: a check-in tops the pool up; the winner's cash-out form refuses a bad mobile. */
    @Test
    public void checkInTopsUpAndTheCashOutFormIsStored() {
        Backend.start();
        AppDriver app = new AppDriver();
        TestLogin.login(app, "13800000002");
        app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        app.tap("text:学车基金");
        assertEquals("DriveFundActivity", app.current().getClass().getSimpleName());
        // The pool is read before the check-in, so the later assertion depends only on the
        // screen's refresh.
        int pool = pool(app);
        app.tap("id:daka_linearlayout");
        assertEquals(pool + 1, pool(app));

        app.tap("id:tv_duixian");
        assertEquals("DuiJiangListActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().containsAll(Arrays.asList("恭喜您获得12期学车基金兑现机会！", "第12期兑现名单", "第11期兑现名单")));
        type(app, "id:et_name", "张建国");
        // A seven-digit number must be rejected with a toast before anything is sent.
        type(app, "id:et_phone", "1380000");
        type(app, "id:et_zhifubao", "zjg@alipay.example");
        app.tap("id:sure_add_location_tv");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The store answers null for period 12 of user 100002, which proves the invalid form never
        // reached the server.
        assertNull(Backend.start().store().fundSignup("100002", 12));

        type(app, "id:et_phone", "13800000002");
        app.tap("id:sure_add_location_tv");
        // The saved form is a map keyed per user and period, and the payment account sits under
        // "alipay".
        Map<String, String> stored = Backend.start().store().fundSignup("100002", 12);
        assertEquals("zjg@alipay.example", stored.get("alipay"));
        assertTrue(app.texts().containsAll(Arrays.asList("张建国", "13800000002", "zjg@alipay.example")));
    }

    /** A guest on the fund screen who signs in there, then checks in, has the check-in counted as theirs. */
    @Test
    public void checkInAfterSigningInOnTheScreenIsTheLearners() {
        Backend.start();
        // The account singleton is reset, so the screen starts signed out in this test's
        // application.
        ExamTest.newAccountSingleton();
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), DriveFundActivity.class));
        TestLogin.login(app, "13800000001");
        // The id is whatever the app was given at sign-in, so the check stays valid whichever seed
        // id the phone maps to.
        String userId = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getUserId();
        // Check-ins are counted by distinct date, so the +1 holds only if this user has no
        // check-in for today yet.
        int days = Backend.start().store().signs(userId).size();
        app.tap("id:daka_linearlayout");
        assertEquals(days + 1, Backend.start().store().signs(userId).size());
    }

    private static int pool(AppDriver app) {
        String text = ((TextView) app.find("id:tv_jijinchi_desc")).getText().toString();
        // Every non-digit is stripped, so a text such as "pool: 1,234" gives 1234. A text with no
        // digits leaves an empty string, and parseInt then throws NumberFormatException.
        return Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }

    /**
     * The text is set directly on the view, with no key events.
     */
    private static void type(AppDriver app, String id, String text) {
        ((TextView) app.find(id)).setText(text);
    }
}
