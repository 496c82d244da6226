/*
 * Builds a map of device facts to send as HTTP headers: model, OS level, network, package, phone
 * numbers, one IMEI/IMSI pair and cell location values. getHeadersByDefault reads the location
 * values from SPManager, defaulting each to "0", then hands them to buildHeaders, which gets the
 * identifier pairs through getImsiInfo.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tellatix.third.sdk.common.manager.SPManager;

import java.util.HashMap;
import java.util.Map;

public class HttpHeaderUtils {
	
	
	/**
	 * A slot's IMEI and IMSI are added only as a pair when both are non-empty; the map is empty
	 * when no info is available.
	 */
	private static Map getImsiInfo(Context context){
		ImsiUtil imsiUtil = new ImsiUtil(context);
		Map<String,String> imsiInfo = new HashMap<String,String>();
		if(imsiUtil.getIMSInfo() != null){
			if(!TextUtils.isEmpty(imsiUtil.getIMSInfo().imei_1) && !TextUtils.isEmpty(imsiUtil.getIMSInfo().imsi_1)){
				imsiInfo.put("imei_1",imsiUtil.getIMSInfo().imei_1);
				imsiInfo.put("imsi_1",imsiUtil.getIMSInfo().imsi_1);
			}
			if(!TextUtils.isEmpty(imsiUtil.getIMSInfo().imei_2 )&& !TextUtils.isEmpty(imsiUtil.getIMSInfo().imsi_2)){
				imsiInfo.put("imei_2",imsiUtil.getIMSInfo().imei_2);
				imsiInfo.put("imsi_2",imsiUtil.getIMSInfo().imsi_2);
			}
		}
		return imsiInfo;
	}
	

	
	
    private static Map buildHeaders(Context context,Map<String,String> lbsInfo) {
		// Any exception below is printed and the map filled so far is returned, so callers may get
		// partial headers.
		Map headers = new HashMap<Object,Object>();
		try {
			headers.put("mobileModel", Build.MODEL);
			headers.put("osVersion", Build.VERSION.SDK_INT + "");
			headers.put("netMode", SystemUtils.getNetworkInfo(context));
			headers.put("sdkVersion", "6.0.01");
			headers.put("package", SystemUtils.getPackageName(context));
			headers.put("mobile", SystemUtils.getMobileNum(context));
			headers.put("clientmobile", SystemUtils.getNativePhoneNumber(context));
			// Each call builds a fresh ImsiUtil and map; a missing slot gives null here.
			String imei1 = (String) getImsiInfo(context).get("imei_1");
			String imsi1 = (String) getImsiInfo(context).get("imsi_1");
			String imei2 = (String) getImsiInfo(context).get("imei_2");
			String imsi2 = (String) getImsiInfo(context).get("imsi_2");
			
			
            // With both slots complete, slot 1's pair is sent.
            if(!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imsi1) && !TextUtils.isEmpty(imei2) && !TextUtils.isEmpty(imsi2)){
    			headers.put("mobileimsi", imsi1);
    			headers.put("mobileimei", imei1);
			}else if((!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imsi1) && TextUtils.isEmpty(imei2)) || (TextUtils.isEmpty(imsi2)) ){
				headers.put("mobileimsi", imsi1);
				headers.put("mobileimei", imei1);
			}else if((!TextUtils.isEmpty(imei2) && !TextUtils.isEmpty(imsi2) && TextUtils.isEmpty(imei1)) || ((TextUtils.isEmpty(imsi1)))){
    			headers.put("mobileimsi", imsi2);
    			headers.put("mobileimei", imei2);
			}
			// Location values come from the caller's map, e.g. "0" for keys never saved.
			headers.put("lac", lbsInfo.get("lac"));
			headers.put("mcc", lbsInfo.get("mcc"));
			headers.put("mnc", lbsInfo.get("mnc"));
			headers.put("cid", lbsInfo.get("cid"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return headers;
	}

	
	public static Map getHeadersByDefault(Context context){
		Map<String,String> lbsInfo =  new HashMap<String,String>();
		lbsInfo.put("lac", SPManager.getString(context, "lac", "0"));
		lbsInfo.put("mcc", SPManager.getString(context, "mcc", "0"));
		lbsInfo.put("mnc", SPManager.getString(context, "mnc", "0"));
		lbsInfo.put("cid", SPManager.getString(context, "cid", "0"));
		return buildHeaders(context, lbsInfo);
	}
	
}
