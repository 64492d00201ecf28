/*
 * Serializable payment-completion result holding a boolean success flag and an explanatory
 * message.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPCheckPayResult implements Serializable {
	/**
	 * 是否完成支付
	 */
	private boolean ispaysuccess;
	/**
	 * 消息说明
	 */
	private String paymsg;

	public String getPaymsg() {
		return paymsg;
	}

	/**
	 * Reads the flag, which stays false until setIspaysuccess is called.
	 */
	public boolean ispaysuccess() {
		return ispaysuccess;
	}

	public void setIspaysuccess(boolean ispaysuccess) {
		this.ispaysuccess = ispaysuccess;
	}

	public void setPaymsg(String paymsg) {
		this.paymsg = paymsg;
	}

}
