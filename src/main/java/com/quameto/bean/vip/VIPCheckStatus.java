package com.quameto.bean.vip;

import java.io.Serializable;

/**
 * The VIP state of the user (vip/check): vipstatus (0 none, 1 valid) and the validity period
 * (begintime, endtime, date text). Serializable: it is handed to SuccessGetVipActivity in an Intent.
 */
public class VIPCheckStatus implements Serializable {
    private int vipstatus;
    private String begintime;
    private String endtime;

    public int getVipstatus() {
        return this.vipstatus;
    }

    public void setVipstatus(int vipstatus) {
        this.vipstatus = vipstatus;
    }

    public String getBegintime() {
        return this.begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
