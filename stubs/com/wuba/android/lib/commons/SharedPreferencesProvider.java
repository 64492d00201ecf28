// Stand-in for the wuba commons library's SharedPreferencesProvider: a ContentProvider (declared in
// the manifest) that exposes the SharedPreferencesUtils file to other processes.
//   query  content://<authority>/<key>  -> rows (key, value); no key: all entries
//   insert/update with ContentValues    -> values written, keeping their types
//   delete content://<authority>/<key>  -> removes the key; no key: clears the file
// init(packageName, authority) may run before any Context exists; it only records the names.
package com.wuba.android.lib.commons;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;

public class SharedPreferencesProvider extends ContentProvider {

    private static String sPackageName;
    private static String sAuthority;

    /** authority is the one declared in the manifest; the file name comes from packageName. */
    public static void init(String packageName, String authority) {
        sPackageName = packageName;
        sAuthority = authority;
    }

    /** The preferences file shared by SharedPreferencesUtils and this provider. */
    static String getPrefsName(Context context) {
        String pkg = sPackageName != null ? sPackageName : context.getPackageName();
        return pkg + "_commons_preferences";
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(getPrefsName(getContext()), Context.MODE_PRIVATE);
    }

    private static String keyOf(Uri uri) {
        if (sAuthority != null && !sAuthority.equals(uri.getAuthority())) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        String seg = uri.getLastPathSegment();
        return seg == null || seg.length() == 0 ? null : seg;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        String key = keyOf(uri);
        Map<String, ?> all = prefs().getAll();
        if (key != null) {
            if (all.containsKey(key)) {
                Object v = all.get(key);
                cursor.addRow(new Object[]{key, v == null ? null : String.valueOf(v)});
            }
        } else {
            for (Map.Entry<String, ?> e : all.entrySet()) {
                Object v = e.getValue();
                cursor.addRow(new Object[]{e.getKey(), v == null ? null : String.valueOf(v)});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        write(values);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return write(values);
    }

    private int write(ContentValues values) {
        if (values == null) {
            return 0;
        }
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : values.keySet()) {
            Object v = values.get(key);
            if (v == null) {
                editor.remove(key);
            } else if (v instanceof Boolean) {
                editor.putBoolean(key, (Boolean) v);
            } else if (v instanceof Integer) {
                editor.putInt(key, (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(key, (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(key, (Float) v);
            } else {
                editor.putString(key, String.valueOf(v));
            }
        }
        editor.commit();
        return values.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String key = keyOf(uri);
        SharedPreferences p = prefs();
        if (key == null) {
            int n = p.getAll().size();
            p.edit().clear().commit();
            return n;
        }
        if (!p.contains(key)) {
            return 0;
        }
        p.edit().remove(key).commit();
        return 1;
    }
}
