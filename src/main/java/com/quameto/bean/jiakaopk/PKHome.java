package com.quameto.bean.jiakaopk;

import com.quameto.bean.Action;

import java.io.Serializable;

/**
 * The user's PK record on the challenge home page: matches won and lost, matches left today (20 a
 * day) and the page with the rules.
 */
public class PKHome implements Serializable {

    private int wincount;
    private int losecount;
    private int leftcount;
    private Action rlueaction;

    public int getWincount() {
        return wincount;
    }

    public void setWincount(int wincount) {
        this.wincount = wincount;
    }

    public int getLosecount() {
        return losecount;
    }

    public void setLosecount(int losecount) {
        this.losecount = losecount;
    }

    public int getLeftcount() {
        return leftcount;
    }

    public void setLeftcount(int leftcount) {
        this.leftcount = leftcount;
    }

    /** The rules page: its url and title. */
    public Action getRlueaction() {
        return rlueaction;
    }

    public void setRlueaction(Action rlueaction) {
        this.rlueaction = rlueaction;
    }
}
