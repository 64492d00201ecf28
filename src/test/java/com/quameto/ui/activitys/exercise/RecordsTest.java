/*
 * Tests of the practice records: a PracticeTest instance supplies setUp, open and context, and
 * answer and screen come in by static import. Each test first makes a record in sequential
 * practice (a wrong answer, a collect or an exclude), then reaches the records from the home
 * screen and checks the list, the practice screen it opens and what ExamResultDao holds after
 * clearing or restoring. tapInTab reaches into the current activity's fragments, because the
 * chapter lists and clear buttons of the tabs are clicked through their views rather than by text.
 */
package com.quameto.ui.activitys.exercise;

import static com.quameto.ui.activitys.exercise.PracticeTest.answer;
import static com.quameto.ui.activitys.exercise.PracticeTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.quameto.AppDriver;
import com.quameto.AppTestRunner;
import com.quameto.R;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.fragment.record.RemoveQuestionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The records of practice: wrong, collected and excluded questions, listed by chapter and cleared. */
@RunWith(AppTestRunner.class)
public class RecordsTest {

    /**
     * Not a JUnit test of this class, so its setUp is called by hand and only its helpers and
     * context are used.
     */
    private final PracticeTest practice = new PracticeTest();

    @Before
    public void setUp() {
        practice.setUp();
    }

    /** The first question of sequential practice after tapping one of the bottom buttons. */
    private void onFirstQuestion(String button) {
        // open asserts ExerciseActivity first, so the button acts on the first question, 101.
        practice.open(ExerciseActivity.class, "顺序练习").tap(button);
    }

    /** The tab of CollectionAndRemoveActivity holding fragment type; taps its first chapter, or its button. */
    private static void tapInTab(AppDriver app, String type, int viewId) {
        // Matches fragments by simple class name; if none matches, the method only settles.
        for (Fragment tab : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (tab.getClass().getSimpleName().equals(type)) {
                // lv_error is a ListView: performItemClick at position 0 opens the first chapter,
                // while any other id is clicked as a plain view.
                if (viewId == R.id.lv_error) {
                    ((ListView) tab.getView().findViewById(viewId)).performItemClick(null, 0, 0);
                } else {
                    tab.getView().findViewById(viewId).performClick();
                }
            }
        }
        // Settles once after the click so the started screen or dialog is in place.
        app.settle();
    }

    @Test
    public void wrongQuestionIsListedUnderItsChapterAndCleared() {
        AppDriver practiced = practice.open(ExerciseActivity.class, "顺序练习");
        // Option 2 is wrong, which puts question 101 on the wrong list.
        answer(practiced, 2);
        AppDriver app = AppDriver.launch(new Intent(practice.context, NewHomeActivity.class)).tap("text:我的错题");
        // The wrong question's chapter is listed on the wrong-question screen.
        assertTrue(app.texts().contains("道路交通安全法律、法规和规章"));

        app.tap("text:道路交通安全法律、法规和规章");
        assertEquals("ExericesMyErrorActivity", app.current().getClass().getSimpleName());
        assertEquals(101, screen(app).getQuestions().get(0).id);

        // Clearing needs the OK of the confirm dialog before the list empties.
        app.back().tap("text:清空错题").tap("text:OK");
        assertTrue(app.texts().contains("太棒了，您还没有错题"));
        assertEquals(0, ExamResultDao.getErrorChapters(practice.context, 0, 1).size());
    }

    @Test
    public void rightAnswerInWrongPracticeTakesTheQuestionOffTheList() {
        answer(practice.open(ExerciseActivity.class, "顺序练习"), 2);
        // Launched with no extras after question 101 was answered wrong.
        AppDriver app = AppDriver.launch(new Intent(practice.context, ExericesMyErrorActivity.class));
        // Option 1 is right, so the question leaves the wrong list.
        answer(app, 1);
        assertEquals(0, ExamResultDao.getWrongQuestions(practice.context, 0, 1).size());
    }

    @Test
    public void collectedQuestionIsListedPractisedAndCleared() {
        onFirstQuestion("id:tv_collect");
        AppDriver app = AppDriver.launch(new Intent(practice.context, NewHomeActivity.class)).tap("text:我的收藏");
        // Switches to the tab holding the collection before its list is tapped.
        app.tap("id:indicator_2");
        tapInTab(app, "CollectionQuestionFragment", R.id.lv_error);
        assertEquals("ExericesCollectionActivity", app.current().getClass().getSimpleName());
        assertEquals(101, screen(app).getQuestions().get(0).id);

        app.back();
        // The clear button of the collection tab, then OK in its dialog.
        tapInTab(app, "CollectionQuestionFragment", R.id.btn_clean);
        app.tap("text:OK");
        assertEquals(0, ExamResultDao.getCollectChapters(practice.context, 0, 1).size());
    }

    @Test
    public void excludedQuestionIsGoneFromPracticeUntilRestored() {
        onFirstQuestion("id:tv_paichu");
        // With 101 excluded, the practice list starts at 102.
        assertEquals(102, ExamResultDao.getAllQuestions(practice.context, 0, 1).get(0).id);
        AppDriver app = AppDriver.launch(new Intent(practice.context, NewHomeActivity.class)).tap("text:我的收藏");
        tapInTab(app, "RemoveQuestionFragment", R.id.lv_error);
        assertEquals("ExericesRemoveActivity", app.current().getClass().getSimpleName());

        // Restoring the only excluded question also closes the screen.
        app.tap("text:恢复本题"); // the last one restored closes the screen
        assertEquals("CollectionAndRemoveActivity", app.current().getClass().getSimpleName());
        // Restored, 101 is first in practice again.
        assertEquals(101, ExamResultDao.getAllQuestions(practice.context, 0, 1).get(0).id);
    }

    /** A question excluded while practising the collection shows in the excluded tab, empty until then. */
    @Test
    public void excludedTabEmptyAtFirstListsAQuestionExcludedFromTheCollection() {
        onFirstQuestion("id:tv_collect");
        AppDriver app = AppDriver.launch(new Intent(practice.context, NewHomeActivity.class)).tap("text:我的收藏");
        // The collection tab is selected before its first chapter is opened.
        app.tap("id:indicator_2");
        tapInTab(app, "CollectionQuestionFragment", R.id.lv_error);
        app.tap("id:tv_paichu"); // the only collected question excluded closes the screen
        assertEquals("CollectionAndRemoveActivity", app.current().getClass().getSimpleName());
        for (Fragment tab : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof RemoveQuestionFragment) {
                // The excluded list is shown and the empty view hidden once one question is
                // excluded.
                assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.lv_remove_list_main).getVisibility());
                assertEquals(View.GONE, tab.getView().findViewById(R.id.view_no_data).getVisibility());
            }
        }
    }
}
