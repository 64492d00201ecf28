package com.quameto.bean.jiakaopk;

import com.quameto.bean.Action;

import java.io.Serializable;

/**
 * The server's answer to a saved PK match: the id of the saved match (used in share links) and the
 * action that starts the next match.
 */
public class SaveScore implements Serializable {

    private static final long serialVersionUID = 1L;

    public String infoid;
    public Action matchaction;

    public String getInfoid() {
        return infoid;
    }
}
