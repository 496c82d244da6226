/*
 * Signs an order request with the MD5 of its fields and the key, joined in a fixed order.
 */
package com.tellatix.third.sdk.common.utils;

public class Md5SignUtils {

	/**
	 * 下单请求的签名：依次拼接各字段与商户key后取MD5
	 */
	public static String shenzhoufu_Md5(String partnerId, String qd, String appId, String appFeeId,
			String payType, String key) {
		return MD5Util.digest(partnerId + qd + appId + appFeeId + payType + key);
	}
}
