/*
 * Turns the server reply into a WXInfo; a missing key or non-JSON text such as "1001" throws, so
 * null is returned rather than a partial object, and WXPayTask then tries its reply-code checks.
 */
package com.tellatix.third.sdk.zwx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析从服务器返回的数据
 */

public class WXJsonParser {
	
	/**
	 * @param jsonstr 服务端返回的JSON
	 * @return 服务端返回的prepay_url、prepay_id和orderId，解析失败时为null
	 */
	public static WXInfo parse(String jsonstr) {
		WXInfo info = null;
		try {
			JSONObject js = new JSONObject(jsonstr);
			info = new WXInfo();
			info.setPrepay_url(js.getString("prepay_url"));
			info.setPrepay_id(js.getString("prepay_id"));
			info.setOrderId(js.getString("orderId"));
		} catch (JSONException e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}
}
