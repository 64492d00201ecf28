/*
 * One page of practice coaches: the paging fields come from BaseSchlPageList, and infolist holds
 * this page's entries; it stays null until set.
 */
package com.quameto.bean.school;

import java.util.List;

/**
 * One page of the practice-coach list.
 */
public class PeilianItemList extends BaseSchlPageList {
    private List<PeilianItem> infolist;

    public List<PeilianItem> getInfolist() {
        return this.infolist;
    }

    public void setInfolist(List<PeilianItem> infolist) {
        this.infolist = infolist;
    }
}
