package com.quameto.ui.activitys.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.Backend;
import server.BackendServer;

/** The analyses of a question (the seed's question 101 has 12) from the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AnalysisListTest {

    private static int shown(AnalysisList screen) {
        return screen.analysis_list.getRefreshableView().getAdapter().getCount();
    }

    @Test
    public void readsLoadsMoreAndPostsAfterSignIn() throws Exception {
        BackendServer server = Backend.start();
        // The account singleton keeps the Application it was first built with, which an earlier test's may be.
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisList.class)
                .putExtra("mId", "101").putExtra("from", "toCat");
        AppDriver app = AppDriver.launch(intent);
        AnalysisList screen = (AnalysisList) app.current();
        assertEquals(10, shown(screen));

        new AnalysisRefreshListener(screen).onRefresh(screen.analysis_list); // pulled up at the end
        app.settle();
        assertEquals(12, shown(screen));
        assertTrue(screen.isLastPage);

        screen.analysis_content.setText("两证不同：驾驶证随人，行驶证随车。");
        app.tap("id:btn_commit"); // posting needs a signed-in user
        assertEquals("LoginActivity", app.current().getClass().getSimpleName());
        ((TextView) app.find("id:et_phone")).setText("13800000001");
        app.tap("id:btn_get_code");
        ((TextView) app.find("id:et_code")).setText(server.lastCode("13800000001"));
        app.tap("id:btn_next");

        assertEquals("AnalysisList", app.current().getClass().getSimpleName());
        app.tap("id:btn_commit");
        Object stored = server.store().analyses("101").get(12); // the server's Gson, not the sandbox's
        assertTrue(String.valueOf(stored).contains("\"content\":\"两证不同：驾驶证随人，行驶证随车。\""));
        assertTrue(app.texts().indexOf("两证不同：驾驶证随人，行驶证随车。") < app.texts().indexOf("多做几遍就记住了。"));
    }
}
