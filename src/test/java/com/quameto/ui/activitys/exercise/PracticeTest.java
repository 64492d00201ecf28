/*
 * Robolectric tests drive the practice screens through AppDriver by tapping views by text or id,
 * then check both what the screen shows and what ExamResultDao stored, querying with 0 and the
 * subject number. setUp starts the Backend and marks two first-use prompts as handled so later
 * launches land on the screen under test. The static helpers home, screen, answer, text and shown,
 * together with open and the context field, are reused by RecordsTest, so their signatures and
 * visibility must stay as they are. open asserts the activity class before returning, so a wrong
 * route fails at the first step.
 */
package com.quameto.ui.activitys.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.bean.Question;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.util.model.manager.SettingManager;
import com.quameto.util.setting.manager.NightModeHintManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Backend;

/** The practice screens on the seed question bank (subject 1: 20 questions in 4 chapters of 5). */
@RunWith(AppTestRunner.class)
public class PracticeTest {

    /**
     * Set in setUp to the application; RecordsTest reads it through its PracticeTest instance, so
     * it stays package-visible.
     */
    Context context;

    @Before
    public void setUp() {
        // Started before any activity launches so the screens' requests are answered.
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        // The skin hint of the time of day counts as given, and the first-use board as seen.
        NightModeHintManager.getInstance(context).needShowHint();
        // commit, unlike apply, writes synchronously, so the flag is on disk before the first
        // activity reads it.
        context.getSharedPreferences("user_info", 0).edit().putBoolean("lianxi_pointed", true).commit();
    }

    /** The home screen after the first-run setup, on its subject 1 dashboard. */
    static AppDriver home() {
        // The launcher intent of the app's own package, so home() enters through the same activity
        // a user would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The taps depend on their order: each dialog or list appears only after the previous
        // choice (car type, confirm, notice, city, school). The first wait of 6 gives the start-up
        // screens time to reach the first choice.
        return AppDriver.launch(launcher).waitFor(6).tap("text:小车").tap("text:确定").tap("text:我知道了")
                .tap("text:北京").tap("text:北京东方驾校");
    }

    /** Starts a practice screen from the home's practice button of that title. */
    AppDriver open(Class<?> screen, String title) {
        // Launches the home directly, skipping the first-run choices that home() goes through.
        AppDriver app = AppDriver.launch(new Intent(context, NewHomeActivity.class)).tap("text:" + title);
        assertEquals(screen, app.current().getClass());
        return app;
    }

    /**
     * Throws ClassCastException if the current activity is not a QuestionBaseActivity.
     */
    static QuestionBaseActivity screen(AppDriver app) {
        return (QuestionBaseActivity) app.current();
    }

    /** Taps option n (1..4) of the question shown. */
    static View answer(AppDriver app, int n) {
        // Maps n to index n-1, so answer(app, 3) taps exe_detail_answer_item3; n outside 1..4
        // throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.exe_detail_answer_item1, R.id.exe_detail_answer_item2, R.id.exe_detail_answer_item3,
                R.id.exe_detail_answer_item4};
        // Searches only the current question fragment's view, so the option of the shown question
        // is tapped and not one on a neighbouring page.
        View item = screen(app).getCurQuestionFragment().getView().findViewById(ids[n - 1]);
        item.performClick();
        // Settles the looper so marking and any follow-up work finish before the caller asserts.
        app.settle();
        return item;
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Checks the child with that id inside the given view, usually an option row returned by
     * answer.
     */
    static boolean shown(View item, int id) {
        return item.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sequentialPracticeFromHomeMarksStoresAndResumes() {
        AppDriver app = home().tap("text:顺序练习");
        assertEquals("顺序练习", screen(app).getTitleTextView().getText().toString());
        // "1/20" is the first of the subject's 20 seed questions.
        assertEquals("1/20", text(app, "tv_num_exce"));

        View wrong = answer(app, 2); // "错误" where the law says the licence goes with the car
        // The prompt with this text is dismissed before the option row's icons are read.
        app.tap("text:我知道了");
        assertTrue(shown(wrong, R.id.answer_item_false_icon));
        assertEquals("隐藏详解", text(app, "tv_collect_correction")); // a wrong answer shows the explanation
        // Exactly one wrong entry, whose last_answer is the picked option number as text.
        List<Question> wrongList = ExamResultDao.getWrongQuestions(context, 0, 1);
        assertEquals(1, wrongList.size());
        assertEquals("2", wrongList.get(0).last_answer);

        app.tap("id:tv_num_exce").tap("text:3"); // the answer grid jumps to question 3
        assertEquals("3/20", text(app, "tv_num_exce"));
        View right = answer(app, 3); // 12 points
        assertTrue(shown(right, R.id.answer_item_true_icon));
        // The right answer moves on only after a delay, so the test waits a second before reading
        // the counter.
        app.waitFor(1);
        assertEquals("4/20", text(app, "tv_num_exce")); // a right answer moves on

        // Leaving and reopening the same practice shows 4/20 again, so the position is stored and
        // resumed.
        app.back().tap("text:顺序练习");
        assertEquals("4/20", text(app, "tv_num_exce"));
    }

    /** Subject 4 from its home tab: a multi-choice answer counts once two options are picked and committed. */
    @Test
    public void multiChoiceOfSubject4IsCommittedAsSortedOptions() {
        // The subject 4 tab, then the answer grid jumps straight to question 2.
        AppDriver app = home().tap("text:科目四").tap("text:顺序练习").tap("id:tv_num_exce").tap("text:2");
        // Index 1 is the second question, whose id is 202.
        assertEquals(202, screen(app).getQuestions().get(1).id); // answer 1, 2 and 4
        View commit = screen(app).getCurQuestionFragment().getView().findViewById(R.id.button_commit);
        answer(app, 4);
        // One picked option leaves the commit button disabled.
        assertFalse(commit.isEnabled());
        answer(app, 1);
        answer(app, 2);
        // Options were tapped in the order 4, 1, 2.
        commit.performClick();
        app.settle();
        // Stored as "124": the picks are sorted ascending whatever their tap order.
        assertEquals("124", ExamResultDao.getAllQuestions(context, 0, 4).get(1).last_answer);
        // 1, 2 and 4 is the right answer, so nothing goes to the subject 4 wrong list.
        assertTrue(ExamResultDao.getWrongQuestions(context, 0, 4).isEmpty());
    }

    @Test
    public void collectExcludeAndSettingsDialog() {
        AppDriver app = open(ExerciseActivity.class, "顺序练习");
        // Collecting the first question relabels the button and stores question 101 as collected.
        app.tap("id:tv_collect");
        assertEquals("已收藏", text(app, "tv_collect"));
        assertEquals(101, ExamResultDao.getCollectQuestions(context, 0, 1).get(0).id);

        // Excluding takes the current question out: the counter drops to 1/19 and getAllQuestions
        // returns 20 - 1 = 19.
        app.tap("id:tv_paichu");
        assertEquals("1/19", text(app, "tv_num_exce"));
        assertEquals(101, ExamResultDao.getRemovedQuestions(context, 0, 1).get(0).id);
        assertEquals(19, ExamResultDao.getAllQuestions(context, 0, 1).size());
        app.tap("text:6个月").waitFor(1); // 102, now shown, answered right
        assertEquals("2/19", text(app, "tv_num_exce"));

        // Read first so the test passes whichever default the setting has.
        boolean autoNext = SettingManager.getInstance(context).isAutoNext();
        // One tap on the auto-jump switch plus OK must flip the stored value.
        app.tap("id:tv_setting").tap("id:setting_auto_jump").tap("text:OK");
        assertEquals(!autoNext, SettingManager.getInstance(context).isAutoNext());
    }

    @Test
    public void randomPracticeShufflesTheSubjectsQuestions() {
        AppDriver app = open(ExericeRandomActivity.class, "随机练习");
        // Random practice holds all 20 questions of the subject.
        assertEquals(20, screen(app).getQuestions().size());
        answer(app, 1);
        // One answered question leaves 20 - 1 = 19 undone.
        assertEquals(19, ExamResultDao.getUndoneQuestions(context, 0, 1).size());
    }

    @Test
    public void memoriseModeShowsEachAnswerWithoutExcluding() {
        AppDriver app = open(ExerciseBeitiActivity.class, "背题模式");
        assertEquals("背题模式", screen(app).getTitleTextView().getText().toString());
        // The best answer is shown before any option is picked.
        assertTrue(shown(screen(app).getCurQuestionFragment().getView(), R.id.tv_best_answer));
        // Memorise mode has no exclude button on screen.
        assertFalse(app.find("tv_paichu").isShown());
    }

    @Test
    public void chapterPracticeFromTheSpecialHubThenTheBigImage() {
        AppDriver app = open(SpecialActivity.class, "专项练习").tap("text:章节练习").tap("text:道路交通信号");
        assertEquals("ExerciseChapterActivity", app.current().getClass().getSimpleName());
        // Every question of the chapter carries headerId 2.
        for (Question q : screen(app).getQuestions()) {
            assertEquals(2, q.headerId);
        }
        // One chapter holds 5 of the 20 questions.
        assertEquals(5, screen(app).getQuestions().size());

        // Tapping the question image opens the image screen with the asset address in its "imguri"
        // extra.
        screen(app).getCurQuestionFragment().getView().findViewById(R.id.iv_question_img).performClick();
        app.settle();
        assertEquals("asset:///question_img/sign_blue_circle.png",
                ((ExericesImageActivity) app.current()).getIntent().getStringExtra("imguri"));
    }

    @Test
    public void specialPracticeHoldsTheTaggedQuestions() {
        AppDriver app = open(SpecialActivity.class, "专项练习").tap("text:时间");
        assertEquals("ExericesSpecialActivity", app.current().getClass().getSimpleName());
        // The tag's list holds exactly three questions, counted as 1/3.
        assertEquals(3, screen(app).getQuestions().size()); // 102, 104 and 115 carry the tag
        assertEquals("1/3", text(app, "tv_num_exce"));
    }

    @Test
    public void undonePracticeLeavesOutAnsweredQuestions() {
        AppDriver app = open(ExerciseActivity.class, "顺序练习");
        answer(app, 1);
        // Launched directly with "type" 1, after question 101 was answered.
        Intent undone = new Intent(context, ExerciseErrorUndoActivity.class).putExtra("type", 1);
        AppDriver again = AppDriver.launch(undone);
        assertEquals(19, screen(again).getQuestions().size());
        // The answered question 101 is left out, so the list starts at 102.
        assertEquals(102, screen(again).getQuestions().get(0).id);
    }

    @Test
    public void settingsScreenStoresItsTogglesOnCommit() {
        AppDriver app = AppDriver.launch(new Intent(context, SetActivity.class));
        // Each tap flips its switch and btn_commit stores both; the asserts fix the results as
        // sound on and auto next off.
        app.tap("id:setting_sound").tap("id:setting_auto_jump").tap("id:btn_commit");
        assertTrue(UserPrefs.isExerciseSound(context));
        assertFalse(UserPrefs.isExerciseNext(context));
    }
}
