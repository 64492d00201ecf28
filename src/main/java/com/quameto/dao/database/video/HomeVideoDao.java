package com.quameto.dao.database.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quameto.bean.video.HomeVideoItem;

import java.util.List;

/**
 * The download state of the teaching videos (state, bytes done, bytes in all, local path), by
 * video address, in its own small database.
 */
public class HomeVideoDao {

    private static final String TABLE = "home_video";
    private static HomeVideoDao instance;

    private final Context context;
    private final Helper helper;

    private HomeVideoDao(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.helper = new Helper(this.context);
    }

    public static synchronized HomeVideoDao getInstance(Context context) {
        if (instance == null) {
            instance = new HomeVideoDao(context);
        }
        return instance;
    }

    /**
     * Stores the videos of a list. A video already stored and not yet started in the list (state
     * and progress 0, as a freshly read list has it) takes the stored download state instead, so
     * the list shows its downloads; otherwise the list's state is stored.
     */
    public synchronized void saveAll(List<HomeVideoItem> items) {
        if (items == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (HomeVideoItem item : items) {
                if (item == null) {
                    continue;
                }
                String url = item.getUrl(context);
                HomeVideoItem stored = find(db, url);
                if (stored != null && item.getState() == 0 && item.getCurrent() == 0) {
                    item.setState(stored.getState());
                    item.setCurrent(stored.getCurrent());
                    item.setTotal(stored.getTotal());
                    if (stored.getPath() != null) {
                        item.setPath(stored.getPath());
                    }
                    continue;
                }
                ContentValues v = new ContentValues();
                v.put("url", url);
                v.put("title", item.getTitle());
                v.put("state", item.getState());
                v.put("current", item.getCurrent());
                v.put("total", item.getTotal());
                v.put("path", item.getPath());
                db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored download state of the video at url, or null. */
    public synchronized HomeVideoItem findByUrl(String url) {
        return find(helper.getReadableDatabase(), url);
    }

    /**
     * Keeps how the download of the video at url ended: state (3 downloaded, 4 paused), bytes
     * done of total and the local file.
     */
    public synchronized void saveState(String url, int state, long current, long total, String path) {
        ContentValues v = new ContentValues();
        v.put("state", state);
        v.put("current", current);
        v.put("total", total);
        v.put("path", path);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.update(TABLE, v, "url = ?", new String[]{url}) == 0) {
            v.put("url", url);
            db.insert(TABLE, null, v);
        }
    }

    /** Forgets the download progress of the video at url (state and bytes back to 0). */
    public synchronized void resetVideo(String url) {
        ContentValues v = new ContentValues();
        v.put("state", 0);
        v.put("current", 0L);
        helper.getWritableDatabase().update(TABLE, v, "url = ?", new String[]{url});
    }

    private static HomeVideoItem find(SQLiteDatabase db, String url) {
        if (url == null) {
            return null;
        }
        Cursor c = db.query(TABLE, new String[]{"url", "title", "state", "current", "total", "path"}, "url = ?",
                new String[]{url}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            HomeVideoItem item = new HomeVideoItem();
            item.setUrl(c.getString(0));
            item.setTitle(c.getString(1));
            item.setState(c.getInt(2));
            item.setCurrent(c.getLong(3));
            item.setTotal(c.getLong(4));
            item.setPath(c.getString(5));
            return item;
        } finally {
            c.close();
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "home_video.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, title TEXT, state INTEGER DEFAULT 0,"
                    + " current INTEGER DEFAULT 0, total INTEGER DEFAULT 0, path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
