package com.quameto.bean;

/**
 * One category row of the icon lists (traffic signs, dashboard lights ...): its title, the count
 * text, up to four sample icons and the action that opens it.
 */
public class BiaozhiCategoryItem {
    private String title;
    private String count;
    private String iconurl1;
    private String iconurl2;
    private String iconurl3;
    private String iconurl4;
    private Action action;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIconurl1() {
        return this.iconurl1;
    }

    public void setIconurl1(String iconurl1) {
        this.iconurl1 = iconurl1;
    }

    public String getIconurl2() {
        return this.iconurl2;
    }

    public void setIconurl2(String iconurl2) {
        this.iconurl2 = iconurl2;
    }

    public String getIconurl3() {
        return this.iconurl3;
    }

    public void setIconurl3(String iconurl3) {
        this.iconurl3 = iconurl3;
    }

    public String getIconurl4() {
        return this.iconurl4;
    }

    public void setIconurl4(String iconurl4) {
        this.iconurl4 = iconurl4;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
