package com.tellatix.third.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.tellatix.third.sdk.common.view.ZPayLoadingDialog;
import com.zwxpay.android.h5_library.manager.CheckOderManager;

import cn.beecloud.BCPay;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

/** The three payment ways as a host app runs them, through ZPayApi to its callback. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWaysTest {

    /**
     * Order matters: the Payeco run must request exactly these permissions, in this order.
     */
    private static final String[] NEEDED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void unpaid() {
        PayFlow.unpaid();
    }

    /** Runs one way against a gateway that holds the given merchant key; returns what the callback heard. */
    private static String pay(String way, String gatewayKey, boolean loading) throws Exception {
        return pay(way, gatewayKey, loading, HostParams.valid());
    }

    /**
     * gatewayKey is the key the gateway checks signatures with, while params keep HostParams' key,
     * so any other gatewayKey makes the signatures mismatch.
     */
    private static String pay(String way, String gatewayKey, boolean loading, Map<String, String> params) throws Exception {
        PayFlow flow = new PayFlow(gatewayKey);
        flow.params = params;
        try {
            String result = flow.pay(way, loading);
            if ("payeco".equals(way)) {
                // Only Payeco asks ThirdActivity for runtime permissions.
                assertArrayEquals(NEEDED, shadowOf(flow.third).getLastRequestedPermission().requestedPermissions);
            }
            return result;
        } finally {
            flow.close();
        }
    }

    private static String wxPay(String gatewayKey, boolean loading) throws Exception {
        return pay("wxPay", gatewayKey, loading);
    }

    private static String aliPay(String gatewayKey) throws Exception {
        return pay("aliPay", gatewayKey, false);
    }

    private static String payeco(String gatewayKey) throws Exception {
        return pay("payeco", gatewayKey, false);
    }

    @Test
    public void wxPayPaysWhenTheStateIsSuccess() throws Exception {
        PayFlow.install(PayFlow.WECHAT);
        CheckOderManager.state = "SUCCESS";
        assertEquals("success", wxPay(HostParams.MERCHANT_KEY, false));
        assertTrue(CheckOderManager.lastPrepayId.startsWith("wx"));
    }

    @Test
    public void wxPayFailures() throws Exception {
        // Each step keeps the previous step's state: 1011 without WeChat, 1012 when installed but
        // NOTPAY, 1014 for CLOSED, and 1003 for a wrong gateway key.
        assertEquals("1011", wxPay(HostParams.MERCHANT_KEY, false));
        PayFlow.install(PayFlow.WECHAT);
        assertEquals("1012", wxPay(HostParams.MERCHANT_KEY, false));
        CheckOderManager.state = "CLOSED";
        assertEquals("1014", wxPay(HostParams.MERCHANT_KEY, false));
        assertEquals("1003", wxPay("another key", false));
    }

    @Test
    public void aMapOtherThanAHashMapReachesTheOrder() throws Exception {
        PayFlow.install(PayFlow.WECHAT);
        // A TreeMap of the same parameters reaches the order just as a HashMap does, failing with
        // NOTPAY's 1012 rather than the check's 1000.
        assertEquals("1012", pay("wxPay", HostParams.MERCHANT_KEY, false, new TreeMap<>(HostParams.valid())));
    }

    @Test
    public void aliPayPaysWhenBeeCloudAnswersSuccess() throws Exception {
        PayFlow.install(PayFlow.ALIPAY);
        BCPay.result = "SUCCESS";
        assertEquals("success", aliPay(HostParams.MERCHANT_KEY));
        // BeeCloud receives the fee as the integer 1999, the MONEY value unchanged.
        assertEquals(Integer.valueOf(1999), BCPay.lastFee);
        assertTrue(BCPay.lastBillNum.startsWith("Z"));
    }

    @Test
    public void aliPayFailures() throws Exception {
        // 1021 without Alipay installed, 1023 on FAIL, 1024 on CANCEL and 1003 on a wrong key.
        assertEquals("1021", aliPay(HostParams.MERCHANT_KEY));
        PayFlow.install(PayFlow.ALIPAY);
        assertEquals("1023", aliPay(HostParams.MERCHANT_KEY));
        BCPay.result = "CANCEL";
        assertEquals("1024", aliPay(HostParams.MERCHANT_KEY));
        assertEquals("1003", aliPay("another key"));
    }

    @Test
    public void payecoPaysWhenThePluginAnswersStatus02() throws Exception {
        // Payeco needs no installed app; plugin status 02 means success, and the default 01 fails
        // with 1033.
        PayecoPluginLoadingActivity.status = "02";
        assertEquals("success", payeco(HostParams.MERCHANT_KEY));
        // The plugin's JSON request carries the amount as the string 1999.
        assertEquals("1999", new JSONObject(PayecoPluginLoadingActivity.lastRequest).getString("Amount"));
    }

    @Test
    public void payecoFailures() throws Exception {
        assertEquals("1033", payeco(HostParams.MERCHANT_KEY));
        assertEquals("1003", payeco("another key"));
    }

    @Test
    public void refusedStoragePermissionShowsItsToast() {
        // Built without setup, the activity only answers the permission result; request code 111
        // with storage denied shows the expected toast.
        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class).get();
        third.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("\u63d2\u4ef6\u5fc5\u987b\u8981\u6570\u636e\u5361\u8bfb\u5199\u6743\u9650\uff01",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogShowsWhileTheOrderIsFetched() throws Exception {
        PayFlow.install(PayFlow.WECHAT);
        // The loading flag adds a ZPayLoadingDialog while the order is fetched; the payment still
        // ends in 1012.
        assertEquals("1012", wxPay(HostParams.MERCHANT_KEY, true));
        ZPayLoadingDialog loading = (ZPayLoadingDialog) PayFlow.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ZPayLoadingDialog).findFirst().orElse(null));
        // The loading dialog must close within await's 10 seconds.
        assertFalse(PayFlow.await(() -> !loading.isShowing()) == null);
    }
}
