package com.quameto.ui.activitys.examgroup.message;

/**
 * Row kinds of the message lists: a reply (with the reply text) or a like (no text).
 */
public enum MessageViewType {
    REPLY,
    SUPPORT
}
