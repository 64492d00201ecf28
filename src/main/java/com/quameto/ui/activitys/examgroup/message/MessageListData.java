package com.quameto.ui.activitys.examgroup.message;

/**
 * Result of msgbox/list: one page of the message box.
 */
public class MessageListData {

    private PageInfo pageinfo;

    public PageInfo getPageInfo() {
        return pageinfo;
    }
}
