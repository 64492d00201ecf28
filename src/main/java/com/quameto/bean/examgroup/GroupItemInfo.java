/*
 * Describes one entry with text, two icon strings, a category id and an Action<ActionExtParam>,
 * all with plain getters and setters.
 */
package com.quameto.bean.examgroup;

import com.quameto.util.action.ActionExtParam;
import com.quameto.bean.Action;

public class GroupItemInfo {

    /**
     * Stays null until set; nothing in this class supplies a default.
     */
    private Action<ActionExtParam> action;
    /**
     * cateid is a String here but an int in RecordInfoList.RecordInfo, so convert before comparing
     * the two.
     */
    private String cateid;
    /**
     * hightedicon and normalicon are separate strings, and nothing here chooses between them.
     */
    private String hightedicon;
    private String normalicon;
    private String text;

    public Action<ActionExtParam> getAction() {
        return action;
    }

    public String getCateid() {
        return cateid;
    }

    public String getHightedicon() {
        return hightedicon;
    }

    public String getNormalicon() {
        return normalicon;
    }

    public String getText() {
        return text;
    }

    public void setAction(Action<ActionExtParam> action) {
        this.action = action;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setHightedicon(String hightedicon) {
        this.hightedicon = hightedicon;
    }

    public void setNormalicon(String normalicon) {
        this.normalicon = normalicon;
    }

    public void setText(String text) {
        this.text = text;
    }
}
