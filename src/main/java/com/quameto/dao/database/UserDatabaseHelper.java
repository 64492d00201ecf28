package com.quameto.dao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quameto.R;
import com.quameto.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The local question bank and the user's records, behind {@link DataProvider}.
 * Tables: web_note (questions), Chapter, test_do (answers), test_collect, test_remove,
 * exam_result and exam_detail (mock exams), vip_expert_detail (VIP course progress).
 * On creation the chapters and questions are loaded from the seed shipped as R.raw.question_bank.
 */
public class UserDatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "quameto_user.db";
    private static final int DB_VERSION = 1;

    /** Car types a seed question applies to when it names none: car, truck, bus, motorcycle. */
    static final String DEFAULT_CAR_TYPES = ",0,1,2,3,";

    private final Context context;

    public UserDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Type: 1 true/false, 2 single choice, 3 multiple choice; AnswerTrue holds option digits.
        // strTppe is the Chapter mid; moretypes the special-practice tags; cartypes the car types
        // (",0,1,2,3,") the question belongs to; vip_phase/vip_chapter its place in the VIP course.
        db.execSQL("CREATE TABLE web_note (ID INTEGER PRIMARY KEY, Type INTEGER NOT NULL, Question TEXT,"
                + " An1 TEXT, An2 TEXT, An3 TEXT, An4 TEXT, An5 TEXT, An6 TEXT, An7 TEXT, AnswerTrue TEXT,"
                + " explain TEXT, BestAnswerId TEXT, jieshi_from TEXT, sinaimg TEXT, video_url TEXT,"
                + " diff_degree INTEGER DEFAULT 0, kemu INTEGER NOT NULL, strTppe INTEGER, moretypes TEXT,"
                + " cartypes TEXT, vip_phase INTEGER DEFAULT 0, vip_chapter INTEGER DEFAULT 0)");
        // Str is the chapter title (selected unqualified next to web_note in chapter joins).
        db.execSQL("CREATE TABLE Chapter (ID INTEGER PRIMARY KEY AUTOINCREMENT, mid INTEGER NOT NULL,"
                + " kemu INTEGER NOT NULL, Str TEXT)");
        // One row per question, car type and subject: the last answer and whether the question
        // stays in the wrong-question list. modify_flag/upload_flag mark rows still to upload.
        db.execSQL("CREATE TABLE test_do (ID INTEGER PRIMARY KEY AUTOINCREMENT, test_id INTEGER NOT NULL,"
                + " my_answer TEXT, is_show_in_wrong INTEGER DEFAULT 0, car_type INTEGER, kemu_type INTEGER,"
                + " modify_flag INTEGER DEFAULT 0, upload_flag INTEGER DEFAULT 0, add_time INTEGER)");
        // modify_flag 0 = collected; a cancelled collection keeps its row with modify_flag 1.
        db.execSQL("CREATE TABLE test_collect (ID INTEGER PRIMARY KEY AUTOINCREMENT, test_id INTEGER NOT NULL,"
                + " car_type INTEGER, kemu_type INTEGER, modify_flag INTEGER DEFAULT 0,"
                + " upload_flag INTEGER DEFAULT 0, add_time INTEGER)");
        db.execSQL("CREATE TABLE test_remove (ID INTEGER PRIMARY KEY AUTOINCREMENT, test_id INTEGER NOT NULL,"
                + " car_type INTEGER, kemu_type INTEGER, add_time INTEGER)");
        db.execSQL("CREATE TABLE exam_result (ID INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER,"
                + " use_time INTEGER, add_time INTEGER, user_name TEXT, result_name TEXT, description TEXT,"
                + " title TEXT, question_count INTEGER DEFAULT 0, right_count INTEGER DEFAULT 0,"
                + " car_type INTEGER, kemu_type INTEGER, baoguo INTEGER DEFAULT 0)");
        // The answers of one exam, in the order the questions were shown.
        db.execSQL("CREATE TABLE exam_detail (ID INTEGER PRIMARY KEY AUTOINCREMENT, exam_id INTEGER NOT NULL,"
                + " test_id INTEGER NOT NULL, my_answer TEXT, sort INTEGER)");
        db.execSQL("CREATE TABLE vip_expert_detail (ID INTEGER PRIMARY KEY AUTOINCREMENT, phase_id INTEGER,"
                + " chapter_id INTEGER, test_id INTEGER, car_type INTEGER, kemu_type INTEGER, add_time INTEGER)");
        db.execSQL("CREATE INDEX idx_web_note_kemu ON web_note (kemu, strTppe)");
        db.execSQL("CREATE INDEX idx_test_do ON test_do (test_id, car_type, kemu_type)");
        db.execSQL("CREATE INDEX idx_exam_detail ON exam_detail (exam_id)");
        loadSeed(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists; question-bank updates come as SQL through DataProvider's AllTable.
    }

    /**
     * Fills Chapter and web_note from the bundled seed (JSON: chapters with mid, kemu, title;
     * questions with id, kemu, chapter, type, question, options, answer, explain, diff, moretypes,
     * image, video, cartypes, vip_phase, vip_chapter).
     */
    private void loadSeed(SQLiteDatabase db) {
        InputStream in = context.getResources().openRawResource(R.raw.question_bank);
        try {
            JSONObject seed = new JSONObject(readAll(in));
            JSONArray chapters = seed.getJSONArray("chapters");
            for (int i = 0; i < chapters.length(); i++) {
                JSONObject c = chapters.getJSONObject(i);
                ContentValues v = new ContentValues();
                v.put("mid", c.getInt("mid"));
                v.put("kemu", c.getInt("kemu"));
                v.put("Str", c.getString("title"));
                db.insertOrThrow("Chapter", null, v);
            }
            JSONArray questions = seed.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                db.insertOrThrow("web_note", null, toValues(questions.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("question bank seed is malformed", e);
        } catch (IOException e) {
            throw new IllegalStateException("question bank seed can't be read", e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Logger.error("UserDatabaseHelper", "closing the seed failed", e);
            }
        }
    }

    private static ContentValues toValues(JSONObject q) throws JSONException {
        ContentValues v = new ContentValues();
        int id = q.getInt("id");
        v.put("ID", id);
        v.put("Type", q.getInt("type"));
        v.put("Question", q.getString("question"));
        JSONArray options = q.optJSONArray("options");
        for (int n = 0; options != null && n < options.length() && n < 7; n++) {
            v.put("An" + (n + 1), options.getString(n));
        }
        v.put("AnswerTrue", q.getString("answer"));
        v.put("explain", q.optString("explain", null));
        v.put("BestAnswerId", String.valueOf(id));
        v.put("jieshi_from", q.optString("explain_from", "题库解析"));
        v.put("sinaimg", q.optString("image", null));
        v.put("video_url", q.optString("video", null));
        v.put("diff_degree", q.optInt("diff", 0));
        v.put("kemu", q.getInt("kemu"));
        v.put("strTppe", q.getInt("chapter"));
        v.put("moretypes", q.optString("moretypes", ""));
        v.put("cartypes", q.optString("cartypes", DEFAULT_CAR_TYPES));
        v.put("vip_phase", q.optInt("vip_phase", 0));
        v.put("vip_chapter", q.optInt("vip_chapter", 0));
        return v;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
