package com.tellatix.third.sdk;

import java.util.HashMap;

/** The parameter map a host app passes to ZPayApi, valid for the test app's manifest. */
public final class HostParams {

    public static final String MERCHANT_KEY = "k-merchant";

    private HostParams() {
    }

    public static HashMap<String, String> valid() {
        HashMap<String, String> p = new HashMap<>();
        p.put(ZPayApi.APP_ID, "app1");
        p.put(ZPayApi.APP_NAME, "ZPay SDK");
        p.put(ZPayApi.APP_VERSION, "1.0");
        p.put(ZPayApi.PACKAGE_NAME, "com.tellatix.third.sdk");
        p.put(ZPayApi.KEY, MERCHANT_KEY);
        p.put(ZPayApi.QD, "qd7");
        p.put(ZPayApi.CHANNEL_ID, "partner9");
        p.put(ZPayApi.CP_PARAM, "cp42");
        p.put(ZPayApi.PRICE_POINT_NAME, "Gold");
        p.put(ZPayApi.PRICE_POINT_DESC, "100 gold");
        p.put(ZPayApi.MONEY, "1999");
        return p;
    }
}
