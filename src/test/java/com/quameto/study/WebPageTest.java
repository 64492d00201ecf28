/*
 * Drives the app's web-view screens under Robolectric against a local backend started before each
 * test. openPage launches the normal web-view activity on one article URL of that backend. webView
 * and bridge reach into that activity for its WebView and the JavaScript object registered under
 * "stub". Tests then call jsCallMethod the way page script would, settle the driver, and check the
 * screen, toast, collect file or last loaded URL that results. The bottom-bar test launches the
 * other web-view activity and fills the shadow's history itself. The home test searches the
 * window's view tree for a PopupWebView.
 */
package com.quameto.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.ui.activitys.JsBridge;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.activitys.WebViewWithBottomBarActivity;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.PopupWebView;
import com.quameto.util.CarTypeHelper;
import com.quameto.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(AppTestRunner.class)
public class WebPageTest {

    /**
     * The article URL, built anew before each test so it always carries the base URL the backend
     * serves at that moment.
     */
    private String page;

    @Before
    public void setUp() {
        // The same article path is used throughout, both as the URL loaded and as the entry later
        // found in the collect file.
        page = Backend.start().getBaseUrl() + "/bbs/news/h5/detail/101/10101";
    }

    /** A page opened as WebPageLauncher opens it, and the bridge object the page calls. */
    private AppDriver openPage() {
        // The activity takes its title, URL and local flag from these extras; false makes it load
        // the remote URL, which the first test checks.
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), WebViewNormalActivity.class)
                .putExtra("title", "驾考头条").putExtra("url", page).putExtra("is_local", false));
    }

    private static WebView webView(AppDriver app) {
        // The cast holds only while WebViewNormalActivity is on top; after the bridge opens
        // another screen, the test must go back before calling this again.
        return ((WebViewNormalActivity) app.current()).mCommonWebView.getWebView();
    }

    private static JsBridge bridge(AppDriver app) {
        // The shadow returns the object the activity passed to addJavascriptInterface under the
        // name "stub", so calls on it reach the same code the page would.
        return (JsBridge) shadowOf(webView(app)).getJavascriptInterface("stub");
    }

    /** An Action the page hands to the bridge opens the screen it names; the page's check-in request opens the check-in. */
    @Test
    public void bridgeRoutesTheActionOfThePage() {
        AppDriver app = openPage();
        // The page loaded must be exactly the url extra, with nothing added to it.
        assertEquals(page, shadowOf(webView(app)).getLastLoadedUrl());

        // An actiontype and pagetype in this JSON are enough for the bridge to route to a native
        // screen; settle lets the started activity come up.
        bridge(app).jsCallMethod("{\"actiontype\":\"loadpage\",\"pagetype\":\"studyguide\",\"title\":\"学车指南\"}");
        app.settle();

        assertEquals("StudyGuideActivity", app.current().getClass().getSimpleName());

        // Going back first returns to the web view, so the cast in bridge succeeds again.
        app.back();
        // A message keyed by "type" rather than "actiontype" is handled too, here by opening the
        // check-in.
        bridge(app).jsCallMethod("{\"type\":\"openSignRecord\"}");
        app.settle();
        assertEquals("SignActivity", app.current().getClass().getSimpleName());
    }

    /** The page's share data brings the share and collect buttons (collect saves the page); the login status goes back to the page's callback. */
    @Test
    public void pageShareDataCollectAndLoginStatus() {
        AppDriver app = openPage();
        // showShareButton 1 together with a data object is what makes the title bar's share button
        // appear.
        bridge(app).jsCallMethod("{\"showShareButton\":1,\"data\":{\"title\":\"驾考新规\",\"content\":\"新题库\",\"url\":\"" + page + "\"}}");
        app.settle();
        assertEquals(View.VISIBLE, app.find("id:btn_right").getVisibility());

        ViewGroup right = (ViewGroup) app.find("id:normal_webview_right_container");
        // The collect button is taken to be the last child of the right container; clicking it
        // writes the page into the collect file.
        right.getChildAt(right.getChildCount() - 1).performClick();
        app.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FileUtils.readFile(app.current(), CarTypeHelper.COLLECT_FILE_NAME).contains(page));

        // The bridge answers by loading a javascript: URL that calls the named callback; this test
        // never signs in.
        bridge(app).jsCallMethod("{\"type\":\"isUserlogin\",\"callback\":\"onLogin\"}");
        app.settle();
        assertEquals("javascript: onLogin('')", shadowOf(webView(app)).getLastLoadedUrl());
    }

    /** The ad's link page: its title, back and forward through its pages, reload, close. */
    @Test
    public void bottomBarGoesBackForwardReloadsAndCloses() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), WebViewWithBottomBarActivity.class)
                .putExtra("title", "活动").putExtra("show_ad", false).putExtra("url", page));
        assertTrue(app.texts().contains("活动"));
        WebView web = ((CommonWebView) app.find("id:web_webviewWithBottomBar")).getWebView();
        // Two history entries are pushed so that back and forward each have somewhere to go; the
        // current entry is the second.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(page + "?next");

        // function2 steps back to the first entry, function1 steps forward again, function4
        // reloads once, and function5 closes the screen.
        app.tap("id:webview_bottombarmenu_function2");
        assertEquals(page, web.getUrl());
        app.tap("id:webview_bottombarmenu_function1");
        assertEquals(page + "?next", web.getUrl());
        app.tap("id:webview_bottombarmenu_function4");
        assertEquals(1, shadowOf(web).getReloadInvocations());

        app.tap("id:webview_bottombarmenu_function5");
        // After the close, no activity may be left at all, so null is accepted.
        assertTrue(app.current() == null || !(app.current() instanceof WebViewWithBottomBarActivity));
    }

    /** The stand-in has no full-screen ad: the home shows no popup. */
    @Test
    public void homeShowsNoPopupWithoutAnAd() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        assertFalse(hasPopup(app.current().getWindow().getDecorView()));
    }

    /**
     * Depth-first search: true as soon as any descendant is a PopupWebView.
     */
    private static boolean hasPopup(View view) {
        if (view instanceof PopupWebView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasPopup(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
