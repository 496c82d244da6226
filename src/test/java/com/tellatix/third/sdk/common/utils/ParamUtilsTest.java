/*
 * Checks ParamUtils.checkParams against a valid host map and against one broken map per rule. Also
 * checks that every ZPayApi way reports a failed check as 1000 to its callback, and that a missing
 * manifest activity fails the check before the map is looked at.
 */
package com.tellatix.third.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.tellatix.third.sdk.HostParams;
import com.tellatix.third.sdk.IZPayCallback;
import com.tellatix.third.sdk.ZPayApi;
import com.tellatix.third.sdk.common.ZPayException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParamUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void check(HashMap<String, String> params) throws ZPayException {
        // checkParams rejects a map by throwing ZPayException.
        ParamUtils.getInstance().checkParams(app, params);
    }

    @Test
    public void validMapPasses() throws ZPayException {
        check(HostParams.valid());
    }

    @Test
    public void eachRuleRejectsItsCase() {
        HashMap<String, String> empty = HostParams.valid();
        // An empty required value is rejected like a missing one.
        empty.put("qd", "");
        assertThrows(ZPayException.class, () -> check(empty));

        HashMap<String, String> otherPackage = HostParams.valid();
        otherPackage.put("packageName", "com.other.app");
        // The message names the expected package, which is the test app's.
        assertTrue(assertThrows(ZPayException.class, () -> check(otherPackage)).getMessage().contains("com.tellatix.third.sdk"));

        HashMap<String, String> otherLabel = HostParams.valid();
        otherLabel.put("appName", "Other");
        // The message names the app label the check expected.
        assertTrue(assertThrows(ZPayException.class, () -> check(otherLabel)).getMessage().contains("ZPay SDK"));

        HashMap<String, String> noCpParam = HostParams.valid();
        noCpParam.remove(ZPayApi.CP_PARAM);
        assertThrows(ZPayException.class, () -> check(noCpParam));

        // A null map fails with a RuntimeException, not necessarily a ZPayException.
        assertThrows(RuntimeException.class, () -> check(null));
    }

    /** A map that fails the check ends each ZPayApi way at once, with 1000 to the callback. */
    @Test
    public void failedCheckTellsEveryWaysCallback() {
        HashMap<String, String> empty = HostParams.valid();
        empty.put(ZPayApi.QD, "");
        List<String> heard = new ArrayList<>();
        IZPayCallback callback = new IZPayCallback() {
            @Override
            public void onPaySuccess() {
                heard.add("success");
            }

            @Override
            public void onPayFailed(String errorCode) {
                heard.add(errorCode);
            }
        };
        ZPayApi api = ZPayApi.getInstance();
        api.wxPay(app, empty, callback, false);
        api.aliPay(app, empty, callback, false);
        api.payeco(app, empty, callback, false);
        api.pay(app, empty, callback, false);
        // The callback hears 1000 four times before any looper runs, so each way rejects the map
        // synchronously and stops there.
        assertEquals(Arrays.asList("1000", "1000", "1000", "1000"), heard);
    }

    @Test
    public void missingManifestActivityFailsBeforeTheMap() {
        // Removing WebViewActivity from the package manager makes the manifest check fail.
        shadowOf(app.getPackageManager()).removeActivity(
                new ComponentName(app, "com.zwxpay.android.h5_library.WebViewActivity"));
        // A null map would throw anyway, so a message naming WebViewActivity shows that the
        // manifest check runs first.
        RuntimeException e = assertThrows(RuntimeException.class, () -> check(null));
        assertTrue(e.getMessage().contains("WebViewActivity"));
    }
}
