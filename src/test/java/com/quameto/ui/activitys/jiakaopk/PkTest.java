/*
 * Plays one PK match from start to end for a signed-in user with car type 0 and subject 1.
 * answerAll reads PKExamActivity's fields to choose right or wrong options per question, clicking
 * option views by resource name and committing multi-choice questions, and advances the main
 * looper between answers. The test then makes the opponent's time run out, checks the result
 * screen and the stored match, visits the record and ranking screens, and compares the PK home's
 * counts with those read before the match.
 */
package com.quameto.ui.activitys.jiakaopk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.vip.VipTest;
import com.quameto.ui.views.CommonWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import server.Backend;
import server.Store;

/** A PK match of the seed user 小王 (subject 1, car type 0) against an opponent the stand-in matches. */
@RunWith(AppTestRunner.class)
public class PkTest {

    private Context ctx;

    @Before
    public void setUp() {
        Backend.start();
        ctx = RuntimeEnvironment.getApplication();
        UserPrefs.setCarType(ctx, 0);
        UserPrefs.setKemuType(ctx, 1);
        // A match is played by a signed-in user, so the login comes last in setUp.
        VipTest.signIn();
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Answers the match's current question, right for the first `right` questions. */
    private static void answerAll(AppDriver app, int right) {
        PKExamActivity pk = (PKExamActivity) app.current();
        // Runs mQuestionCount times and reads mPosition anew each time, because the activity moves
        // to the next question after an answer.
        for (int i = 0; i < pk.mQuestionCount; i++) {
            Question q = pk.mQuestions.get(pk.mPosition);
            // Right picks answerTrue; wrong picks "2" if answerTrue contains "1", else "1", which
            // never equals answerTrue. For answerTrue "13" a wrong pick is "2".
            String pick = i < right ? q.answerTrue : q.answerTrue.contains("1") ? "2" : "1";
            View page = pk.mPKFragment.getView();
            for (char c : pick.toCharArray()) {
                // Each digit names an option view: pick "124" clicks exe_detail_answer_item1, 2
                // and 4, looked up by name.
                page.findViewById(pk.getResources().getIdentifier("exe_detail_answer_item" + c, "id",
                        pk.getPackageName())).performClick();
            }
            // Type 3 questions count only after the commit button.
            if (q.type == 3) {
                page.findViewById(R.id.button_commit).performClick();
            }
            // 600 ms of looper time lets the move to the next question happen before mPosition is
            // read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    @Test
    public void aMatchIsPlayedSavedRecordedAndRanked() {
        AppDriver app = AppDriver.launch(new Intent(ctx, NewHomeActivity.class)).tap("text:驾考PK");
        // Both counts are read before the match and compared after it.
        int left = Integer.parseInt(text(app, "pk_leftcount"));
        int wins = Integer.parseInt(text(app, "pk_wincount"));
        app.tap("line_rule");
        WebView rules = ((CommonWebView) app.find("pk_rule_web")).getWebView();
        // The rules page loads an address ending in /api/gamepk/rule.
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("/api/gamepk/rule"));
        app.back();

        app.tap("pk_btn");
        PKExamActivity pk = (PKExamActivity) app.current();
        // A match holds 10 questions.
        assertEquals(10, pk.mQuestionCount);
        answerAll(app, 10);
        // The opponent's clock runs ahead to its last answer.
        pk.mUseTime = pk.user.getMusertime() * 1000;
        app.settle();

        assertEquals("PKResultActivity", app.current().getClass().getSimpleName());
        // 10 right answers score 100.
        assertEquals("100", text(app, "rs_left_score"));
        // pkMatchesSince(0) returns the saved matches; the first is this one, with score 100 and
        // the opponent's id.
        List<Store.PkMatch> saved = Backend.start().store().pkMatchesSince(0);
        assertEquals(100, saved.get(0).score);
        assertEquals(pk.user.getMuserid(), saved.get(0).muserid);

        app.tap("line_record");
        assertTrue(app.texts().contains(pk.user.getMusername()));
        // The left button opens a list that includes the seed user's name.
        app.back().tap("pk_btn_left");
        assertTrue(app.texts().contains("小王"));

        // A fresh PK home shows one match fewer left and one win more.
        app = AppDriver.launch(new Intent(ctx, PKHomeActivity.class));
        assertEquals(left - 1, Integer.parseInt(text(app, "pk_leftcount")));
        assertEquals(wins + 1, Integer.parseInt(text(app, "pk_wincount")));
    }
}
