/*
 * Serializable pricing bean for a VIP purchase. It holds the original price, discount amount,
 * voucher amount and voucher status, discount status, the user's VIP status and a begin/end time
 * window. Values are set and read as is, and this class computes no final price from them.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPGetPrice implements Serializable {

	/**
	 * 原始价格
	 */
	private float oriprice;

	/**
	 * 折扣量
	 */
	private float disvalue;

	/**
	 * 送代金券金额
	 */
	private int vouprice;

	/**
	 * 代金券优惠状态
	 */
	private int voustatus;

	/**
	 * 描述
	 */
	private String desc;

	/**
	 * 折扣状态
	 */
	private int isenable;

	/**
	 * 用户会员状态
	 */
	private int vipstatus;

	/**
	 * 开始时间
	 */
	private String begintime;
	/**
	 * 结束时间
	 */
	private String endtime;

	/**
	 * begintime and endtime are strings returned unparsed. Any date handling belongs to the
	 * caller.
	 */
	public String getBegintime() {
		return begintime;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * oriprice and disvalue are never combined here. A caller that needs the price after discount
	 * must work it out itself.
	 */
	public float getDisvalue() {
		return disvalue;
	}

	public String getEndtime() {
		return endtime;
	}

	/**
	 * isenable, voustatus and vipstatus are plain ints. No allowed values are checked or enforced
	 * in this class.
	 */
	public int getIsenable() {
		return isenable;
	}

	public float getOriprice() {
		return oriprice;
	}

	public int getVipstatus() {
		return vipstatus;
	}

	public int getVouprice() {
		return vouprice;
	}

	public int getVoustatus() {
		return voustatus;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDisvalue(float disvalue) {
		this.disvalue = disvalue;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setIsenable(int isenable) {
		this.isenable = isenable;
	}

	public void setOriprice(float oriprice) {
		this.oriprice = oriprice;
	}

	public void setVipstatus(int vipstatus) {
		this.vipstatus = vipstatus;
	}

	public void setVouprice(int vouprice) {
		this.vouprice = vouprice;
	}

	public void setVoustatus(int voustatus) {
		this.voustatus = voustatus;
	}

	@Override
	public String toString() {
		// Joins every field as name=value pairs separated by commas, with no class name or braces.
		// For example, oriprice 99 and disvalue 10 start the string as
		// "oriprice=99.0,disvalue=10.0,", because floats print with a decimal part.
		return "oriprice=" + oriprice + ",disvalue=" + disvalue + ",vouprice=" + vouprice + ",voustatus=" + voustatus
				+ ",desc=" + desc + ",isenable=" + isenable + ",vipstatus=" + vipstatus + ",begintime=" + begintime
				+ ",endtime=" + endtime;
	}
}
