/*
 * Supplies a host's valid ZPayApi parameters and a SIM for Robolectric's TelephonyManager, so
 * payment tests pass the SDK's parameter check and see a device identity.
 */
package com.tellatix.third.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The parameter map a host app passes to ZPayApi, valid for the test app's manifest. */
public final class HostParams {

    /**
     * Shared by the parameter map and the gateway in PayFlow; a gateway given any other key
     * rejects the order with 1003.
     */
    public static final String MERCHANT_KEY = "k-merchant";

    /** One SIM for every test: the SDK caches IMEI and IMSI for the whole process. */
    public static final String IMEI = "861234567890123";
    public static final String IMSI = "460001234567890";

    private HostParams() {
    }

    /** Puts the SIM in slot 1. */
    public static void insertSim() {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Slot 0's IMEI is the one ImsiUtil reads; the device ID is set as well.
        shadowOf(tm).setDeviceId(IMEI);
        shadowOf(tm).setImei(0, IMEI);
        // With no active subscription, ImsiUtil falls back to this default subscriber ID for slot
        // 0.
        shadowOf(tm).setSubscriberId(IMSI);
    }

    public static HashMap<String, String> valid() {
        HashMap<String, String> p = new HashMap<>();
        p.put(ZPayApi.APP_ID, "app1");
        p.put(ZPayApi.APP_NAME, "ZPay SDK");
        p.put(ZPayApi.APP_VERSION, "1.0");
        // The package name and app name must match the test app's, or the parameter check fails
        // and names the expected value.
        p.put(ZPayApi.PACKAGE_NAME, "com.tellatix.third.sdk");
        p.put(ZPayApi.KEY, MERCHANT_KEY);
        p.put(ZPayApi.QD, "qd7");
        p.put(ZPayApi.CHANNEL_ID, "partner9");
        p.put(ZPayApi.CP_PARAM, "cp42");
        p.put(ZPayApi.PRICE_POINT_NAME, "Gold");
        p.put(ZPayApi.PRICE_POINT_DESC, "100 gold");
        // The chooser shows 1999 as 19.99, and BeeCloud receives it as the fee 1999.
        p.put(ZPayApi.MONEY, "1999");
        return p;
    }
}
