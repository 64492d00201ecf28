package com.quameto.ui.activitys.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.model.category.CarBrandItem;
import com.quameto.ui.activitys.driveandprice.FreeDrive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import server.Backend;

/**
 * A series page (started as the hot list starts it) with its pictures and its dealer lead form, and the generic test
 * drive form with the car picker, against the stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SeriesPagesTest {

    private Context context;
    private AppDriver app;

    @Before
    public void setUp() {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    private AppDriver seriesPage(String id, String name, String brand) {
        CarBrandItem series = new CarBrandItem();
        series.setId(id);
        series.setName(name);
        series.setIcon("");
        series.setBrandName(brand);
        return AppDriver.launch(new Intent(context, ChexiDetailActivity.class).putExtra("INTENT_ENTITY", series));
    }

    private String screen() {
        return app.current().getClass().getSimpleName();
    }

    private void type(String id, String text) {
        ((TextView) app.find(id)).setText(text);
    }

    /** Picture groups, one type's list of 30, and the viewer, which fetches the next page near the end. */
    @Test
    public void pictureGroupsListAndViewer() {
        app = seriesPage("101", "奥迪A4L", "奥迪");
        app.tap("id:iv_logo");
        assertEquals("CarPicGroupActivity", screen());
        assertTrue(app.texts().containsAll(Arrays.asList("外观", "40张", "座椅", "8张", "其他", "1张")));

        app.tap("id:waiguan_more");
        assertEquals("CarPicListActivity", screen());
        assertEquals(30, ((CarPicListActivity) app.current()).mPicList.size());

        app.tap("id:iv_car_pic");
        assertEquals("CarPicDetail", screen());
        assertTrue(app.texts().contains("1/40"));
        ((ViewPager) app.find("id:vp_car_pic")).setCurrentItem(29);
        app.settle();
        assertEquals(40, ((CarPicDetail) app.current()).mPicList.size());
        assertTrue(app.texts().contains("30/40"));
    }

    /** The lowest-price form refuses an empty name and a wrong number; sent, the stand-in keeps the lead. */
    @Test
    public void lowestPriceLeadIsRefusedThenStored() {
        app = seriesPage("401", "雅阁", "本田");
        app.tap("text:询底价");
        assertEquals("XunShiJiaActivity", screen());
        type("id:edit_name", "");
        app.tap("id:commit");
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type("id:edit_name", "钱先生");
        type("id:edit_phone", "1391234");
        app.tap("id:commit");
        assertEquals("请检查手机号码是否有误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastLead("third", "1391234"));

        app.tap("id:go_to_change_city").tap("text:上海");
        assertEquals("上海", ((TextView) app.find("id:city_name")).getText().toString());
        type("id:edit_phone", "13912340201");
        app.tap("id:commit");

        assertEquals("XunShiJiaSuccess", screen());
        Map<String, String> lead = lastLead("third", "13912340201");
        assertEquals("401", lead.get("zid"));
        assertEquals("1", lead.get("type"));
        assertEquals("1", lead.get("orderType"));
        assertEquals("上海", lead.get("cityName"));
        // The copy for the sales list goes on its own thread.
        for (int i = 0; i < 5 && lastLead("save", "13912340201") == null; i++) {
            app.settle();
        }
        assertEquals("雅阁", lastLead("save", "13912340201").get("chexi"));
    }

    /** The free test drive form with the brand, series and model picker sends a test-drive lead for the model. */
    @Test
    public void freeTestDriveThroughTheCarPicker() {
        app = AppDriver.launch(new Intent(context, FreeDrive.class));
        type("id:ed_name", "孙女士");
        type("id:ed_phone", "13912340202");
        app.tap("id:commit");
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());

        app.tap("id:view_chexing").tap("text:本田").tap("text:CR-V").tap("text:2024款 240TURBO 两驱活力版");
        assertEquals("CR-V 2024款 240TURBO 两驱活力版", ((TextView) app.find("id:tv_carname")).getText().toString());
        app.tap("id:commit");

        assertEquals("XunShiJiaSuccess", screen());
        Map<String, String> lead = lastLead("third", "13912340202");
        assertEquals("40201", lead.get("zid"));
        assertEquals("0", lead.get("type"));
        assertEquals("2", lead.get("orderType"));
    }

    /** The last lead of a kind the stand-in holds from phone, or null. */
    private static Map<String, String> lastLead(String kind, String phone) {
        Map<String, String> found = null;
        for (Map<String, String> lead : Backend.start().store().carLeads(kind)) {
            if (phone.equals(lead.get("phone"))) {
                found = lead;
            }
        }
        return found;
    }
}
