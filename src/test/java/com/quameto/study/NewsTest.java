package com.quameto.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.ui.activitys.DriverExamNewsActivity;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

@RunWith(AppTestRunner.class)
public class NewsTest {

    private String base;

    @Before
    public void setUp() {
        base = Backend.start().getBaseUrl();
    }

    static String loadedUrl(AppDriver app) {
        return shadowOf(((WebViewNormalActivity) app.current()).mCommonWebView.getWebView()).getLastLoadedUrl();
    }

    /** The news list as the home's headline card opens it: page 1, scrolled to its end page 2, then an article. */
    @Test
    public void newsPageThenNextPageThenArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverExamNewsActivity.class)
                .putExtra("url", "101").putExtra("title", "驾考头条");
        AppDriver app = AppDriver.launch(intent);
        ListView list = findList(app);
        assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertTrue(app.texts().contains("驾考新规：科目一题库更新说明"));

        scrollToEnd(app, list);

        assertEquals(22, list.getAdapter().getCount() - list.getFooterViewsCount());
        app.tap("text:驾考新规：科目一题库更新说明");
        assertEquals("WebViewNormalActivity", app.current().getClass().getSimpleName());
        assertEquals(base + "/bbs/news/h5/detail/101/10101", loadedUrl(app));
    }

    /** Scrolls the list down to its last row, as a finger would. */
    static void scrollToEnd(AppDriver app, ListView list) {
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        app.settle();
    }

    private static ListView findList(AppDriver app) {
        android.view.ViewGroup layout = (android.view.ViewGroup) app.find("id:pull_refresh_layout");
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ListView) {
                return (ListView) layout.getChildAt(i);
            }
        }
        return null;
    }

    /** A news action naming no list shows the headlines; a list code without articles, the empty page and no next page. */
    @Test
    public void listCodeDecidesTheArticles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverExamNewsActivity.class).putExtra("title", "资讯");
        AppDriver app = AppDriver.launch(intent);
        assertTrue(app.texts().contains("驾考新规：科目一题库更新说明"));

        app = AppDriver.launch(intent.putExtra("url", "299"));
        assertTrue(app.texts().contains("还没有相关帖子呢！"));
        assertFalse(app.texts().contains("加载更多"));
    }

    /** The discover tab's news tabs and the buy-car guide's entries, served by the stand-in. */
    @Test
    public void discoverTabsShowNewsAndGuidePages() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        app.tap("id:layout_bottom_bar_tool").tap("text:汽车");
        assertTrue(app.texts().contains("新能源汽车选购指南"));

        app.tap("text:购车指南").tap("text:购车基本知识");

        assertEquals(base + "/bbs/news/h5/detail/306/760116703518720", loadedUrl(app));
    }

    /** The licence page's parking entry opens its bundled article list; an entry opens its local page. */
    @Test
    public void licencePageOpensItsArticleList() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class));
        app.tap("id:layout_bottom_bar_found").tap("id:tv_tab_naben").tap("id:btn_tingche");
        assertEquals("ArticleListActivity", app.current().getClass().getSimpleName());

        app.tap("text:侧方停车");
        assertEquals("file:///android_asset/article_json/tingche_cefang.html", loadedUrl(app));
    }
}
