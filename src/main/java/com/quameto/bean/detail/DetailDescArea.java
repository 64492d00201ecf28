package com.quameto.bean.detail;

import com.quameto.bean.TextButton;

/**
 * The introduction of a detail page: title and text, with links to the features
 * (characterbutton), the full text (morebutton) and the school news (jxnewsbutton).
 */
public class DetailDescArea {
    private String title;
    private String text;
    private TextButton characterbutton;
    private TextButton morebutton;
    private TextButton jxnewsbutton;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextButton getCharacterbutton() {
        return this.characterbutton;
    }

    public void setCharacterbutton(TextButton characterbutton) {
        this.characterbutton = characterbutton;
    }

    public TextButton getMorebutton() {
        return this.morebutton;
    }

    public void setMorebutton(TextButton morebutton) {
        this.morebutton = morebutton;
    }

    public TextButton getJxnewsbutton() {
        return this.jxnewsbutton;
    }

    public void setJxnewsbutton(TextButton jxnewsbutton) {
        this.jxnewsbutton = jxnewsbutton;
    }
}
