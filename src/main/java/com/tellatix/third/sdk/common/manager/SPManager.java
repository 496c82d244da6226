/*
 * Static helpers over one private SharedPreferences file, "zpay_share", holding a cached phone
 * number, a stored pay result and arbitrary string entries.
 */
package com.tellatix.third.sdk.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellatix.third.sdk.common.utils.SystemUtils;

public class SPManager {
	//从本地存储获取手机号码
	public static String getMOBILEFromDataBase(Context context){
		SharedPreferences zpay_shared = context.getSharedPreferences("zpay_share", 0);
		// The key joins "mobile-" with the current IMSI, so each SIM has its own entry; the result
		// is null when none was saved.
		return zpay_shared.getString("mobile"+"-"+SystemUtils.getIMSI(context), null);
	}
	
	//保存手机号码到本地存储
	public static void saveMOBILEToDataBase(String number, Context context) {
		SharedPreferences zpay_shared = context.getSharedPreferences("zpay_share", 0);
		SharedPreferences.Editor editor = zpay_shared.edit();
		editor.putString("mobile"+"-"+SystemUtils.getIMSI(context), number);
		// commit writes to storage before returning, unlike apply.
		editor.commit();
	}
	public static String getString(Context context, String key,
			String defaultValue) {
		SharedPreferences zpay_shared = context.getSharedPreferences("zpay_share", 0);
		// HttpHeaderUtils reads the cell location keys through this method.
		return zpay_shared.getString(key, defaultValue);
		
	}
	
	public static void setPayResult(Context context,String result){
		SharedPreferences zpay_shared = context.getSharedPreferences("zpay_share", 0);
		SharedPreferences.Editor editor = zpay_shared.edit();
		// Stored under the fixed key "payException", overwriting any earlier value.
		editor.putString("payException", result);
		editor.commit();
	}
	
	public static void putString(Context context, String key, String value) {
		SharedPreferences zpay_shared = context.getSharedPreferences("zpay_share", 0);
		SharedPreferences.Editor editor = zpay_shared.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
