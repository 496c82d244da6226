package com.tellatix.third.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.tellatix.third.sdk.common.view.PayEngineDialog;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.zwxpay.android.h5_library.manager.CheckOderManager;

import cn.beecloud.BCPay;
import gateway.OrderGateway;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

/**
 * Plays the host app and the device around a payment: a host activity, the gateway stand-in as
 * proxy, and the launching of what the SDK starts. Used by the tests and by the README's example.
 */
public class PayFlow implements IZPayCallback {

    public static final String WECHAT = "com.tencent.mm";
    public static final String ALIPAY = "com.eg.android.AlipayGphone";

    public final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    public final OrderGateway gateway;
    /**
     * Counted down once by whichever callback fires first; finished reads it.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Volatile so that a callback run on another thread is visible to the polling thread.
     */
    public volatile String result;
    public ThirdActivity third;
    public PayEngineDialog chooser;
    /** The chooser's row to tap: "wx", "alipay" or "payeco"; null taps the close button. */
    public String row;
    /** The parameter map the host passes. */
    public Map<String, String> params = HostParams.valid();

    /**
     * Inserting the SIM here gives every flow the same IMEI and IMSI, which the SDK caches.
     */
    public PayFlow(String merchantKey) throws IOException {
        gateway = new OrderGateway(merchantKey);
        gateway.useAsProxy();
        HostParams.insertSim();
    }

    /** The stand-ins' unpaid defaults, which static state would otherwise carry from test to test. */
    public static void unpaid() {
        BCPay.result = "FAIL";
        CheckOderManager.state = "NOTPAY";
        PayecoPluginLoadingActivity.status = "01";
    }

    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package lets installed-app checks such as AppCheckUtils.checkApp find
        // it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Override
    public void onPaySuccess() {
        result = "success";
        done.countDown();
    }

    @Override
    public void onPayFailed(String errorCode) {
        result = errorCode;
        done.countDown();
    }

    public boolean finished() {
        return done.getCount() == 0;
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static <T> T await(Supplier<T> condition) {
        // Polls every 10 ms until a deadline 10 seconds ahead.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the main looper's pending tasks, so posted UI work moves forward between
            // polls.
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // null and Boolean.FALSE mean not yet; any other value, including a non-Boolean one,
            // is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A timeout returns null instead of throwing, and callers test for it.
        return null;
    }

    /** The next activity with a component that the given one started, launched as the device would. */
    static ActivityController<? extends Activity> launchNext(Activity from) throws ClassNotFoundException {
        // the permission request's intent names no component: it is not launched here
        Intent intent = await(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // getNextStartedActivity consumes each intent, so an intent without a component is
            // dropped and the next poll looks further; null keeps waiting.
            return next == null || next.getComponent() != null ? next : null;
        });
        assertNotNull("nothing was started from " + from, intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume with the started intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Calls the ZPayApi way ("wxPay", "aliPay", "payeco", or "pay", which taps {@link #row}) with a host's parameters, then {@link #finish()}. */
    public String pay(String way, boolean loading) throws ClassNotFoundException {
        ZPayApi api = ZPayApi.getInstance();
        if ("wxPay".equals(way)) {
            api.wxPay(host, params, this, loading);
        } else if ("aliPay".equals(way)) {
            api.aliPay(host, params, this, loading);
        } else if ("payeco".equals(way)) {
            api.payeco(host, params, this, loading);
        } else if ("pay".equals(way)) {
            api.pay(host, params, this, loading);
            // Waits until the most recent dialog is a PayEngineDialog that is showing.
            chooser = await(() -> ShadowDialog.getLatestDialog() instanceof PayEngineDialog
                    && ShadowDialog.getLatestDialog().isShowing() ? (PayEngineDialog) ShadowDialog.getLatestDialog() : null);
            assertNotNull("the chooser did not show", chooser);
            // tapped on the chooser's own thread, as the user's touch would be
            View decor = chooser.getWindow().getDecorView();
            // A null or empty row taps the view tagged close; the other rows are tagged wx, alipay
            // and payeco.
            decor.post(() -> decor.findViewWithTag(row == null || row.isEmpty() ? "close" : row).performClick());
        } else {
            throw new IllegalArgumentException("no such way: " + way);
        }
        return finish();
    }

    /**
     * Does the device's part after a ZPayApi call, until the callback: launches ThirdActivity
     * and what it starts (the H5 page or the Payeco plugin), then brings ThirdActivity back.
     */
    public String finish() throws ClassNotFoundException {
        // Launches only if the host started an activity before any callback; a timeout gives null,
        // which skips the launch.
        if (Boolean.TRUE.equals(await(() -> finished() || shadowOf(host).peekNextStartedActivity() != null)) && !finished()) {
            ActivityController<? extends Activity> controller = launchNext(host);
            // The host's first started activity is expected to be ThirdActivity; any other class
            // fails this cast.
            third = (ThirdActivity) controller.get();
            if (Boolean.TRUE.equals(await(() -> finished() || shadowOf(third).peekNextStartedActivity() != null)) && !finished()) {
                launchNext(third);
                // Pausing and resuming ThirdActivity mimics the user coming back from the H5 page
                // or the plugin.
                controller.pause().resume();
            }
        }
        await(this::finished);
        // Null when no callback came within 10 seconds.
        return result;
    }

    public void close() {
        // Must run after each flow so that the gateway's proxy stops.
        gateway.stop();
    }
}
