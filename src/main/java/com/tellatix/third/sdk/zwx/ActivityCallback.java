/*
 * Lets a payment way report its result, and whether a query is needed, back to ThirdActivity.
 */
package com.tellatix.third.sdk.zwx;

import com.tellatix.third.sdk.IZPayCallback;

/**
 * 第三方支付结果回传给 ThirdActivity 的接口
 */
public interface ActivityCallback {

	void payResult(String result, boolean needQuery, String errorCode);

	void setPayCallback(IZPayCallback callback);
}
