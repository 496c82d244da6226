/*
 * Plain holder for the prepay URL, prepay id and order id that WXJsonParser.parse fills from the
 * server JSON and that WXPayTask checks before opening the web view.
 */
package com.tellatix.third.sdk.zwx;

/**
 * 微信返回的prepayId封装类
 */

public class WXInfo {
	private String prepayUrl;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	private String prepayId;
	private String orderId;
	
	public WXInfo(){
		
	}
	
	public String getPrepay_id() {
		return prepayId;
	}
	public String getPrepay_url() {
		return prepayUrl;
	}	
	public void setPrepay_id(String prepay_id) {
		this.prepayId = prepay_id;
	}
	
	public void setPrepay_url(String prepay_url) {
		this.prepayUrl = prepay_url;
	}
	}
