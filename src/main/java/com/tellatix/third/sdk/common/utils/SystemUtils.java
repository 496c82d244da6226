/*
 * Reads device, SIM and network details from Android system services and keeps several of them in
 * static fields. getIMEI and getIMSI cache their first result for the life of the process, with
 * null stored as "", so later calls skip the TelephonyManager. getMTKDoubleSIMInfo rebuilds the
 * simInfo map on every call, adds second-slot values by reflection on "Gemini" methods when the
 * TelephonyManager class has them, and returns a non-empty subscriber ID when one exists.
 * getNetworkInfo labels the active connection, using getProxy to tell proxied mobile links from
 * direct ones. None of the static fields is synchronized.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tellatix.third.sdk.common.manager.SPManager;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取系统信息
 */
public class SystemUtils {
    /**
     * null means not yet read; "" means the system returned null, which still counts as cached.
     */
    private static String imei = null;
    private static String imsi = null;
    /**
     * Overwritten by each getNetworkInfo call; "unknow" when no other label applies.
     */
    private static String networkTypeName = "unknow";

    /**
     * SIM卡信息
     */
    private static String simInfoText = "";
    /**
     * Replaced with a new map on each getMTKDoubleSIMInfo call; keys without a suffix hold
     * default-slot values, and keys ending in "_1" hold values read for index 1.
     */
    private static Map simInfo = null;
    private static String subscriberId = null;
    /**
     * Set only when every reflective call succeeds, so after a failed call it keeps the value from
     * an earlier call.
     */
    private static String subscriberIdSecond = null;

    //获取手机IMEI号 
    public static String getIMEI(Context ctx) {
        if (imei != null) {
            return imei;
        }

        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Requires READ_PHONE_STATE, one of the permissions PermissionUtils.requestNeedPermissions
        // asks for.
        imei = tm.getDeviceId();
        if (imei == null) {
            imei = "";
        }

        return imei;
    }

    //获取手机IMSI号
    public static String getIMSI(Context ctx) {
        if (imsi != null) {
            return imsi;
        }

        // Cached the same way as the IMEI: the first result, with null turned into "", is kept for
        // later calls.
        imsi = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        if (imsi == null) {
            imsi = "";
        }

        return imsi;
    }


    /**
     * 获取双卡手机信息，兼容MTK主板，返回可用的SubscriberId
     */
    public static String getMTKDoubleSIMInfo(Context context) {
        simInfo = new HashMap();
        TelephonyManager telephonymanager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Int values are turned into strings with + "", while getters that return String objects
        // may put null into the map.
        simInfo.put("CallState", telephonymanager.getCallState() + "");
        simInfo.put("DataState", telephonymanager.getDataState() + "");
        simInfo.put("DeviceId", telephonymanager.getDeviceId());
        simInfo.put("Line1Number", telephonymanager.getLine1Number());
        simInfo.put("NetworkCountryIso",
                telephonymanager.getNetworkCountryIso());
        simInfo.put("NetworkOperator", telephonymanager.getNetworkOperator());
        simInfo.put("NetworkOperatorName",
                telephonymanager.getNetworkOperatorName());
        simInfo.put("SimSerialNumber", telephonymanager.getSimSerialNumber());
        simInfo.put("PhoneType", telephonymanager.getPhoneType() + "");
        simInfo.put("SimCountryIso", telephonymanager.getSimCountryIso());
        simInfo.put("SimOperator", telephonymanager.getSimOperator());
        simInfo.put("SimOperatorName", telephonymanager.getSimOperatorName());
        simInfo.put("SimSerialNumber", telephonymanager.getSimSerialNumber());
        simInfo.put("SimState", telephonymanager.getSimState() + "");
        simInfo.put("SubscriberId", telephonymanager.getSubscriberId());

        subscriberId = (String) simInfo.get("SubscriberId");
        try {
            // getDeclaredMethod finds only methods declared on the runtime class itself, while the
            // later getMethod calls also search inherited public methods; if any lookup or
            // invocation throws, the catch skips the rest, and the "_1" keys written before the
            // failure stay in the map.
            Method callStateMethod = telephonymanager.getClass().getDeclaredMethod(
                    "getCallStateGemini", new Class[]{Integer.TYPE});

            // The headers are wrapped around whatever text earlier calls left in simInfoText, so
            // the text grows with each call.
            simInfoText = ("SIM卡1信息:\n" + simInfoText);
            simInfoText = (simInfoText + "\n\nSIM卡2信息:");
            // Concatenating the invoke result with "" stores a null return as the four-letter
            // string "null".
            simInfo.put("CallState_1", callStateMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");
            Method geminiMethod = telephonymanager.getClass().getMethod(
                    "getDataStateGemini", new Class[]{Integer.TYPE});
            simInfo.put("DataState_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod("getDeviceIdGemini",
                    new Class[]{Integer.TYPE});
            simInfo.put("DeviceId_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getLine1NumberGemini", new Class[]{Integer.TYPE});
            simInfo.put("Line1Number_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getNetworkCountryIsoGemini", new Class[]{Integer.TYPE});
            simInfo.put("NetworkCountryIso_1", geminiMethod.invoke(
                    telephonymanager, new Object[]{Integer.valueOf(1)})
                    + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getNetworkOperatorGemini", new Class[]{Integer.TYPE});
            simInfo.put("NetworkOperator_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getNetworkOperatorNameGemini", new Class[]{Integer.TYPE});
            simInfo.put("NetworkOperatorName_1", geminiMethod.invoke(
                    telephonymanager, new Object[]{Integer.valueOf(1)})
                    + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getSimSerialNumberGemini", new Class[]{Integer.TYPE});
            simInfo.put("SimSerialNumber_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getPhoneTypeGemini", new Class[]{Integer.TYPE});
            simInfo.put("PhoneType_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getSimCountryIsoGemini", new Class[]{Integer.TYPE});
            simInfo.put("SimCountryIso_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getSimOperatorGemini", new Class[]{Integer.TYPE});
            simInfo.put("SimOperator_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getSimOperatorNameGemini", new Class[]{Integer.TYPE});
            simInfo.put("SimOperatorName_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getSimSerialNumberGemini", new Class[]{Integer.TYPE});
            simInfo.put("SimSerialNumber_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getSimStateGemini", new Class[]{Integer.TYPE});
            simInfo.put("SimState_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            geminiMethod = telephonymanager.getClass().getMethod(
                    "getSubscriberIdGemini", new Class[]{Integer.TYPE});
            // As with the other "_1" entries, a null result is stored as the text "null", which
            // the length checks below treat as a usable ID.
            simInfo.put("SubscriberId_1", geminiMethod.invoke(telephonymanager,
                    new Object[]{Integer.valueOf(1)}) + "");

            subscriberIdSecond = (String) simInfo.get("SubscriberId_1");

        } catch (Exception e) {
            // Reached when the device lacks the Gemini methods or a call fails; this header marks
            // single-SIM information.
            simInfoText = ("SIM卡信息:\n" + simInfoText);
        }

        // A non-empty first ID always wins. Otherwise the second ID is returned when the first is
        // null, or when the first is "" and the second is non-empty. Example: first "" and second
        // "X" gives "X"; first "" and second null gives ""; both null gives null.
        if ((subscriberId != null) && (subscriberId.length() > 0)) {
            return subscriberId;
        } else if ((subscriberId != null) && (subscriberId.length() > 0)
                && (subscriberIdSecond != null)
                && (subscriberIdSecond.length() > 0)) {
            return subscriberId;
        } else if ((subscriberId == null)
                || ((subscriberId.length() == 0)
                && (subscriberIdSecond != null)
                && (subscriberIdSecond.length() > 0))) {
            return subscriberIdSecond;
        } else {
            return subscriberId;
        }
    }

    public static String getMobileNum(Context context) {
        // Returns the number kept by SPManager, not one read from the SIM.
        return SPManager.getMOBILEFromDataBase(context);
    }

    /**
     * 获得手机号
     */
    public static String getNativePhoneNumber(Context context) {

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null or an empty string when the SIM does not store the
        // number.
        return tm.getLine1Number();
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Reset before each lookup, so a label from an earlier call is never returned for a
        // different connection.
        networkTypeName = "unknow";
        if (netInfo != null) {
            // Only Wi-Fi and mobile are labeled; any other connection type, or no active network,
            // leaves "unknow".
            switch (netInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    networkTypeName = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    int mType = ((TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE))
                            .getNetworkType();
                    // A proxy adds the "-wap" suffix below, and no proxy adds "-net".
                    Proxy proxy = getProxy(context);
                    // GPRS gives the "gprs" labels, EDGE and UNKNOWN give the "edge" labels, and
                    // every other mobile type, LTE included, gives the "3g" labels.
                    if (mType == TelephonyManager.NETWORK_TYPE_GPRS) {
                        if (proxy != null) {
                            networkTypeName = "gprs-wap";
                        } else {
                            networkTypeName = "gprs-net";
                        }
                    } else if (mType == TelephonyManager.NETWORK_TYPE_EDGE
                            || mType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                        if (proxy != null) {
                            networkTypeName = "edge-wap";
                        } else {
                            networkTypeName = "edge-net";
                        }
                    } else {
                        if (proxy != null) {
                            networkTypeName = "3g-wap";
                        } else {
                            networkTypeName = "3g-net";
                        }
                    }
                default:
                    break;
            }
        }
        return networkTypeName;
    }

    public static String getPackageName(Context context) {
        // Returns null for a null context, while the other methods here dereference context
        // directly.
        if (context == null) {
            return null;
        }
        return context.getPackageName();
    }

    public static Proxy getProxy(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                // Wi-Fi always counts as unproxied; with no active network, the code still checks
                // the system default proxy.
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return null;
                }
            }

            // A non-empty default host becomes an HTTP proxy on the default port. Any exception on
            // the way also returns null, so callers cannot tell a failure from having no proxy.
            String host = android.net.Proxy.getDefaultHost();
            if (host != null && !host.equals("")) {
                return new Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(
                        android.net.Proxy.getDefaultHost(), android.net.Proxy
                        .getDefaultPort()));
            }
        } catch (Exception e) {
        }

        return null;
    }
}
