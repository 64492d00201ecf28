/*
 * Robolectric tests of the mock exam for subject 1, car type 0, driven through the home screen's
 * exam tab. startExam goes through the ready screen, the name dialog and the notes. answer clicks
 * the options for a right or wrong choice and lets the page advance, and handIn submits. The tests
 * cover scoring, the early failure, the pass mark, the timer, statistics and ranking. Other test
 * classes reuse the public static helpers, newAccountSingleton among them.
 */
package com.quameto.ui.activitys.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.account.AccountManager;
import com.quameto.bean.Question;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.exercise.QuestionBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.Backend;
import server.Store;

/** Mock exam of subject 1, car type 0 (20 seed questions worth 5 points each). */
@RunWith(AppTestRunner.class)
public class ExamTest {

    private Context ctx;

    @Before
    public void setUp() {
        Backend.start();
        ctx = RuntimeEnvironment.getApplication();
        // Car type 0 and subject 1 select the question bank the exam draws from.
        UserPrefs.setCarType(ctx, 0);
        UserPrefs.setKemuType(ctx, 1);
        // The day/night skin hint counts as given today, so no hint dialog depends on the hour.
        UserPrefs.setNightTime(ctx, System.currentTimeMillis());
        UserPrefs.setDayTime(ctx, System.currentTimeMillis());
        // The singleton is rebuilt after the prefs are set, so every test starts signed out on its
        // own application.
        newAccountSingleton();
    }

    /**
     * The account singleton of an earlier test keeps that test's application (and its sign-in); a new
     * process makes it on its own application, signed out.
     */
    public static void newAccountSingleton() {
        try {
            // The private static field "instance" is set to null through reflection. If the field
            // is not found, the test stops with IllegalStateException rather than keeping a stale
            // account.
            Field instance = AccountManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The new instance is built right away, on the current test's application.
        AccountManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The exam tab's big button: ReadyToTestActivity, the name dialog, the notes, the exam. */
    static AppDriver startExam(String name) {
        Context ctx = RuntimeEnvironment.getApplication();
        // The ready screen opens with the name dialog showing.
        AppDriver app = AppDriver.launch(new Intent(ctx, NewHomeActivity.class)).tap("text:模拟考试");
        ((EditText) app.find("ed_input_name")).setText(name);
        // The first OK confirms the name, the button starts the exam, and the second OK dismisses
        // the notes.
        app.tap("text:OK").tap("btn_my_space_test").tap("text:OK");
        assertEquals("ExamActivity", app.current().getClass().getSimpleName());
        return app;
    }

    /** Answers the current question right or wrong, then lets the page move on. */
    public static void answer(AppDriver app, boolean right) {
        QuestionBaseActivity exam = (QuestionBaseActivity) app.current();
        Question q = exam.getQuestions().get(exam.getCurrentItem());
        // A wrong pick is "2" whenever the correct answer contains "1", and "1" otherwise. For
        // example, answer "13" gives "2", and answer "2" gives "1".
        String pick = right ? q.answerTrue : q.answerTrue.contains("1") ? "2" : "1";
        View page = exam.getCurQuestionFragment().getView();
        // Each character of the pick is mapped by name to an option view, exe_detail_answerN, so a
        // multi-character pick clicks several options.
        for (char c : pick.toCharArray()) {
            page.findViewById(exam.getResources().getIdentifier("exe_detail_answer_item" + c, "id",
                    exam.getPackageName())).performClick();
        }
        // Questions of type 3 are only taken once the commit button is pressed.
        if (q.type == 3) {
            page.findViewById(R.id.button_commit).performClick();
        }
        // Moving the looper clock 300 ms forward lets any delayed page change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public static void handIn(AppDriver app) {
        app.tap("text:交卷");
        // The confirmation is tapped only if it appears, so handIn works whether or not the exam
        // asks.
        if (app.find("text:OK") != null) {
            app.tap("text:OK");
        }
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void examScoresTheAnswersThenReviewShowsWrongOrAll() {
        AppDriver app = startExam("张三");
        // The name typed in the dialog must reach the server as the user's nickname.
        Store.User profile = Backend.start().store().user(UserPrefs.getUserId(ctx));
        assertEquals("张三", profile.nickname);

        answer(app, true);
        answer(app, false);
        // A dialog may follow the wrong answer, so it is dismissed only when present.
        if (app.find("text:我知道了") != null) {
            app.tap("text:我知道了");
        }
        answer(app, true);
        handIn(app);

        assertEquals("ResultActivity", app.current().getClass().getSimpleName());
        // Two right answers at 5 points each give 10.
        assertEquals("10分", text(app, "tv_result_score"));
        assertTrue(text(app, "tv_result_desc").contains("不合格"));
        assertTrue(text(app, "tv_result_detail").contains("答对：2/20题"));

        app.tap("btn_result_review");
        ExamReviewActivity review = (ExamReviewActivity) app.current();
        // The review first lists the 18 questions that were not answered right, including those
        // left unanswered, and then all 20 after the switch.
        assertEquals(18, review.getQuestions().size());
        app.find("text:全部题目").performClick();
        assertEquals(20, review.getQuestions().size());

        app.tap("text:重考");
        assertEquals("ReadyToTestActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void moreThanTenPointsLostFailsTheExamEarly() {
        AppDriver app = startExam("李四");
        answer(app, false);
        answer(app, false);
        // Two wrong answers cost 10 points, which does not yet end the exam. The third brings the
        // loss to 15.
        assertTrue(app.find("text:继续考试") == null);
        answer(app, false);

        app.tap("text:OK");

        assertEquals("0分", text(app, "tv_result_score"));
    }

    @Test
    public void ninetyPointsPass() {
        AppDriver app = startExam("李四");
        // 18 right answers give 90 points, and the two unanswered questions cost exactly the 10
        // points the pass allows.
        for (int i = 0; i < 18; i++) {
            answer(app, true);
        }
        handIn(app);

        assertEquals("90分", text(app, "tv_result_score"));
        assertEquals("恭喜您，考试合格！", text(app, "tv_result_desc"));
    }

    /** The clock stands while paused; at the time limit the exam is handed in as it stands. */
    @Test
    public void pauseStopsTheClockAndTheTimeLimitHandsIn() {
        AppDriver app = startExam("李四");
        ExamActivity exam = (ExamActivity) app.current();
        app.tap("exam_pause");
        int paused = exam.count;
        app.settle();
        // A settle while paused must leave the counter unchanged.
        assertEquals(paused, exam.count);
        app.tap("dialog_confirm");

        // The counter is set 2 short of 45 * 60 = 2700. After the two settle calls, the result
        // reports 45分0秒, the full time limit.
        exam.count = 45 * 60 - 2;
        app.settle().settle();

        assertEquals("ResultActivity", app.current().getClass().getSimpleName());
        assertTrue(text(app, "tv_result_detail").contains("用时：45分0秒"));
    }

    /** Statistics and rank as the exam tab opens them; the stand-in ranks the best score sent. */
    @Test
    public void statisticsAndRankShowTheExam() {
        AppDriver app = startExam("王五");
        answer(app, true);
        handIn(app);

        app = AppDriver.launch(new Intent(ctx, NewHomeActivity.class)).tap("text:成绩统计");
        List<String> texts = app.texts();
        assertTrue(texts.contains("5分"));
        assertEquals("1", text(app, "tvRightNum"));
        // -1 stays if no entry for this device is found, so the assertion below then fails.
        int best = -1;
        for (Store.ExamRank r : Backend.start().store().examRanking(1, 0, "1")) {
            // This device's entry is the one whose player starts with "device:".
            if (r.player.startsWith("device:")) {
                best = r.score;
            }
        }
        assertEquals(5, best);
        assertTrue(texts.toString().contains("最好成绩：5分"));

        app = AppDriver.launch(new Intent(ctx, ExamOfStatisticsActivity.class)
                .putExtra(ExamOfStatisticsActivity.Intent_KEMU_TYPE, 1));
        app.tap("text:不合格");
        assertTrue(app.texts().contains("王五的考试成绩"));
        app.tap("text:关闭").tap("text:清空记录").tap("text:OK");
        // After the records are cleared, the list adapter must hold no rows.
        assertEquals(0, ((android.widget.ListView) app.find("list")).getAdapter().getCount());
    }
}
