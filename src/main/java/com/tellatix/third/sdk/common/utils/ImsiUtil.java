/*
 * Reads the IMEI and IMSI of SIM slots 0 and 1 into one IMSInfo. Each slot's IMSI comes from its
 * active subscription, and slot 0 falls back to the default subscriber ID.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * 读取两个卡槽的IMEI与IMSI
 */
public class ImsiUtil {

	private final Context context;

	public ImsiUtil(Context context) {
		this.context = context;
	}

	public static class IMSInfo {
		public String imei_1;
		public String imsi_1;
		public String imei_2;
		public String imsi_2;
	}

	/**
	 * 没有读取手机状态的权限时返回null
	 */
	public IMSInfo getIMSInfo() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			IMSInfo info = new IMSInfo();
			info.imei_1 = tm.getImei(0);
			info.imsi_1 = getSubscriberId(tm, 0);
			info.imei_2 = tm.getImei(1);
			info.imsi_2 = getSubscriberId(tm, 1);
			return info;
		} catch (SecurityException e) {
			return null;
		}
	}

	private String getSubscriberId(TelephonyManager tm, int slot) {
		SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
		// A null SubscriptionManager and an empty slot both lead to the fallback below.
		SubscriptionInfo sub = sm == null ? null : sm.getActiveSubscriptionInfoForSimSlotIndex(slot);
		if (sub != null) {
			// Scoping the TelephonyManager to the slot's subscription ID gives that SIM's IMSI
			// rather than the default one.
			return tm.createForSubscriptionId(sub.getSubscriptionId()).getSubscriberId();
		}
		// 没有订阅信息时，卡槽1取默认卡
		return slot == 0 ? tm.getSubscriberId() : null;
	}
}
