/*
 * Callback a host app hands ZPayApi to learn how a payment ended.
 */
package com.tellatix.third.sdk;

/**
 * 支付结果回调，由接入的应用通过 ZPayApi 传入
 */
public interface IZPayCallback {

	void onPaySuccess();

	/**
	 * @param errorCode ZPayResult 中的响应码
	 */
	void onPayFailed(String errorCode);
}
