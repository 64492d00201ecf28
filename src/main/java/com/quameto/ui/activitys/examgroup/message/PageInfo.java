package com.quameto.ui.activitys.examgroup.message;

import java.util.List;

/**
 * One page of messages: its number, whether it is the last, and its messages.
 */
public class PageInfo {

    private int pageindex;
    private boolean lastpage;
    private List<MessageItem> list;

    public int getPageIndex() {
        return pageindex;
    }

    public boolean isLastPage() {
        return lastpage;
    }

    public List<MessageItem> getList() {
        return list;
    }
}
