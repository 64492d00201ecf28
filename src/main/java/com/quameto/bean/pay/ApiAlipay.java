package com.quameto.bean.pay;

import java.io.Serializable;

/**
 * An Alipay order as the server signed it (payinfo), ready to hand to the Alipay client.
 */
public class ApiAlipay implements Serializable {

    private String payinfo;

    public String getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }
}
