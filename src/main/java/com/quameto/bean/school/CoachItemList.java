/*
 * One page of coaches: the paging fields come from BaseSchlPageList, and infolist holds this
 * page's entries; it stays null until set.
 */
package com.quameto.bean.school;

import java.util.List;

/**
 * One page of the coach list.
 */
public class CoachItemList extends BaseSchlPageList {
    private List<CoachItem> infolist;

    public List<CoachItem> getInfolist() {
        return this.infolist;
    }

    public void setInfolist(List<CoachItem> infolist) {
        this.infolist = infolist;
    }
}
