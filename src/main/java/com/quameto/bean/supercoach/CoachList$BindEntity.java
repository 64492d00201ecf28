package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

/**
 * isbind defaults to false when unset; name and picurl default to null.
 */
public class CoachList$BindEntity {
    public Action action;
    public boolean isbind;
    public String name;
    public String picurl;
}
