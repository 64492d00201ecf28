package com.quameto.bean.examgroup;

import java.io.Serializable;

/**
 * One kind of driving record the user can post (raw group_subject_chosen): uid names the kind,
 * title and logo show it in the list, desc is the text the post starts with.
 */
public class RecordSelectInfo implements Serializable {

    private String uid;
    private String title;
    private String logo;
    private String desc;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getDesc() {
        return desc;
    }
}
