/*
 * Checks SystemUtils under Robolectric: the device identifiers, the package name, the label
 * getNetworkInfo builds from the active connection, and when getProxy returns the JVM's HTTP
 * proxy. Each network case is set up through connect, which drives the shadowed
 * ConnectivityManager and TelephonyManager. The proxy cases set the http.proxyHost and
 * http.proxyPort system properties, and tearDown removes them after every test.
 */
package com.tellatix.third.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tellatix.third.sdk.HostParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.net.Proxy;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // This runs before every test because deviceIds expects getIMEI and getIMSI to return
        // HostParams.IMEI and HostParams.IMSI.
        HostParams.insertSim();
    }

    @After
    public void tearDown() {
        // System properties are shared across the JVM, so a proxy left set here would turn a later
        // "3g-net" expectation into "3g-wap".
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void connect(int type, int mobileType) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The NetworkInfo subtype is always 0, so the different labels in networkTypeNames can
        // only come from the network type set on the TelephonyManager shadow below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(mobileType);
    }

    @Test
    public void deviceIds() {
        assertEquals(HostParams.IMEI, SystemUtils.getIMEI(app));
        assertEquals(HostParams.IMSI, SystemUtils.getIMSI(app));
        assertEquals("com.tellatix.third.sdk", SystemUtils.getPackageName(app));
        // A null context gives null rather than an exception.
        assertNull(SystemUtils.getPackageName(null));
    }

    @Test
    public void networkTypeNames() {
        connect(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("wifi", SystemUtils.getNetworkInfo(app));
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS);
        assertEquals("gprs-net", SystemUtils.getNetworkInfo(app));
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("edge-net", SystemUtils.getNetworkInfo(app));
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // LTE is reported with the "3g" prefix.
        assertEquals("3g-net", SystemUtils.getNetworkInfo(app));
        // The connection is the same LTE one as above; only the proxy properties change, and they
        // turn the suffix "-net" into "-wap".
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "3128");
        assertEquals("3g-wap", SystemUtils.getNetworkInfo(app));
        // The proxy properties are still set here, so having no active network takes precedence
        // over them; "unknow" is the label exactly as SystemUtils returns it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("unknow", SystemUtils.getNetworkInfo(app));
    }

    @Test
    public void proxyOnMobileButNotOnWifi() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "3128");
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 3128)), SystemUtils.getProxy(app));
        connect(ConnectivityManager.TYPE_WIFI, TelephonyManager.NETWORK_TYPE_LTE);
        // The properties are unchanged, but a wifi connection makes getProxy return null.
        assertNull(SystemUtils.getProxy(app));
    }
}
