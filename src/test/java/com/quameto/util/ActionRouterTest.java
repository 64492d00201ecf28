package com.quameto.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quameto.bean.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    private static Action action(String pagetype, String url, Object extparam) {
        Action action = new Action();
        action.actiontype = "loadpage";
        action.pagetype = pagetype;
        action.url = url;
        action.title = "标题";
        action.extparam = extparam;
        return action;
    }

    /** Each pagetype opens its screen with the action's extparam handed on; a web link opens the web page. */
    @Test
    public void routeOpensTheScreenOfThePagetype() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ActionRouter.route(activity, action("picicon", null, "202"));
        Intent icons = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quameto.ui.activitys.PicIconActivity", icons.getComponent().getClassName());
        assertEquals("202", ActionRouter.parseParams(icons));

        ActionRouter.route(activity, action("link", "http://127.0.0.1/page.html", null));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quameto.ui.activitys.WebViewNormalActivity", web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page.html", web.getStringExtra("url"));
    }
}
