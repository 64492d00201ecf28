/*
 * Opens the learner insurance pages through ActionRouter with a loadpage action parsed from JSON,
 * then fills their forms and checks the Backend's records. Each SMS code is read with Backend's
 * lastCode for the mobile typed, after the code button has been tapped. The class runs on a 360dp
 * by 1280dp screen configuration.
 */
package com.quameto.ui.activitys.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Backend;

/** The learner insurance: buying (paid on the insurer's page, which answers unpaid) and the policy query. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class InsuranceTest {

    /**
     * Set by open to a driver over the screen the route started.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String pagetype) {
        // The pagetype goes into both "pagetype" and "extparam"; the title is fixed.
        ActionRouter.route(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"actiontype\":\"loadpage\","
                + "\"pagetype\":\"" + pagetype + "\",\"title\":\"学车保险\",\"extparam\":\"" + pagetype + "\"}", Action.class));
        // Settles so the started activity is current before the test uses it.
        app = new AppDriver().settle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(String id, String text) {
        ((TextView) app.find(id)).setText(text);
    }

    /** A wrong ID number is refused; a right one (lower-case x) with the SMS code makes an order left unpaid. */
    @Test
    public void orderGoesToThePayPageAndStaysUnpaid() {
        open("baoxian_index");
        // The year field shows a period joined by " 至 ".
        assertTrue(((TextView) app.find("id:year_tv")).getText().toString().contains(" 至 "));
        app.tap("id:next_tobao_btn");
        type("id:et_name", "李明");
        type("id:et_id", "110105194912310021");
        type("id:et_mobile", "13912340501");
        app.tap("id:btn_get_code");
        type("id:et_code", Backend.start().lastCode("13912340501"));
        app.tap("id:btn_submit");
        // The first ID number is refused with this toast and no page opens.
        assertEquals("请输入正确的18位身份证号码！", ShadowToast.getTextOfLatestToast());

        // The same number with a lower-case x passes; the order stores it with an upper-case X.
        type("id:et_id", "11010519491231002x");
        app.tap("id:btn_submit");

        assertEquals("WebViewPostInsuranceActivity", app.current().getClass().getSimpleName());
        // The pay page URL is passed in the "insurance_url" extra.
        assertTrue(app.current().getIntent().getStringExtra("insurance_url").endsWith("/mobile/baoxian/pay"));
        Map<String, String> order = null;
        // Keeps the last order with this mobile; with none, order stays null and the asserts
        // throw.
        for (Map<String, String> o : Backend.start().store().insuranceOrders()) {
            order = "13912340501".equals(o.get("telephone")) ? o : order;
        }
        assertEquals("11010519491231002X", order.get("cardid"));
        assertEquals("unpaid", order.get("status"));
    }

    /** The query tab answers a mobile and its SMS code with that mobile's policies. */
    @Test
    public void policyQueryIsAnswered() {
        open("baoxian_query");
        type("id:policy_mobile", "13800000001");
        app.tap("id:policy_get_msg_code");
        type("id:policy_msg_code", Backend.start().lastCode("13800000001"));
        app.tap("id:policy_query2");
        // The screen's texts are the failure message, so a miss prints what was shown.
        assertTrue(app.texts().toString(), app.texts().contains("保单号：XC2024050100012"));
    }
}
