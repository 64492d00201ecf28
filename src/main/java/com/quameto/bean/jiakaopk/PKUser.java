package com.quameto.bean.jiakaopk;

import java.io.Serializable;

/**
 * The opponent found for a PK match: id, name, avatar (mimg), level (picks the question
 * difficulty), the time the opponent took (musertime, s) and its win count. Serializable: it is
 * handed to the result screen in an Intent.
 */
public class PKUser implements Serializable {
    private String muserid;
    private String musername;
    private String mimg;
    private int mlevel;
    private int musertime;
    private int mwincount;

    public String getMuserid() {
        return this.muserid;
    }

    public void setMuserid(String muserid) {
        this.muserid = muserid;
    }

    public String getMusername() {
        return this.musername;
    }

    public void setMusername(String musername) {
        this.musername = musername;
    }

    public String getMimg() {
        return this.mimg;
    }

    public void setMimg(String mimg) {
        this.mimg = mimg;
    }

    public int getMlevel() {
        return this.mlevel;
    }

    public void setMlevel(int mlevel) {
        this.mlevel = mlevel;
    }

    public int getMusertime() {
        return this.musertime;
    }

    public void setMusertime(int musertime) {
        this.musertime = musertime;
    }

    public int getMwincount() {
        return this.mwincount;
    }

    public void setMwincount(int mwincount) {
        this.mwincount = mwincount;
    }
}
