package com.quameto;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import server.Backend;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the app as Android would (App from the manifest, then the launcher
 * activity) against the backend stand-in, then runs the steps given in -Dsteps, separated by ";":
 * "id:NAME" or "text:TEXT" taps a view, "wait:N" lets N seconds pass, "back" presses back.
 * After each step it prints the screen's texts and saves target/screens/step-N.png.
 * Not a test of its own: its name keeps it out of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartSession {

    @Test
    public void run() throws Exception {
        Backend.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        AppDriver app = AppDriver.launch(launcher);
        show(app, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            n++;
            if (step.startsWith("wait:")) {
                app.waitFor(Integer.parseInt(step.substring(5)));
            } else if (step.equals("back")) {
                app.back();
            } else {
                app.tap(step);
            }
            show(app, n, step);
        }
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        File png = new File("target/screens/step-" + n + ".png");
        app.screenshot(png);
        System.out.println("== step " + n + " (" + step + "): " + app.current().getClass().getSimpleName()
                + ", screenshot " + png.getPath());
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
    }
}
