/*
 * Adds a list of SchoolItem entries on top of the page fields inherited from BaseSchlPageList.
 */
package com.quameto.bean.school;

import java.util.List;

public class SchoolItemList extends BaseSchlPageList {
    private List<SchoolItem> infolist;

    public List<SchoolItem> getInfolist() {
        return this.infolist;
    }

    public void setInfolist(List<SchoolItem> infolist) {
        this.infolist = infolist;
    }

    /**
     * Prints only infolist and leaves the inherited fields out.
     */
    public String toString() {
        return "SchoolItemList{, infolist=" + this.infolist + '}';
    }
}
