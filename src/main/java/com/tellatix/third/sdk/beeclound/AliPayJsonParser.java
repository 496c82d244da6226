/*
 * Turns the order response string into an AliPayInfo; invalid JSON or a missing appfeeName,
 * invoice or money key returns null instead of throwing, and OrderFetchTask then reads the body as
 * a status code.
 */
package com.tellatix.third.sdk.beeclound;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayJsonParser {

	public static AliPayInfo parse(String json) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			AliPayInfo info = new AliPayInfo();
			info.setPricePointName(jsonObject.getString("appfeeName"));
			info.setOrderId(jsonObject.getString("invoice"));
			info.setMoney(jsonObject.getString("money"));
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
