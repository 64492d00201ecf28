package com.quameto.bean.jiakaopk;

import java.io.Serializable;

/**
 * One finished PK match as both sides played it: questions right (wincount, mwincount), seconds
 * used (usetime, musetime) and points (score, mscore); the "m" fields are the opponent's.
 */
public class Score implements Serializable {

    private static final long serialVersionUID = 1L;

    public int wincount;
    public int mwincount;
    public int usetime;
    public int musetime;
    public int score;
    public int mscore;
}
