package com.quameto.ui.fragment.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.ui.views.CommonWebView;
import com.quameto.ui.views.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.Backend;

/** The home screen's new-car tab and the screens it starts, against the stand-in's catalogue. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class NewCarTabTest {

    private Intent launcher;
    private AppDriver app;

    @Before
    public void setUp() {
        Backend.start();
        launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        app = AppDriver.launch(launcher).tap("id:tv_guide_ad_tiaoguo_btn");
        app.tap("text:小车").tap("text:确定").tap("text:我知道了").tap("text:北京").tap("text:北京东方驾校");
        app.tap("id:layout_bottom_bar_newcar");
    }

    private String screen() {
        return app.current().getClass().getSimpleName();
    }

    private boolean shows(String... texts) {
        return app.texts().containsAll(Arrays.asList(texts));
    }

    /** A brand of the letter list opens its series in the drawer, a series its models, a model the city's dealers. */
    @Test
    public void brandSeriesAndModelShowTheCatalogue() {
        app.tap("text:丰田").frames(600);
        assertTrue(shows("一汽丰田", "卡罗拉", "广汽丰田", "汉兰达"));

        app.tap("text:汉兰达");
        assertEquals("ChexiDetailActivity", screen());
        assertTrue(shows("级别：中型SUV", "2.0T 自动", "2022款 2.0T 两驱精英版 7座", "26.88万"));

        app.tap("text:2022款 2.0T 两驱精英版 7座");
        assertEquals("ChexingDetailActivity", screen());
        assertTrue(shows("本地经销商2家", "北京运通4S店", "北京亚运村汽车交易市场"));
        app.tap("id:rb_4s");
        assertTrue(shows("本地经销商1家", "北京运通4S店"));
        assertFalse(app.texts().contains("北京亚运村汽车交易市场"));
    }

    /** Price and level open the series list filtered by the stand-in; a hot brand too, once its brands are cached. */
    @Test
    public void findCarByPriceLevelAndHotBrand() {
        app.tap("text:找车").tap("text:5万以下");
        assertEquals("CarDetailListActivity", screen());
        assertTrue(shows("熊猫mini", "3.99-5.99万"));
        assertFalse(app.texts().contains("帝豪"));
        app.back().tap("text:MPV");
        assertEquals(Arrays.asList("MPV", "MPV", "宋MAX", "比亚迪", "10.59-14.39万", "奥德赛", "本田", "25.98-34.18万"),
                app.texts());

        // The brand tab saved the brands; on the next start the find tab's hot grid has them.
        app = AppDriver.launch(launcher).waitFor(6).tap("id:layout_bottom_bar_newcar");
        // The brand tab shows the saved brands, then the stand-in's, under one letter bar.
        ViewGroup letters = (ViewGroup) app.find("id:su");
        int bars = 0;
        for (int i = 0; i < letters.getChildCount(); i++) {
            bars += letters.getChildAt(i) instanceof SideBar ? 1 : 0;
        }
        assertEquals(1, bars);
        GridView hot = (GridView) findCarFragment().getView().findViewById(R.id.hot_grid);
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        app.settle();
        assertEquals("CarDetailListActivity", screen());
        assertEquals(Arrays.asList("奥迪", "奥迪", "奥迪A4L", "奥迪", "30.58-39.68万", "奥迪Q5L", "奥迪", "39.68-48.98万"),
                app.texts());
    }

    private Fragment findCarFragment() {
        for (Fragment tab : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof FindCarFragment) {
                    return page;
                }
            }
        }
        throw new AssertionError("no find-car page");
    }

    /** The hot tab lists the best sellers of the checked body type; the used-car tab loads the partner page. */
    @Test
    public void hotSellersByBodyTypeAndUsedCars() {
        app.tap("text:热销");
        List<String> suv = app.texts();
        assertTrue(suv.toString(), suv.indexOf("CR-V") >= 0 && suv.indexOf("CR-V") < suv.indexOf("汉兰达"));
        app.find("id:rb_mpv").performClick();
        app.settle();
        assertTrue(shows("宋MAX", "奥德赛"));
        assertFalse(app.texts().contains("CR-V"));

        app.tap("text:二手车");
        CommonWebView page = (CommonWebView) app.find("id:wv_content");
        assertEquals("http://jump.luna.usedcars.example/s?spm=s-11038619384838-ms-f-653&ch=android_esc",
                shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    /** The buying-guide shortcuts open their article and the guide list. */
    @Test
    public void buyingGuideShortcutsOpenTheirPages() {
        app.tap("text:购车知识");
        assertEquals("WebViewNormalActivity", screen());
        assertEquals("http://bbs.api.carguide.example/news/h5/detail/306/760116703518720",
                app.current().getIntent().getStringExtra("url"));
        app.back().tap("text:查看购车指南");
        assertEquals("AllDriveGuideActivity", screen());
    }

    /** The wish image: two cars through the car picker (a third, the same again, refused), then one wish per car. */
    @Test
    public void wishListOfTwoCarsIsSent() {
        ViewGroup page = (ViewGroup) app.find("id:rl_root");
        page.getChildAt(page.getChildCount() - 1).performClick();
        app.settle();
        assertEquals("BuyCarWishActivity", screen());
        pickCar(R.id.first_item, "奥迪", "奥迪A4L", "2024款 40 TFSI 时尚动感型");
        pickCar(R.id.second_item, "比亚迪", "秦PLUS", "2024款 荣耀版 DM-i 55KM 领先型");
        pickCar(R.id.third_item, "奥迪", "奥迪A4L", "2024款 40 TFSI 时尚动感型");
        assertEquals("该车型已经添加过了哦~~", ShadowToast.getTextOfLatestToast());

        ((android.widget.TextView) app.find("id:username_tv")).setText("赵先生");
        ((android.widget.TextView) app.find("id:telephone_tv")).setText("13912340101");
        app.find("id:male_radiobutton").performClick();
        app.tap("id:ok");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows("您的许愿我们已经收到"));
        StringBuilder wished = new StringBuilder();
        for (Map<String, String> lead : Backend.start().store().carLeads("save")) {
            if ("13912340101".equals(lead.get("phone"))) {
                assertEquals("2", lead.get("type"));
                wished.append(lead.get("chexi")).append(' ');
            }
        }
        assertTrue(wished.toString(), wished.toString().contains("奥迪A4L") && wished.toString().contains("秦PLUS"));
    }

    private void pickCar(int slot, String brand, String series, String model) {
        app.current().findViewById(slot).findViewById(R.id.add_carType).performClick();
        app.settle().tap("text:" + brand).tap("text:" + series).tap("text:" + model);
        assertEquals("BuyCarWishActivity", screen());
    }
}
