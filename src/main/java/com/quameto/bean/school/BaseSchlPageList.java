/*
 * Plain holder of the paging state of the school, coach and practice-coach list answers; its
 * fields start as false and 0 until they are set.
 */
package com.quameto.bean.school;

/**
 * The paging of a school / coach / practice-coach list page: pageindex, pagesize and lastpage.
 */
public class BaseSchlPageList {
    /**
     * True marks the final page, so a caller can stop asking for more pages.
     */
    private boolean lastpage;
    private int pageindex;
    private int pagesize;

    public boolean isLastpage() {
        return this.lastpage;
    }

    public void setLastpage(boolean lastpage) {
        this.lastpage = lastpage;
    }

    public int getPageindex() {
        return this.pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return this.pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
