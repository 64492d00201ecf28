package com.quameto.bean;

/**
 * A driving school of the user's city in the school picker: its id, name and the pinyin of the name
 * (for sorting, the index bar and search).
 */
public class School {
    private String id;
    private String name;
    private String pinyin;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
