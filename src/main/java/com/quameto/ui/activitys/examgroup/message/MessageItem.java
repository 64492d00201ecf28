/*
 * Serializable bean for one message row, with a title, time, content, a face value, and two
 * Actions. The adapters and fragments read it through getters; viewType and linkUrl have no
 * getters.
 */
package com.quameto.ui.activitys.examgroup.message;

import com.quameto.bean.Action;
import com.quameto.util.action.ActionExtParam;

import java.io.Serializable;

public class MessageItem implements Serializable {

    private String title;
    
    private String msgtime;
    
    private String content;
    
    private Action<ActionExtParam> useraction;
    
    private Action<ActionExtParam> detailaction;
    
    private int viewType;
    
    private String face;
    
    private String linkUrl;

    public String getFace() {
        return face;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public String getContent() {
        return content;
    }

    /**
     * The getter names differ in case from the fields useraction and detailaction.
     */
    public Action<ActionExtParam> getUserAction() {
        return useraction;
    }

    public Action<ActionExtParam> getDetailAction() {
        return detailaction;
    }
}
