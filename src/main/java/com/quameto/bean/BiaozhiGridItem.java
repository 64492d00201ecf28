package com.quameto.bean;

/**
 * One traffic sign: its picture, name (title) and explanation (desc).
 */
public class BiaozhiGridItem extends BaseBiaozhiGridItem {
    private String title;
    private String desc;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
