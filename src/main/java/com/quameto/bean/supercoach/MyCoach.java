/*
 * Groups the baseinfo, ksaction and scoreList entities with a raw detailaction. All four fields
 * are public and default to null.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;

public class MyCoach implements Serializable {
    public MyCoach$BaseinfoEntity baseinfo;
    public Action detailaction;
    public MyCoach$KsactionEntity ksaction;
    public MyCoach$ScoreListEntity scoreList;
}
