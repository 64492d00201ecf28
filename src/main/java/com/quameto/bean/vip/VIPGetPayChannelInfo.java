package com.quameto.bean.vip;

/**
 * The prepaid order the server opens for a VIP purchase: the order number (out_trade_no) and the
 * signed order text handed to the payment SDK (payinfo).
 */
public class VIPGetPayChannelInfo {
    private String out_trade_no;
    private String payinfo;

    public String getOut_trade_no() {
        return this.out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPayinfo() {
        return this.payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }
}
