package com.quameto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.quameto.ui.fragment.HomeXueCheFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

@RunWith(AppTestRunner.class)
public class StartPathTest {

    private Intent launcher;

    @Before
    public void setUp() {
        Backend.start();
        launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Gives only the simple class name of the current activity, such as "GuideActivity", so the
     * assertions compare plain strings.
     */
    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /** First run: splash, car type, city and a school from the backend, then home; a second start goes straight home. */
    @Test
    public void firstRunSetsUpThenSecondRunGoesStraightHome() {
        AppDriver app = AppDriver.launch(launcher);
        assertEquals("GuideActivity", screen(app));
        // Six seconds carry the splash past its countdown, which the skip test reads at 5 or 4.
        // The next screen is then the car type choice.
        app.waitFor(6);
        assertEquals("SetCarTypeActivity", screen(app));
        app.tap("text:小车").tap("text:确定").tap("text:我知道了");
        assertEquals("SetCityActivity", screen(app));
        app.tap("text:北京");
        assertEquals("SetSchoolActivity", screen(app));
        assertTrue(app.texts().contains("北京东方驾校"));
        app.tap("text:北京东方驾校");
        assertEquals("NewHomeActivity", screen(app));

        // A fresh launch finds the setup already done. After the same wait it lands on home
        // instead of the car type screen.
        AppDriver again = AppDriver.launch(launcher).waitFor(6);
        assertEquals("NewHomeActivity", screen(again));
    }

    @Test
    public void skipEndsTheSplashCountdown() {
        AppDriver app = AppDriver.launch(launcher);
        // The countdown may already have ticked once by the time the texts are read, so either
        // label is accepted.
        assertTrue(app.texts().contains("跳过 5") || app.texts().contains("跳过 4"));
        app.tap("id:tv_guide_ad_tiaoguo_btn");
        assertEquals("SetCarTypeActivity", screen(app));
    }

    /** A VIEW link whose query carries a base64 Action opens the screen the Action names. */
    @Test
    public void deepLinkOpensTheScreenItsActionNames() {
        // The Action JSON is base64-encoded with NO_WRAP, so no line break enters the URI. It is
        // appended as a bare query part after from=push.
        String action = "{\"actiontype\":\"loadpage\",\"pagetype\":\"studyguide\",\"title\":\"学车指南\"}";
        Uri link = Uri.parse("quameto://open?from=push&"
                + Base64.encodeToString(action.getBytes(), Base64.NO_WRAP));
        // The intent is addressed to GuideActivity explicitly, so the splash is what has to read
        // the link and forward to the page the Action names.
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClassName(RuntimeEnvironment.getApplication(),
                "com.quameto.ui.activitys.GuideActivity");

        AppDriver app = AppDriver.launch(intent);

        assertEquals("StudyGuideActivity", screen(app));
    }

    @Test
    public void bottomBarSwitchesTheHomeTab() {
        AppDriver app = AppDriver.launch(launcher).tap("id:tv_guide_ad_tiaoguo_btn");
        // Repeats the first-run path, using the skip button instead of a wait, so that home is
        // reached.
        app.tap("text:小车").tap("text:确定").tap("text:我知道了").tap("text:北京").tap("text:北京东方驾校");

        app.tap("id:layout_bottom_bar_found");

        // The last visible fragment in the manager's list wins. If none is visible, shown stays
        // null and the instanceof check fails.
        Fragment shown = null;
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof HomeXueCheFragment);
    }
}
