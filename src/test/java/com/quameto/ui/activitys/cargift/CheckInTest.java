/*
 * Robolectric UI tests of the daily check-in record screen, run against the in-process backend.
 * The first test starts from a cold launch, goes through the first-run pickers and a phone
 * sign-in, and checks in. It then compares the screen's counters, champion lists and reward-page
 * URL with what the backend store holds. The second test signs in a seed user with earlier
 * check-ins and pages the week title with the arrows. Each test reaches the store through the same
 * Backend.start() call that setUp makes.
 */
package com.quameto.ui.activitys.cargift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.TestLogin;
import com.quameto.bean.BannerExtparamBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;

import server.Backend;

/** The daily check-in record, its champions and reward page, against the stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CheckInTest {

    /**
     * Each test assigns the driver itself, because the two tests reach the screen in different
     * ways.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        // The backend must be running before any screen sends a request or any test reads the
        // store.
        Backend.start();
    }

    /** From the home drawer: a check-in is counted in today's bar and the totals; champions and the reward mall open. */
    @Test
    public void checkInIsCountedInTheWeek() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent opens the app as a user would, so the guide's skip button is the
        // first thing to tap.
        app = AppDriver.launch(launcher).tap("id:tv_guide_ad_tiaoguo_btn");
        // These taps work through the first-run choices in the order the screens present them, and
        // each label must be showing when it is tapped.
        app.tap("text:小车").tap("text:确定").tap("text:我知道了").tap("text:北京").tap("text:北京东方驾校");
        TestLogin.login(app, "13912340301");
        // The id comes from the backend's record for the phone, so the assertions below match the
        // server's keys rather than the app's.
        String user = Backend.start().store().userByPhone("13912340301").id;

        app.tap("id:ucenter_item_award");
        assertEquals("SignActivity", app.current().getClass().getSimpleName());
        // Tapping this layout is the check-in itself, and the store assertion below depends on it.
        app.tap("id:showUpdateResultLayout");

        // The store keys check-ins by date, so after a single check-in today's entry is 1.
        assertEquals(Integer.valueOf(1), Backend.start().store().signs(user).get(LocalDate.now()));
        assertTrue(app.texts().containsAll(Arrays.asList("+1", "1", "今天")));
        assertEquals("1", ((TextView) app.find("id:sign_all_counts")).getText().toString());
        app.tap("id:sign_last_week");
        // This account has only today's check-in, so the arrow refuses to go back and shows a
        // toast instead.
        assertEquals("已切换到最早打卡日期", ShadowToast.getTextOfLatestToast());

        app.tap("id:sign_btn_acitivity");
        assertTrue(app.texts().containsAll(Arrays.asList("连续打卡王", "累计打卡王")));
        app.back();
        app.tap("text:打卡奖励");
        assertEquals("CreditActivity", app.current().getClass().getSimpleName());
        BannerExtparamBean page = (BannerExtparamBean) app.current().getIntent().getSerializableExtra("extparam");
        // The reward page URL must end in the backend user id, which ties the mall to the
        // signed-in account.
        assertTrue(page.getUrl().endsWith("/op/coin/toLoginResult/" + user));
    }

    /** With earlier check-ins the arrows page to the week before and back to this week. */
    @Test
    public void arrowsPageThroughTheWeeks() {
        app = new AppDriver();
        TestLogin.login(app, "13800000002");
        // The driver launches SignActivity directly after signing in on a blank driver, and skips
        // the home drawer.
        app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        // This is the Monday of the current Monday-to-Sunday week, and it can fall in the previous
        // month.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);

        app.tap("id:sign_last_week");
        assertEquals(title(monday.minusWeeks(1)), ((TextView) app.find("id:processTitle")).getText().toString());
        app.tap("id:sign_next_week");
        assertEquals(title(monday), ((TextView) app.find("id:processTitle")).getText().toString());
        app.tap("id:sign_next_week");
        assertEquals("已切换到本周打卡日期", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The title format uses the Monday's year, month and a week label indexed by (day - 1) / 7: a
     * Monday on day 15 gives 14 / 7 = 2, the third label, and days 29 to 31 give 4, the fifth and
     * last.
     */
    private static String title(LocalDate monday) {
        String[] weeks = {"第一周", "第二周", "第三周", "第四周", "第五周"};
        return monday.getYear() + "年" + monday.getMonthValue() + "月" + weeks[(monday.getDayOfMonth() - 1) / 7];
    }
}
