/*
 * Checks SPManager's shared-preference store: the mobile number is kept under a key built from the
 * SIM's IMSI, and plain strings and the pay result share the same store.
 */
package com.tellatix.third.sdk.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tellatix.third.sdk.HostParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mobileNumberIsKeptUnderTheSimsImsi() {
        HostParams.insertSim();
        // Nothing is stored yet for this IMSI.
        assertNull(SPManager.getMOBILEFromDataBase(app));
        SPManager.saveMOBILEToDataBase("13900000000", app);
        assertEquals("13900000000", SPManager.getMOBILEFromDataBase(app));
        // The key is mobile- followed by the IMSI from HostParams.insertSim.
        assertEquals("13900000000", SPManager.getString(app, "mobile-" + HostParams.IMSI, null));
        assertNull(SPManager.getString(app, "mobile-", null));
    }

    @Test
    public void stringsAndPayResultShareOneStore() {
        assertEquals("none", SPManager.getString(app, "k", "none"));
        SPManager.putString(app, "k", "v");
        assertEquals("v", SPManager.getString(app, "k", "none"));
        SPManager.setPayResult(app, "1023");
        // setPayResult writes under payException, which getString can read back.
        assertEquals("1023", SPManager.getString(app, "payException", null));
    }
}
