package com.quameto.bean;

import java.io.Serializable;

/**
 * A labelled link on the detail pages: the text shown and the action it opens (T is the type of the
 * action's extparam).
 */
public class TextButton<T> implements Serializable {
    private String text;
    private Action<T> action;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Action<T> getAction() {
        return this.action;
    }

    public void setAction(Action<T> action) {
        this.action = action;
    }
}
