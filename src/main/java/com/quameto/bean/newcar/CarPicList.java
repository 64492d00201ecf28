package com.quameto.bean.newcar;

import java.util.Collections;
import java.util.List;

/**
 * Answer of "productpic": one page of picture URLs of one picture type. An empty list means there
 * is no further page.
 */
public class CarPicList {

    private List<String> picList;

    /**
     * Never null: a missing list reads as empty.
     */
    public List<String> getPicList() {
        return picList == null ? Collections.<String>emptyList() : picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
