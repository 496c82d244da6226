package com.tellatix.third.sdk.common.http;

/**
 * 响应数据回调接口
 *
 */
public interface ZPayHttpListener {

	/**
	 * 请求成功，返回数据
	 *
	 * @param result
	 */
	void onResponse(Object result);

	/**
	 * 请求异常
	 *
	 * @param e
	 */
	void onError(Exception e);
}
