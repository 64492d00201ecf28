/*
 * Holds two int counters, a title, a key, a list of user strings and two Action<ActionExtParam>
 * values, all behind plain getters and setters with no logic.
 */
package com.quameto.bean.examgroup;

import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;

import java.util.List;

public class CircleHomeInfo {

    /**
     * Both counters are ints that default to 0 when never set.
     */
    private int articletip;
    private int authortip;
    /**
     * groupaction and wishaction stay null until set; callers should check for null before using
     * them.
     */
    private Action<ActionExtParam> groupaction;
    private String groupkey;
    /**
     * getLstusers returns this stored list itself, so changes made through it change this object.
     */
    private List<String> lstusers;
    private String title;
    private Action<ActionExtParam> wishaction;

    public int getArticletip() {
        return articletip;
    }

    public int getAuthortip() {
        return authortip;
    }

    public Action<ActionExtParam> getGroupaction() {
        return groupaction;
    }

    public String getGroupkey() {
        return groupkey;
    }

    public List<String> getLstusers() {
        return lstusers;
    }

    public String getTitle() {
        return title;
    }

    public Action<ActionExtParam> getWishaction() {
        return wishaction;
    }

    public void setArticletip(int articletip) {
        this.articletip = articletip;
    }

    public void setAuthortip(int authortip) {
        this.authortip = authortip;
    }

    public void setGroupaction(Action<ActionExtParam> groupaction) {
        this.groupaction = groupaction;
    }

    public void setGroupkey(String groupkey) {
        this.groupkey = groupkey;
    }

    public void setLstusers(List<String> lstusers) {
        this.lstusers = lstusers;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWishaction(Action<ActionExtParam> wishaction) {
        this.wishaction = wishaction;
    }
}
