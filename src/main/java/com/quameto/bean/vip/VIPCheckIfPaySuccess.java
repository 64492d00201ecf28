/*
 * Serializable result of a payment check, with the success indicator kept as a string plus a
 * message for failure.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPCheckIfPaySuccess implements Serializable {

	
	/**
	 * 判断是否支付成功
	 */
	String ispaysuccess;

	/**
	 * 失败后返回提示信息
	 */
	String paymsg;

	/**
	 * Returned as a raw string. No parsing to boolean happens here.
	 */
	public String getIspaysuccess() {
		return ispaysuccess;
	}

	public String getPaymsg() {
		return paymsg;
	}

	public void setIspaysuccess(String ispaysuccess) {
		this.ispaysuccess = ispaysuccess;
	}

	public void setPaymsg(String paymsg) {
		this.paymsg = paymsg;
	}

	
}
