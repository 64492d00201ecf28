/*
 * Public fields that default to null and false until a caller assigns them.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;

public class CoachList$BindEntity implements Serializable {
    public Action action;
    public boolean isbind;
    public String name;
    public String picurl;
}
