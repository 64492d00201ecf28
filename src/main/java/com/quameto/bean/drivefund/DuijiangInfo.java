/*
 * Serializable holder of seven values, six ints and one string, each with a plain getter and
 * setter and no checks.
 */
package com.quameto.bean.drivefund;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class DuijiangInfo implements Serializable {

    private int fund_winner_num;
    private int fundnum;
    /**
     * The money fields are ints, so they hold whole numbers only and default to 0.
     */
    private int today_money;
    private int total_money;
    private int click_money;
    /**
     * iswinner is an int rather than a boolean; this class gives its values no meaning.
     */
    private int iswinner;
    /**
     * nextdate is kept as an unparsed string.
     */
    private String nextdate;

    public int getClick_money() {
        return click_money;
    }

    public int getFund_winner_num() {
        return fund_winner_num;
    }

    public int getFundnum() {
        return fundnum;
    }

    public int getIswinner() {
        return iswinner;
    }

    public String getNextdate() {
        return nextdate;
    }

    public int getToday_money() {
        return today_money;
    }

    public int getTotal_money() {
        return total_money;
    }

    public void setClick_money(int click_money) {
        this.click_money = click_money;
    }

    public void setFund_winner_num(int fund_winner_num) {
        this.fund_winner_num = fund_winner_num;
    }

    public void setFundnum(int fundnum) {
        this.fundnum = fundnum;
    }

    public void setIswinner(int iswinner) {
        this.iswinner = iswinner;
    }

    public void setNextdate(String nextdate) {
        this.nextdate = nextdate;
    }

    public void setToday_money(int today_money) {
        this.today_money = today_money;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }
}
