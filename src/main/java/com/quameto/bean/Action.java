package com.quameto.bean;

import java.io.Serializable;

/**
 * A navigation target sent by the server (or built in code) and opened by
 * {@link com.quameto.util.ActionRouter#route}. actiontype says how to open it ("loadpage" for a
 * screen of the app), pagetype which screen, url a web address or a page code, title the screen
 * title. extparam carries the target screen's own parameters (T, e.g. ActionExtParam or
 * DetailParams) and is handed to that screen as the "extparam" intent extra, so it must be
 * Serializable at run time. localaction, when set, names a statistics event for the tap.
 */
public class Action<T> implements Serializable {

    public String actiontype;
    public String pagetype;
    public String url;
    public String title;
    public T extparam;
    public String localaction;

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getExtparam() {
        return extparam;
    }

    public void setExtparam(T extparam) {
        this.extparam = extparam;
    }

    @Override
    public String toString() {
        return "Action{actiontype='" + actiontype + "', pagetype='" + pagetype + "', url='" + url
                + "', title='" + title + "', extparam=" + extparam + "}";
    }
}
