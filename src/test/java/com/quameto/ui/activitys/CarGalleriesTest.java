package com.quameto.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.bean.Action;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.ActionRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Backend;

/** The car-model galleries and the car-logo grids, opened by the pagetypes that name them, against the stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CarGalleriesTest {

    private AppDriver app;

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Starts the screen an Action names, as a link or a list item of the app does. */
    private void open(String action) {
        ActionRouter.route(RuntimeEnvironment.getApplication(), new Gson().fromJson(action, Action.class));
        app = new AppDriver().settle();
    }

    /** The galleries come 10 a page until the stand-in has no more; one opens as a pager and shares its pictures. */
    @Test
    public void carModelsPageOnAndShare() {
        open("{\"actiontype\":\"loadpage\",\"pagetype\":\"carmodel\",\"title\":\"车型大全\"}");
        CarModelActivity list = (CarModelActivity) app.current();
        assertTrue(app.texts().containsAll(Arrays.asList("车展红衣车模", "白色长裙车模")));
        list.loadData(false);
        app.settle();
        assertEquals(12, ((PullToRefreshListView) app.find("id:lv_cars")).getRefreshableView().getAdapter().getCount());
        list.loadData(false);
        app.settle();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());

        app.tap("text:车展红衣车模");
        assertEquals("CarModelDetailActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().containsAll(Arrays.asList("北京车展红色礼服车模", "1/3")));
        app.tap("id:btn_right");
        boolean shared = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMSocialService")) {
            shared |= item.msg.startsWith("share to qzone") && item.msg.contains("/api/share/carmodel?");
        }
        assertTrue(shared);
    }

    /** The car-logo entry lists the countries; a country lists its brands. */
    @Test
    public void countriesThenTheirBrands() {
        open("{\"actiontype\":\"loadpage\",\"pagetype\":\"biaozhigrid\",\"title\":\"汽车标志\","
                + "\"extparam\":{\"title\":\"汽车标志\",\"pageType\":1}}");
        assertTrue(app.texts().containsAll(Arrays.asList("中国", "德国", "日本")));
        app.tap("text:德国");
        assertEquals(Arrays.asList("德国", "奥迪", "宝马", "大众"), app.texts());
    }
}
