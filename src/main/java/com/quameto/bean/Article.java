package com.quameto.bean;

/**
 * One article of the bundled guide lists (annual inspection, rules ...): title, one-line summary
 * (sinfo), the page it opens (url), and isclass 1 when it is a category that opens a list of its
 * own (id names that list).
 */
public class Article {
    private int id;
    private String title;
    private String sinfo;
    private String url;
    private int isclass;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinfo() {
        return this.sinfo;
    }

    public void setSinfo(String sinfo) {
        this.sinfo = sinfo;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsclass() {
        return this.isclass;
    }

    public void setIsclass(int isclass) {
        this.isclass = isclass;
    }
}
