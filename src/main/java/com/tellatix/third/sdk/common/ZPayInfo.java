/*
 * Serializable data holder for the values sent to the platform. It stores each field as a String
 * and gives it one plain getter and setter. Nothing in it validates, converts or copies the
 * values.
 */
package com.tellatix.third.sdk.common;

import java.io.Serializable;

/**
 * 与平台交互时需要的信息实体
 * 
 */
public class ZPayInfo implements Serializable{

	/**
	 * All fields start as null until set, and no setter checks or trims its argument.
	 */
	private String priciePointName, priciePointDec, appFeeId, cpparam, payType,
			appName, packageName;
	/**
	 * money is kept as text, not a number, so callers format and parse it themselves.
	 */
	private String money, partnerId, appId, qd, key;
	public String getAppFeeId() {
		return appFeeId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getCpparam() {
		return cpparam;
	}

	public String getKey() {
		return key;
	}

	public String getMoney() {
		return money;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPayType() {
		return payType;
	}

	public String getPriciePointDec() {
		return priciePointDec;
	}

	public String getPriciePointName() {
		return priciePointName;
	}

	public String getQd() {
		return qd;
	}

	public void setAppFeeId(String appFeeId) {
		this.appFeeId = appFeeId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setCpparam(String cpparam) {
		this.cpparam = cpparam;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPriciePointDec(String priciePointDec) {
		this.priciePointDec = priciePointDec;
	}

	public void setPriciePointName(String priciePointName) {
		this.priciePointName = priciePointName;
	}

	public void setQd(String qd) {
		this.qd = qd;
	}

}
