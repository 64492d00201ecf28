package com.quameto.util.model.manager;

import android.content.Context;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.model.FontSizeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The font size of the question screens: 0 small, 1 standard, 2 big (UserPrefs exercise text
 * size). Views keep their layout text size as base and show scaleTextSize(base); they are told
 * (held weakly) when the size changes.
 */
public class TextSizeManager {

    private static final float[] FACTORS = {0.85f, 1.0f, 1.2f};

    private static TextSizeManager sInstance;

    private final Context context;
    private final List<WeakReference<FontSizeListener>> listeners = new ArrayList<WeakReference<FontSizeListener>>();

    private TextSizeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TextSizeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TextSizeManager(context);
        }
        return sInstance;
    }

    /**
     * The text size for TextView.setTextSize (sp) of a view whose base size is basePx, as
     * TextView.getTextSize gives it (px), at the current font size.
     */
    public float scaleTextSize(float basePx) {
        int size = UserPrefs.getExerciseTextSize(context);
        float factor = size >= 0 && size < FACTORS.length ? FACTORS[size] : 1.0f;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return basePx / scaledDensity * factor;
    }

    /**
     * Stores the font size and tells the listeners.
     */
    public void setFontSize(int size) {
        UserPrefs.setExerciseTextSize(context, size);
        List<FontSizeListener> current = new ArrayList<FontSizeListener>();
        synchronized (listeners) {
            Iterator<WeakReference<FontSizeListener>> it = listeners.iterator();
            while (it.hasNext()) {
                FontSizeListener l = it.next().get();
                if (l == null) {
                    it.remove();
                } else {
                    current.add(l);
                }
            }
        }
        for (FontSizeListener l : current) {
            l.onSizeChange();
        }
    }

    public void addListener(FontSizeListener listener) {
        synchronized (listeners) {
            for (WeakReference<FontSizeListener> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<FontSizeListener>(listener));
        }
    }
}
