package com.quameto.advert;

/**
 * One face of the emoji panel: text is its code in posts ("[:01]"), or "删除" for the panel's
 * delete key; resId its drawable.
 */
public class EmojiEntry {

    public final String text;
    public final int resId;

    public EmojiEntry(String text, int resId) {
        this.text = text;
        this.resId = resId;
    }
}
