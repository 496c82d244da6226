package com.tellatix.third.sdk.common.utils;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.tellatix.third.sdk.HostParams;
import com.tellatix.third.sdk.common.ZPayException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ParamUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void check(HashMap<String, String> params) throws ZPayException {
        ParamUtils.getInstance().checkParams(app, params);
    }

    @Test
    public void validMapPasses() throws ZPayException {
        check(HostParams.valid());
    }

    @Test
    public void eachRuleRejectsItsCase() {
        HashMap<String, String> empty = HostParams.valid();
        empty.put("qd", "");
        assertThrows(ZPayException.class, () -> check(empty));

        HashMap<String, String> otherPackage = HostParams.valid();
        otherPackage.put("packageName", "com.other.app");
        assertTrue(assertThrows(ZPayException.class, () -> check(otherPackage)).getMessage().contains("com.tellatix.third.sdk"));

        HashMap<String, String> otherLabel = HostParams.valid();
        otherLabel.put("appName", "Other");
        assertTrue(assertThrows(ZPayException.class, () -> check(otherLabel)).getMessage().contains("ZPay SDK"));

        assertThrows(RuntimeException.class, () -> check(null));
    }

    @Test
    public void missingManifestActivityFailsBeforeTheMap() {
        shadowOf(app.getPackageManager()).removeActivity(
                new ComponentName(app, "com.zwxpay.android.h5_library.WebViewActivity"));
        RuntimeException e = assertThrows(RuntimeException.class, () -> check(null));
        assertTrue(e.getMessage().contains("WebViewActivity"));
    }
}
