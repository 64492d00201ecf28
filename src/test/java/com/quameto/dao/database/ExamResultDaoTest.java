/*
 * Checks ExamResultDao counts and lists against the seeded bank, with each call scoped by a car
 * type and a subject. getSpecialExercises takes its scope from UserPrefs instead.
 */
package com.quameto.dao.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quameto.AppTestRunner;
import com.quameto.bean.Chapter;
import com.quameto.bean.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules of the question bank over the seed (car type 0, subjects 1 and 4: 4 chapters of 5 questions each). */
@RunWith(AppTestRunner.class)
public class ExamResultDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Finds a question by id in a loaded list and fails the test if the id is absent.
     */
    private static Question question(List<Question> list, int id) {
        for (Question q : list) {
            if (q.id == id) {
                return q;
            }
        }
        throw new AssertionError("no question " + id);
    }

    @Test
    public void chapterCountsLeaveOutRemovedQuestions() {
        // The arguments are context, car type and subject; counts is the number of questions still
        // in the chapter.
        List<Chapter> chapters = ExamResultDao.getChapters(context, 0, 1);
        assertEquals(4, chapters.size());
        assertEquals(5, chapters.get(0).counts);
        assertEquals(5, ExamResultDao.getChapters(context, 0, 4).get(0).mid);

        // Excluding question 101 drops the first chapter of car type 0, subject 1 from 5 to 4. It
        // also puts one question on that scope's removed list.
        ExamResultDao.excludeQuestion(context, question(ExamResultDao.getAllQuestions(context, 0, 1), 101), 0, 1);
        assertEquals(4, ExamResultDao.getChapters(context, 0, 1).get(0).counts);
        assertEquals(5, ExamResultDao.getChapters(context, 1, 1).get(0).counts); // another car type's records
        assertEquals(1, ExamResultDao.getRemoveChapters(context, 0, 1).get(0).removeCounts);
    }

    @Test
    public void specialPracticeFiltersBySubjectAndCarType() {
        // The same tag is searched under three scopes to show that both subject and car type
        // narrow the match.
        assertEquals(3, ExamResultDao.getQuestionsBySpecialTitle(context, "时间", 0, 1).size());
        assertEquals(1, ExamResultDao.getQuestionsBySpecialTitle(context, "时间", 0, 4).size());
        assertEquals(0, ExamResultDao.getQuestionsBySpecialTitle(context, "时间", 5, 1).size()); // a qualification bank

        // getSpecialExercises takes no scope arguments, so subject and car type are set in
        // UserPrefs first; car type 6 then yields an empty list.
        UserPrefs.setKemuType(context, 4);
        UserPrefs.setCarType(context, 0);
        assertEquals(12, ExamResultDao.getSpecialExercises(context).size()); // the 12 tags subject 4 uses
        UserPrefs.setCarType(context, 6);
        assertTrue(ExamResultDao.getSpecialExercises(context).isEmpty());
    }

    @Test
    public void answersKeepTheWrongListUntilCleared() {
        Question q = question(ExamResultDao.getAllQuestions(context, 0, 1), 106);
        q.my_answer = "1";
        // The wrong flag is derived the way an answer would be marked: "1" compared with
        // answerTrue. The errorCounts of 1 then confirms that 106's correct answer is not "1".
        q.is_show_in_wrong = !q.my_answer.equals(q.answerTrue);
        ExamResultDao.saveQuestion(context, q, 0, 1);

        assertEquals(1, ExamResultDao.getErrorChapters(context, 0, 1).get(0).errorCounts);
        assertEquals(2, ExamResultDao.getErrorChapters(context, 0, 1).get(0).mid);
        assertEquals(1, ExamResultDao.getErrorCount(context, 0, 1));
        // 19 follows from the 20 questions of subject 1 (4 chapters of 5) minus the one answered.
        assertEquals(19, ExamResultDao.getUndoneCount(context, 0, 1));
        // last_answer is read from a fresh load, which shows that the saved answer reached the
        // store.
        assertEquals("1", question(ExamResultDao.getAllQuestions(context, 0, 1), 106).last_answer);

        // The current wrong list itself is passed for deletion, so every wrong-listed question of
        // the scope is removed in one call.
        ExamResultDao.deleteErrorQuestions(context, 0, 1, ExamResultDao.getWrongQuestions(context, 0, 1));
        assertTrue(ExamResultDao.getErrorChapters(context, 0, 1).isEmpty());
        assertEquals(1, ExamResultDao.getErrorCount(context, 0, 1)); // the answer itself stays wrong
    }

    @Test
    public void collectingTwiceAfterCancellingKeepsOneRecord() {
        // Add, cancel, then add again: the chapter's collect count must end at 1, not 2.
        ExamResultDao.addCollect(context, 201, 0, 4);
        ExamResultDao.cancelCollect(context, 201, 0, 4);
        assertTrue(ExamResultDao.getCollectQuestions(context, 0, 4).isEmpty());
        assertTrue(ExamResultDao.addCollect(context, 201, 0, 4) > 0);
        assertEquals(1, ExamResultDao.getCollectChapters(context, 0, 4).get(0).collectCounts);
    }
}
