package com.quameto.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.ui.activitys.StudyGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

@RunWith(AppTestRunner.class)
public class StudyContentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    @Test
    public void signFoundFromTheGuideIsShownInThePager() {
        AppDriver app = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), StudyGuideActivity.class));
        System.out.println(app.texts());
        app.tap("id:skill_list");
        assertEquals("PicIconActivity", screen(app));
        System.out.println(app.texts());
        app.tap("text:交通标志");
        System.out.println(screen(app) + app.texts());
        app.tap("text:警告标志");
        System.out.println(screen(app) + app.texts());
        app.tap("text:急弯路");
        System.out.println(screen(app) + app.texts());
    }
}
