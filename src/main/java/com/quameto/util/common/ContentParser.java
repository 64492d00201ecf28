package com.quameto.util.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.quameto.advert.EmojiEntry;
import com.quameto.ui.views.examgroup.CenteredImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The community's emoji: codes "[:01]" .. "[:31]" in post and comment text, each shown with the
 * drawable "emoji_01" .. "emoji_31"; the emoji panel (FaceView) lists them and ends with the
 * delete key ("删除", drawable "emoji_delete"). parse turns the codes of a text into images.
 */
public class ContentParser {

    private static final int EMOJI_COUNT = 31;
    private static final String DELETE_TEXT = "删除";
    private static final Pattern CODE = Pattern.compile("\\[:\\w\\w\\]");

    private static ContentParser sInstance;

    private final Context context;
    private final List<EmojiEntry> entries = new ArrayList<EmojiEntry>();
    private final Map<String, Integer> codes = new HashMap<String, Integer>();

    private ContentParser(Context context) {
        this.context = context.getApplicationContext();
        String pkg = this.context.getPackageName();
        for (int i = 1; i <= EMOJI_COUNT; i++) {
            String number = (i < 10 ? "0" : "") + i;
            int resId = this.context.getResources().getIdentifier("emoji_" + number, "drawable", pkg);
            String code = "[:" + number + "]";
            entries.add(new EmojiEntry(code, resId));
            if (resId != 0) {
                codes.put(code, resId);
            }
        }
        entries.add(new EmojiEntry(DELETE_TEXT,
                this.context.getResources().getIdentifier("emoji_delete", "drawable", pkg)));
    }

    public static synchronized ContentParser getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ContentParser(context);
        }
        return sInstance;
    }

    /**
     * The panel's entries, the delete key last.
     */
    public int getEmojiCount() {
        return entries.size();
    }

    public EmojiEntry getEmoji(int index) {
        return entries.get(index);
    }

    /**
     * text with each known emoji code shown as its image; the spans text has are kept. null
     * gives an empty text.
     */
    public CharSequence parse(CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = CODE.matcher(builder);
        while (matcher.find()) {
            Integer resId = codes.get(matcher.group());
            if (resId != null) {
                builder.setSpan(new CenteredImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
