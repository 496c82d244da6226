/*
 * Checks that the default HTTP headers combine build info, network mode, the package, the stored
 * mobile number and cell values, and the SIM's IMEI and IMSI.
 */
package com.tellatix.third.sdk.common.utils;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import com.tellatix.third.sdk.HostParams;
import com.tellatix.third.sdk.common.manager.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpHeaderUtilsTest {

    @Test
    public void headersCarryDeviceSimAndStoredValues() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that the IMEI and IMSI can be read; ImsiUtil returns null on a
        // SecurityException.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HostParams.insertSim();
        SPManager.saveMOBILEToDataBase("13800000000", app);
        // lac and cid are read back from the store into the headers.
        SPManager.putString(app, "lac", "4301");
        SPManager.putString(app, "cid", "77");

        Map headers = HttpHeaderUtils.getHeadersByDefault(app);

        assertEquals(Build.MODEL, headers.get("mobileModel"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), headers.get("osVersion"));
        assertEquals(SystemUtils.getNetworkInfo(app), headers.get("netMode"));
        assertEquals("6.0.01", headers.get("sdkVersion"));
        assertEquals("com.tellatix.third.sdk", headers.get("package"));
        assertEquals("13800000000", headers.get("mobile"));
        // The IMEI and IMSI come from the SIM that HostParams inserted.
        assertEquals(HostParams.IMEI, headers.get("mobileimei"));
        assertEquals(HostParams.IMSI, headers.get("mobileimsi"));
        assertEquals("4301", headers.get("lac"));
        // mcc and mnc are expected to be 0 in this setup.
        assertEquals("0", headers.get("mcc"));
        assertEquals("0", headers.get("mnc"));
        assertEquals("77", headers.get("cid"));
    }
}
