package com.quameto.dao.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quameto.App;
import com.quameto.bean.Chapter;
import com.quameto.bean.ExamResoult;
import com.quameto.bean.Question;
import com.quameto.bean.SpecialExercise;
import com.quameto.bean.question.TypeQuestions.TypeEntity.SubjectTypeEntity;
import com.quameto.util.CarTypeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes the local question bank and the user's records through {@link DataProvider}.
 * Every record (answers, collections, removed questions, exams, VIP progress) belongs to one car
 * type and one subject (kemu). The methods run queries on the calling thread.
 */
public class ExamResultDao {

    private static final String BASE = "content://" + DataProvider.AUTHORITY + "/";

    static final Uri CHAPTER_URI = Uri.parse(BASE + "Chapter");
    static final Uri QUESTION_URI = Uri.parse(BASE + "Question");
    static final Uri EXAM_RESULT_URI = Uri.parse(BASE + "ExamResoult");
    static final Uri COLLECTION_URI = Uri.parse(BASE + "Collection");
    static final Uri EXAM_DETAIL_URI = Uri.parse(BASE + "ExamDetail");

    /** Question columns of the practice joins (web_note + test_do + test_collect). */
    private static final String[] PRACTICE_COLUMNS = concat(QuestionSql.baseColumns,
            new String[]{"web_note.strTppe as strTppe", "test_do.upload_flag as upload_flag"});

    /** The same with the chapter title, for the chapter join. */
    private static final String[] CHAPTER_COLUMNS = concat(PRACTICE_COLUMNS, new String[]{"Str"});

    /** Question columns of an exam taken earlier (web_note + exam_detail). */
    private static final String[] HISTORY_COLUMNS = {" distinct web_note.ID as ID", "Type", "Question", "An1", "An2", "An3",
            "An4", "An5", "An6", "An7", "AnswerTrue", "explain", "BestAnswerId", "jieshi_from", "sinaimg",
            "video_url", "diff_degree", "exam_detail.my_answer as my_answer", "web_note.strTppe as strTppe",
            "exam_detail.sort as sort"};

    private static final String[] RESULT_COLUMNS = {"ID", "score", "use_time", "add_time", "user_name",
            "result_name", "question_count", "right_count"};

    private static final String ORDER_BY_CHAPTER = "strTppe, ID";

    /** An answer was given, and it is not the right one. */
    private static final String WRONG_ANSWER = "test_do.my_answer is not null and test_do.my_answer != ''"
            + " and test_do.my_answer != web_note.AnswerTrue";

    /** The knowledge-point groups of the classification practice, by the moretypes tags. */
    private static final String[] KNOWLEDGE_GROUPS = {"交通信号", "数字记忆", "车辆知识", "安全驾驶"};
    private static final String[][] KNOWLEDGE_TAGS = {
            {"标志", "标线", "手势", "信号灯"},
            {"时间", "距离", "速度", "罚款", "记分"},
            {"灯光", "仪表", "装置"},
            {"酒驾", "路况"}};
    private static final String[][] KNOWLEDGE_DESCS = {
            {"认识警告、禁令、指示、指路等各类交通标志的颜色、形状和含义。",
                    "分清白色、黄色，虚线、实线等道路标线能否跨越，以及导向箭头、人行横道的用法。",
                    "记住交通警察停止、直行、转弯、减速慢行等指挥手势的动作和含义。",
                    "掌握机动车信号灯、方向指示信号灯和闪光警告信号灯的通行规则。"},
            {"实习期、驾驶证有效期、休息时间等与时间有关的规定。",
                    "跟车、会车、设置警告标志等与距离有关的规定。",
                    "高速公路、恶劣天气、特殊路段的限速规定。",
                    "常见交通违法行为的罚款数额。",
                    "交通违法行为的记分分值和记分周期的规定。"},
            {"前照灯、雾灯、转向灯、危险报警闪光灯的使用场合。",
                    "仪表盘各类指示灯和报警灯的含义。",
                    "安全带、ABS等车辆安全装置的作用和使用方法。"},
            {"饮酒、醉酒后驾驶机动车的处罚规定。",
                    "雨雪雾天、隧道、漫水路等复杂路况的安全驾驶方法。"}};

    private ExamResultDao() {
    }

    // ------------------------------------------------------------------ practice question lists

    /** Every question of the subject for sequential practice, less removed ones, by chapter. */
    public static List<Question> getAllQuestions(Context context, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.orderExerciseListUri, carType, kemuType),
                CHAPTER_COLUMNS, null, null, ORDER_BY_CHAPTER, false);
    }

    /** The questions of chapter mid for chapter practice, less removed ones. */
    public static List<Question> getChapterQuestionsByMid(Context context, int mid, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.orderExerciseListUri, carType, kemuType),
                CHAPTER_COLUMNS, "web_note.strTppe = ?", new String[]{String.valueOf(mid)}, ORDER_BY_CHAPTER, false);
    }

    /** Questions that were never answered for this car type and subject (removed ones included). */
    public static List<Question> getUndoneQuestions(Context context, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "(test_do.my_answer is null or test_do.my_answer = '')", null,
                ORDER_BY_CHAPTER, false);
    }

    /** The wrong-question list: questions answered wrong and not cleared from it. */
    public static List<Question> getWrongQuestions(Context context, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "test_do.is_show_in_wrong = 1", null, ORDER_BY_CHAPTER, false);
    }

    /** The wrong-question list of chapter mid. */
    public static List<Question> getErrorQuestions(Context context, int mid, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "test_do.is_show_in_wrong = 1 and web_note.strTppe = ?",
                new String[]{String.valueOf(mid)}, ORDER_BY_CHAPTER, false);
    }

    /** The collected questions. */
    public static List<Question> getCollectQuestions(Context context, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "test_collect.test_id is not null", null, ORDER_BY_CHAPTER, false);
    }

    /** The collected questions of chapter mid. */
    public static List<Question> getCollectQuestions(Context context, int mid, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "test_collect.test_id is not null and web_note.strTppe = ?",
                new String[]{String.valueOf(mid)}, ORDER_BY_CHAPTER, false);
    }

    /** The questions the user removed from practice. */
    public static List<Question> getRemovedQuestions(Context context, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "web_note.ID in (select test_id from test_remove where car_type = ? and kemu_type = ?)",
                new String[]{String.valueOf(carType), String.valueOf(kemuType)}, ORDER_BY_CHAPTER, false);
    }

    /** The questions of chapter mid that the user removed from practice. */
    public static List<Question> getRemovedQuestions(Context context, int mid, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "web_note.ID in (select test_id from test_remove where car_type = ? and kemu_type = ?)"
                        + " and web_note.strTppe = ?",
                new String[]{String.valueOf(carType), String.valueOf(kemuType), String.valueOf(mid)},
                ORDER_BY_CHAPTER, false);
    }

    /** The questions tagged with a special-practice title (moretypes), less removed ones. */
    public static List<Question> getQuestionsBySpecialTitle(Context context, String title, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionListUri, carType, kemuType),
                PRACTICE_COLUMNS, "web_note.moretypes like ?" + CarTypeFilters.forKemu(kemuType, carType),
                new String[]{"%" + title + "%"}, ORDER_BY_CHAPTER, false);
    }

    /** The questions whose ids are listed in mark ("12,15,20"), in the order listed. */
    public static List<Question> getQuestionsByMark(Context context, String mark, int carType, int kemuType) {
        List<String> ids = new ArrayList<String>();
        if (mark != null) {
            for (String id : mark.split(",")) {
                if (id.trim().matches("\\d+")) {
                    ids.add(id.trim());
                }
            }
        }
        if (ids.isEmpty()) {
            return new ArrayList<Question>();
        }
        List<Question> found = queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "web_note.ID in (" + placeholders(ids.size()) + ")",
                ids.toArray(new String[ids.size()]), null, false);
        Map<Integer, Question> byId = new HashMap<Integer, Question>();
        for (Question q : found) {
            byId.put(q.id, q);
        }
        List<Question> result = new ArrayList<Question>();
        for (String id : new LinkedHashSet<String>(ids)) {
            Question q = byId.get(Integer.valueOf(id));
            if (q != null) {
                result.add(q);
            }
        }
        return result;
    }

    /**
     * Questions for a PK match: count random questions, preferring a difficulty near level (1..5),
     * filled up with other questions when too few are near it.
     */
    public static List<Question> queryQuestions(Context context, int carType, int kemuType, int count, int level) {
        List<Question> result = new ArrayList<Question>();
        if (count <= 0) {
            return result;
        }
        Uri uri = joinUri(ContentUris.withAppendedId(Uri.parse(BASE + "ExamQuickQuestions"), count),
                carType, kemuType);
        result.addAll(queryQuestions(context, uri, PRACTICE_COLUMNS,
                "web_note.diff_degree between ? and ?",
                new String[]{String.valueOf(level - 1), String.valueOf(level + 1)}, null, false));
        if (result.size() < count) {
            List<Question> others = queryQuestions(context, uri, PRACTICE_COLUMNS,
                    "web_note.diff_degree not between ? and ?",
                    new String[]{String.valueOf(level - 1), String.valueOf(level + 1)}, null, false);
            for (int i = 0; i < others.size() && result.size() < count; i++) {
                result.add(others.get(i));
            }
        }
        while (result.size() > count) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    // ------------------------------------------------------------------ chapters

    /** Chapters of the subject with their question counts (removed questions not counted). */
    public static ArrayList<Chapter> getChapters(Context context, int carType, int kemuType) {
        return queryChapters(context, "ChapterCount", "counts", carType, kemuType);
    }

    /** Chapters holding questions of the wrong-question list. */
    public static ArrayList<Chapter> getErrorChapters(Context context, int carType, int kemuType) {
        return queryChapters(context, "ChapterErrorCount", "errorCounts", carType, kemuType);
    }

    /** Chapters holding collected questions. */
    public static ArrayList<Chapter> getCollectChapters(Context context, int carType, int kemuType) {
        return queryChapters(context, "ChapterCollectionCount", "collectCounts", carType, kemuType);
    }

    /** Chapters holding removed questions. */
    public static ArrayList<Chapter> getRemoveChapters(Context context, int carType, int kemuType) {
        return queryChapters(context, "ChapterRemoveCount", "removeCounts", carType, kemuType);
    }

    // ------------------------------------------------------------------ answers and records

    /** Stores the answer just given to q (its my_answer, wrong-list flag and upload flag). */
    public static void saveQuestion(Context context, Question q, int carType, int kemuType) {
        ContentValues v = new ContentValues();
        v.put("my_answer", q.my_answer);
        v.put("is_show_in_wrong", q.is_show_in_wrong ? 1 : 0);
        v.put("upload_flag", q.upload_flag);
        v.put("modify_flag", 1);
        v.put("add_time", System.currentTimeMillis());
        String[] args = recordArgs(q.id, carType, kemuType);
        ContentResolver resolver = context.getContentResolver();
        if (resolver.update(AnswerUri.answerUri, v, "test_id = ? and car_type = ? and kemu_type = ?", args) <= 0) {
            v.put("test_id", q.id);
            v.put("car_type", carType);
            v.put("kemu_type", kemuType);
            resolver.insert(AnswerUri.answerUri, v);
        }
    }

    /** Takes the questions off the wrong-question list (their answers stay). */
    public static void deleteErrorQuestions(Context context, int carType, int kemuType, List<Question> questions) {
        if (questions == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("is_show_in_wrong", 0);
        v.put("upload_flag", 0);
        for (Question q : questions) {
            context.getContentResolver().update(AnswerUri.answerUri, v,
                    "test_id = ? and car_type = ? and kemu_type = ?", recordArgs(q.id, carType, kemuType));
            q.is_show_in_wrong = false;
        }
    }

    /** Collects question id. Returns the number of rows written (more than 0 on success). */
    public static long addCollect(Context context, int id, int carType, int kemuType) {
        ContentValues v = new ContentValues();
        v.put("modify_flag", 0);
        v.put("upload_flag", 0);
        v.put("add_time", System.currentTimeMillis());
        ContentResolver resolver = context.getContentResolver();
        int rows = resolver.update(COLLECTION_URI, v, "test_id = ? and car_type = ? and kemu_type = ?",
                recordArgs(id, carType, kemuType));
        if (rows > 0) {
            return rows;
        }
        v.put("test_id", id);
        v.put("car_type", carType);
        v.put("kemu_type", kemuType);
        return ContentUris.parseId(resolver.insert(COLLECTION_URI, v)) > 0 ? 1 : 0;
    }

    /** Cancels the collection of question id (kept as a change to upload). Returns the rows changed. */
    public static int cancelCollect(Context context, int id, int carType, int kemuType) {
        ContentValues v = new ContentValues();
        v.put("modify_flag", 1);
        v.put("upload_flag", 0);
        return context.getContentResolver().update(COLLECTION_URI, v,
                "test_id = ? and car_type = ? and kemu_type = ? and modify_flag = 0", recordArgs(id, carType, kemuType));
    }

    /** Cancels every collection of the car type and subject. */
    public static void clearCollect(Context context, int carType, int kemuType) {
        ContentValues v = new ContentValues();
        v.put("modify_flag", 1);
        v.put("upload_flag", 0);
        context.getContentResolver().update(COLLECTION_URI, v, "car_type = ? and kemu_type = ? and modify_flag = 0",
                new String[]{String.valueOf(carType), String.valueOf(kemuType)});
    }

    /** Removes q from practice. Returns more than 0 when it is (or already was) removed. */
    public static long excludeQuestion(Context context, Question q, int carType, int kemuType) {
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(RemoveUri.removeUri, new String[]{"ID"},
                "test_id = ? and car_type = ? and kemu_type = ?", recordArgs(q.id, carType, kemuType), null);
        try {
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            close(c);
        }
        ContentValues v = new ContentValues();
        v.put("test_id", q.id);
        v.put("car_type", carType);
        v.put("kemu_type", kemuType);
        v.put("add_time", System.currentTimeMillis());
        return ContentUris.parseId(resolver.insert(RemoveUri.removeUri, v));
    }

    /** Puts a removed question back into practice. Returns the rows deleted from the removed list. */
    public static long deleteQuestion(Context context, Question q, int carType, int kemuType) {
        return context.getContentResolver().delete(RemoveUri.removeUri,
                "test_id = ? and car_type = ? and kemu_type = ?", recordArgs(q.id, carType, kemuType));
    }

    /** Puts every removed question of the car type and subject back into practice. */
    public static void clearRemove(Context context, int carType, int kemuType) {
        context.getContentResolver().delete(RemoveUri.removeUri, "car_type = ? and kemu_type = ?",
                new String[]{String.valueOf(carType), String.valueOf(kemuType)});
    }

    // ------------------------------------------------------------------ statistics

    /** Questions of the subject. */
    public static int getTotalCount(Context context, int carType, int kemuType) {
        return countQuestions(context, carType, kemuType, null);
    }

    /** Questions whose last answer is wrong. */
    public static int getErrorCount(Context context, int carType, int kemuType) {
        return countQuestions(context, carType, kemuType, WRONG_ANSWER);
    }

    /** Questions never answered. */
    public static int getUndoneCount(Context context, int carType, int kemuType) {
        return countQuestions(context, carType, kemuType, "(test_do.my_answer is null or test_do.my_answer = '')");
    }

    /** Questions answered so far in subjects 1 and 4 (keys 1 and 4) for the user's car type. */
    public static Map<Integer, Integer> getPracticeCountMap() {
        Context context = App.getInstance();
        int carType = UserPrefs.getCarType(context);
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        for (int kemu : new int[]{1, 4}) {
            map.put(kemu, getTotalCount(context, carType, kemu) - getUndoneCount(context, carType, kemu));
        }
        return map;
    }

    // ------------------------------------------------------------------ mock exams

    /**
     * Random questions for a mock exam, as many as the bank's exam has. Their scores add up to 100
     * (e.g. 100 questions of 1 point, 50 of 2).
     */
    public static List<Question> getExamQuestions(Context context, int carType, int kemuType) {
        Uri uri = joinUri(ContentUris.withAppendedId(Uri.parse(BASE + "ExamQuestions"), 0), carType, kemuType);
        List<Question> questions = queryQuestions(context, uri, PRACTICE_COLUMNS, null, null, null, false);
        assignScores(questions);
        return questions;
    }

    /** An exam of the questions of VIP course phase (from 1), in random order, worth 100 points. */
    public static List<Question> getPhaseExamQuestions(Context context, int phase, int carType, int kemuType) {
        List<Question> questions = queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "web_note.vip_phase = ?", new String[]{String.valueOf(phase)}, null, false);
        Collections.shuffle(questions);
        assignScores(questions);
        return questions;
    }

    /**
     * The smart exam (智能模考): the user's wrong questions first, filled up with random questions
     * to the size of the bank's exam, in random order, worth 100 points.
     */
    public static List<Question> getSmartExamQuestions(Context context, int carType, int kemuType) {
        int limit = CarTypeHelper.getExamLimit(carType, kemuType, "0");
        List<Question> questions = new ArrayList<Question>();
        Set<Integer> ids = new HashSet<Integer>();
        List<Question> wrong = getWrongQuestions(context, carType, kemuType);
        Collections.shuffle(wrong);
        addUpTo(questions, ids, wrong, limit);
        Uri uri = joinUri(ContentUris.withAppendedId(Uri.parse(BASE + "ExamQuestions"), limit), carType, kemuType);
        addUpTo(questions, ids, queryQuestions(context, uri, PRACTICE_COLUMNS, null, null, null, false), limit);
        Collections.shuffle(questions);
        assignScores(questions);
        return questions;
    }

    /**
     * The expert exam (专家级难度): questions of difficulty 3 and above first, filled up with the
     * others to the size of the bank's exam, in random order, worth 100 points.
     */
    public static List<Question> getHardExamQuestions(Context context, int carType, int kemuType) {
        int limit = CarTypeHelper.getExamLimit(carType, kemuType, "0");
        List<Question> questions = new ArrayList<Question>();
        Set<Integer> ids = new HashSet<Integer>();
        Uri uri = joinUri(ContentUris.withAppendedId(Uri.parse(BASE + "ExamQuestions"), limit), carType, kemuType);
        addUpTo(questions, ids, queryQuestions(context, uri, PRACTICE_COLUMNS, "web_note.diff_degree >= ?",
                new String[]{"3"}, null, false), limit);
        addUpTo(questions, ids, queryQuestions(context, uri, PRACTICE_COLUMNS, "web_note.diff_degree < ?",
                new String[]{"3"}, null, false), limit);
        Collections.shuffle(questions);
        assignScores(questions);
        return questions;
    }

    /** The questions of exam examId with the answers given then, in the order they were shown. */
    public static List<Question> getExamQuestions(Context context, int examId, int carType, int kemuType) {
        return queryExamHistory(context, examId, carType, kemuType, false);
    }

    /** The questions of exam examId answered wrong or not at all. */
    public static List<Question> getExamErrorQuestions(Context context, int examId, int carType, int kemuType) {
        return queryExamHistory(context, examId, carType, kemuType, true);
    }

    /**
     * Stores a finished exam and its answers. Returns the exam's id.
     *
     * @param score       points scored
     * @param useTime     seconds used
     * @param description the result line shown for it
     * @param rightCount  questions answered right
     * @param title       the exam's title
     * @param baoguo      taken as the pass-guarantee exam
     */
    public static int saveExamResult(Context context, int score, int useTime, String description, int carType,
                                     int kemuType, List<Question> questions, int rightCount, String title,
                                     boolean baoguo) {
        ContentValues v = new ContentValues();
        v.put("score", score);
        v.put("use_time", useTime);
        v.put("add_time", System.currentTimeMillis());
        v.put("user_name", UserPrefs.getUserName(context));
        v.put("result_name", score >= CarTypeHelper.getPassScore(carType) ? "合格" : "不合格");
        v.put("description", description);
        v.put("title", title);
        v.put("question_count", questions == null ? 0 : questions.size());
        v.put("right_count", rightCount);
        v.put("car_type", carType);
        v.put("kemu_type", kemuType);
        v.put("baoguo", baoguo ? 1 : 0);
        ContentResolver resolver = context.getContentResolver();
        int examId = (int) ContentUris.parseId(resolver.insert(EXAM_RESULT_URI, v));
        if (questions != null && examId > 0) {
            ContentValues[] details = new ContentValues[questions.size()];
            for (int i = 0; i < questions.size(); i++) {
                ContentValues d = new ContentValues();
                d.put("exam_id", examId);
                d.put("test_id", questions.get(i).id);
                d.put("my_answer", questions.get(i).my_answer);
                d.put("sort", i);
                details[i] = d;
            }
            resolver.bulkInsert(EXAM_DETAIL_URI, details);
        }
        return examId;
    }

    /** The exam examId, or null. */
    public static ExamResoult getExamResultById(Context context, int examId) {
        List<ExamResoult> results = new ArrayList<ExamResoult>();
        Cursor c = context.getContentResolver().query(EXAM_RESULT_URI, RESULT_COLUMNS, "ID = ?",
                new String[]{String.valueOf(examId)}, null);
        try {
            readResults(c, results);
        } finally {
            close(c);
        }
        return results.isEmpty() ? null : results.get(0);
    }

    /** Deletes every exam (with its answers) of the car type and subject. */
    public static void clearExamResults(Context context, int carType, int kemuType) {
        String[] args = {String.valueOf(carType), String.valueOf(kemuType)};
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(EXAM_DETAIL_URI,
                "exam_id in (select ID from exam_result where car_type = ? and kemu_type = ?)", args);
        resolver.delete(EXAM_RESULT_URI, "car_type = ? and kemu_type = ?", args);
    }

    /** The exams taken, newest first. */
    public static List<ExamResoult> getExamResults(Context context, int carType, int kemuType) {
        return queryResults(context, carType, kemuType, "add_time desc, ID desc");
    }

    /** The last exam taken, or null. Note the argument order: subject, then car type. */
    public static ExamResoult getExamResult(Context context, int kemuType, int carType) {
        List<ExamResoult> results = queryResults(context, carType, kemuType, "add_time desc, ID desc");
        return results.isEmpty() ? null : results.get(0);
    }

    /** The best exam (highest score, then shortest time), or null. Subject first, then car type. */
    public static ExamResoult getBestResult(Context context, int kemuType, int carType) {
        List<ExamResoult> results = queryResults(context, carType, kemuType, "score desc, use_time asc");
        return results.isEmpty() ? null : results.get(0);
    }

    /** Exams passed. */
    public static int getPassedExamCount(Context context, int carType, int kemuType) {
        int pass = CarTypeHelper.getPassScore(carType);
        int passed = 0;
        for (ExamResoult result : queryResults(context, carType, kemuType, null)) {
            if (result.score >= pass) {
                passed++;
            }
        }
        return passed;
    }

    /** The average exam score, 0 without exams. */
    public static int getAverageExamScore(Context context, int carType, int kemuType) {
        List<ExamResoult> results = queryResults(context, carType, kemuType, null);
        if (results.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (ExamResoult result : results) {
            sum += result.score;
        }
        return sum / results.size();
    }

    // ------------------------------------------------------------------ special practice

    /** The special-practice topics (moretypes tags) with their question counts, empty ones left out. */
    public static List<SpecialExercise> getSpecialExercises(Context context) {
        List<SpecialExercise> list = new ArrayList<SpecialExercise>();
        Uri uri = joinUri(Uri.parse(BASE + "SpecialQuestionList"), UserPrefs.getCarType(context),
                UserPrefs.getKemuType(context));
        Cursor c = context.getContentResolver().query(uri, null, null, null, null);
        try {
            while (c != null && c.moveToNext()) {
                SpecialExercise e = new SpecialExercise();
                e.count = c.getInt(0);
                e.title = c.getString(1);
                if (e.count > 0) {
                    list.add(e);
                }
            }
        } finally {
            close(c);
        }
        return list;
    }

    /**
     * The VIP classification practice: key 0 the group names (List of String), key 1 the
     * knowledge points of each group in the same order (List of List of SubjectTypeEntity).
     * Only knowledge points that have questions are listed.
     */
    public static Map<Integer, List> getExerciseTypes(Context context, int carType, int kemuType) {
        List<String> names = new ArrayList<String>();
        List<List<SubjectTypeEntity>> entities = new ArrayList<List<SubjectTypeEntity>>();
        for (int g = 0; g < KNOWLEDGE_GROUPS.length; g++) {
            List<SubjectTypeEntity> points = new ArrayList<SubjectTypeEntity>();
            for (int t = 0; t < KNOWLEDGE_TAGS[g].length; t++) {
                String mark = questionIdsTagged(context, KNOWLEDGE_TAGS[g][t], carType, kemuType);
                if (mark.length() > 0) {
                    SubjectTypeEntity entity = new SubjectTypeEntity();
                    entity.setKeyName(KNOWLEDGE_TAGS[g][t]);
                    entity.setKeyDesc(KNOWLEDGE_DESCS[g][t]);
                    entity.setQuestionMark(mark);
                    points.add(entity);
                }
            }
            if (!points.isEmpty()) {
                names.add(KNOWLEDGE_GROUPS[g]);
                entities.add(points);
            }
        }
        Map<Integer, List> map = new HashMap<Integer, List>();
        map.put(0, names);
        map.put(1, entities);
        return map;
    }

    // ------------------------------------------------------------------ VIP expert course

    /** The questions of VIP course phase and chapter (both from 1). */
    public static List<Question> getChapterQuestions(Context context, int phase, int chapter, int carType, int kemuType) {
        return queryQuestions(context, joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                PRACTICE_COLUMNS, "web_note.vip_phase = ? and web_note.vip_chapter = ?",
                new String[]{String.valueOf(phase), String.valueOf(chapter)}, "ID", false);
    }

    /** Questions in each chapter of VIP course phase (from 1); index 0 is chapter 1. */
    public static int[] getChapterQuestionCounts(Context context, int phase, int carType, int kemuType) {
        List<Set<Integer>> chapters = phaseQuestionIds(context, phase, kemuType);
        int[] counts = new int[chapters.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = chapters.get(i).size();
        }
        return counts;
    }

    /** How much of each chapter of VIP course phase was done, as "NN%"; index 0 is chapter 1. */
    public static String[] getChapterDonePercents(Context context, int phase, int carType, int kemuType) {
        List<Set<Integer>> chapters = phaseQuestionIds(context, phase, kemuType);
        Map<Integer, Set<Integer>> done = new HashMap<Integer, Set<Integer>>();
        Cursor c = context.getContentResolver().query(VipExpertUri.vipExpertUri,
                new String[]{"chapter_id", "test_id"}, "phase_id = ? and car_type = ? and kemu_type = ?",
                new String[]{String.valueOf(phase), String.valueOf(carType), String.valueOf(kemuType)}, null);
        try {
            while (c != null && c.moveToNext()) {
                Set<Integer> ids = done.get(c.getInt(0));
                if (ids == null) {
                    ids = new HashSet<Integer>();
                    done.put(c.getInt(0), ids);
                }
                ids.add(c.getInt(1));
            }
        } finally {
            close(c);
        }
        String[] percents = new String[chapters.size()];
        for (int i = 0; i < percents.length; i++) {
            Set<Integer> all = chapters.get(i);
            int doneCount = 0;
            Set<Integer> ids = done.get(i + 1);
            if (ids != null) {
                for (Integer id : ids) {
                    if (all.contains(id)) {
                        doneCount++;
                    }
                }
            }
            percents[i] = (all.isEmpty() ? 0 : doneCount * 100 / all.size()) + "%";
        }
        return percents;
    }

    /** Records that question id of VIP course phase and chapter was answered. */
    public static void saveExpertProgress(Context context, int phase, int chapter, int id, int carType, int kemuType) {
        ContentResolver resolver = context.getContentResolver();
        String[] args = {String.valueOf(phase), String.valueOf(chapter), String.valueOf(id),
                String.valueOf(carType), String.valueOf(kemuType)};
        Cursor c = resolver.query(VipExpertUri.vipExpertUri, new String[]{"ID"},
                "phase_id = ? and chapter_id = ? and test_id = ? and car_type = ? and kemu_type = ?", args, null);
        try {
            if (c != null && c.moveToFirst()) {
                return;
            }
        } finally {
            close(c);
        }
        ContentValues v = new ContentValues();
        v.put("phase_id", phase);
        v.put("chapter_id", chapter);
        v.put("test_id", id);
        v.put("car_type", carType);
        v.put("kemu_type", kemuType);
        v.put("add_time", System.currentTimeMillis());
        resolver.insert(VipExpertUri.vipExpertUri, v);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Shares 100 points out over the questions of an exam (e.g. 100 questions of 1 point, 50 of 2);
     * the first 100 % n questions take the remainder.
     */
    private static void assignScores(List<Question> questions) {
        int count = questions.size();
        for (int i = 0; i < count; i++) {
            questions.get(i).score = 100 / count + (i < 100 % count ? 1 : 0);
        }
    }

    /** Adds the questions not yet in ids to list while it holds fewer than limit. */
    private static void addUpTo(List<Question> list, Set<Integer> ids, List<Question> more, int limit) {
        for (int i = 0; i < more.size() && list.size() < limit; i++) {
            if (ids.add(more.get(i).id)) {
                list.add(more.get(i));
            }
        }
    }

    /** uri with the carType and kemuType parameters the joined provider queries read. */
    private static Uri joinUri(Uri uri, int carType, int kemuType) {
        return uri.buildUpon().appendQueryParameter("carType", String.valueOf(carType))
                .appendQueryParameter("kemuType", String.valueOf(kemuType)).build();
    }

    private static String[] recordArgs(int id, int carType, int kemuType) {
        return new String[]{String.valueOf(id), String.valueOf(carType), String.valueOf(kemuType)};
    }

    private static String placeholders(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static void close(Cursor c) {
        if (c != null) {
            c.close();
        }
    }

    /**
     * Runs a question query. With answerIsCurrent the stored answer becomes my_answer (a finished
     * exam); otherwise it is the last_answer of a new round, and my_answer stays empty.
     */
    private static List<Question> queryQuestions(Context context, Uri uri, String[] columns, String selection,
                                                 String[] args, String sortOrder, boolean answerIsCurrent) {
        List<Question> list = new ArrayList<Question>();
        Cursor c = context.getContentResolver().query(uri, columns, selection, args, sortOrder);
        try {
            while (c != null && c.moveToNext()) {
                list.add(toQuestion(c, answerIsCurrent));
            }
        } finally {
            close(c);
        }
        return list;
    }

    private static Question toQuestion(Cursor c, boolean answerIsCurrent) {
        Question q = new Question();
        q.id = getInt(c, "ID", 0);
        q.type = getInt(c, "Type", 2);
        q.question = getString(c, "Question");
        q.an1 = getString(c, "An1");
        q.an2 = getString(c, "An2");
        q.an3 = getString(c, "An3");
        q.an4 = getString(c, "An4");
        q.an5 = getString(c, "An5");
        q.an6 = getString(c, "An6");
        q.an7 = getString(c, "An7");
        q.answerTrue = getString(c, "AnswerTrue");
        q.explain = getString(c, "explain");
        q.bestAnswerId = getString(c, "BestAnswerId");
        q.sinaImg = getString(c, "sinaimg");
        q.videoUrl = getString(c, "video_url");
        q.diff_degree = getInt(c, "diff_degree", 0);
        String answer = getString(c, "my_answer");
        if (TextUtils.isEmpty(answer)) {
            answer = null;
        }
        if (answerIsCurrent) {
            q.my_answer = answer;
        } else {
            q.last_answer = answer;
        }
        q.is_show_in_wrong = getInt(c, "is_show_in_wrong", 0) != 0;
        q.collect = getString(c, "iscollect") != null;
        q.upload_flag = getInt(c, "upload_flag", 1);
        q.chapterName = getString(c, "Str");
        q.headerId = getInt(c, "strTppe", 0);
        return q;
    }

    private static String getString(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static int getInt(Cursor c, String column, int fallback) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? fallback : c.getInt(i);
    }

    private static List<Question> queryExamHistory(Context context, int examId, int carType, int kemuType,
                                                   boolean wrongOnly) {
        String selection = "exam_detail.exam_id = ?";
        if (wrongOnly) {
            selection += " and (exam_detail.my_answer is null or exam_detail.my_answer != web_note.AnswerTrue)";
        }
        List<Question> questions = queryQuestions(context, QuestionSql.examHistoryUri, HISTORY_COLUMNS,
                selection, new String[]{String.valueOf(examId)}, "sort", true);
        Set<Integer> collected = new HashSet<Integer>();
        Cursor c = context.getContentResolver().query(COLLECTION_URI, new String[]{"test_id"},
                "car_type = ? and kemu_type = ? and modify_flag = 0",
                new String[]{String.valueOf(carType), String.valueOf(kemuType)}, null);
        try {
            while (c != null && c.moveToNext()) {
                collected.add(c.getInt(0));
            }
        } finally {
            close(c);
        }
        for (Question q : questions) {
            q.collect = collected.contains(q.id);
        }
        return questions;
    }

    private static ArrayList<Chapter> queryChapters(Context context, String path, String countColumn,
                                                    int carType, int kemuType) {
        ArrayList<Chapter> list = new ArrayList<Chapter>();
        Cursor c = context.getContentResolver().query(joinUri(Uri.parse(BASE + path), carType, kemuType),
                new String[]{"mid", "title", countColumn}, null, null, "mid");
        try {
            while (c != null && c.moveToNext()) {
                Chapter chapter = new Chapter();
                chapter.mid = c.getInt(0);
                chapter.title = c.getString(1);
                int count = c.getInt(2);
                if ("counts".equals(countColumn)) {
                    chapter.counts = count;
                } else if ("errorCounts".equals(countColumn)) {
                    chapter.errorCounts = count;
                } else if ("collectCounts".equals(countColumn)) {
                    chapter.collectCounts = count;
                } else {
                    chapter.removeCounts = count;
                }
                list.add(chapter);
            }
        } finally {
            close(c);
        }
        return list;
    }

    private static int countQuestions(Context context, int carType, int kemuType, String selection) {
        Cursor c = context.getContentResolver().query(
                joinUri(QuestionSql.questionWidthRemoveUri, carType, kemuType),
                new String[]{"count(distinct web_note.ID)"}, selection, null, null);
        try {
            return c != null && c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            close(c);
        }
    }

    private static List<ExamResoult> queryResults(Context context, int carType, int kemuType, String sortOrder) {
        List<ExamResoult> list = new ArrayList<ExamResoult>();
        Cursor c = context.getContentResolver().query(EXAM_RESULT_URI, RESULT_COLUMNS,
                "car_type = ? and kemu_type = ?", new String[]{String.valueOf(carType), String.valueOf(kemuType)},
                sortOrder);
        try {
            readResults(c, list);
        } finally {
            close(c);
        }
        return list;
    }

    private static void readResults(Cursor c, List<ExamResoult> list) {
        while (c != null && c.moveToNext()) {
            ExamResoult r = new ExamResoult();
            r.id = c.getInt(0);
            r.score = c.getInt(1);
            r.use_time = c.getInt(2);
            r.add_time = c.getLong(3);
            r.user_name = c.getString(4);
            r.result_name = c.getString(5);
            r.question_count = c.getInt(6);
            r.right_count = c.getInt(7);
            list.add(r);
        }
    }

    /** Comma-separated ids of the questions tagged tag, for the car type and subject. */
    private static String questionIdsTagged(Context context, String tag, int carType, int kemuType) {
        StringBuilder sb = new StringBuilder();
        Cursor c = context.getContentResolver().query(QUESTION_URI, new String[]{"ID"},
                "web_note.moretypes like ?" + CarTypeFilters.forKemu(kemuType, carType),
                new String[]{"%" + tag + "%"}, "ID");
        try {
            while (c != null && c.moveToNext()) {
                sb.append(sb.length() == 0 ? "" : ",").append(c.getInt(0));
            }
        } finally {
            close(c);
        }
        return sb.toString();
    }

    /** The question ids of each chapter of VIP course phase; index 0 is chapter 1. */
    private static List<Set<Integer>> phaseQuestionIds(Context context, int phase, int kemuType) {
        List<Set<Integer>> chapters = new ArrayList<Set<Integer>>();
        Cursor c = context.getContentResolver().query(QUESTION_URI, new String[]{"vip_chapter", "ID"},
                "kemu = ? and vip_phase = ? and vip_chapter > 0",
                new String[]{String.valueOf(kemuType), String.valueOf(phase)}, "vip_chapter, ID");
        try {
            while (c != null && c.moveToNext()) {
                int chapter = c.getInt(0);
                while (chapters.size() < chapter) {
                    chapters.add(new HashSet<Integer>());
                }
                chapters.get(chapter - 1).add(c.getInt(1));
            }
        } finally {
            close(c);
        }
        return chapters;
    }
}
