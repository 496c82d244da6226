/*
 * Carries one TYPE_PAYECO payment request from ZPayApi.payeco onto its own worker thread and hands
 * the caller's context, params, callback and loading flag to the ZPayManager singleton.
 */
package com.tellatix.third.sdk;

import android.content.Context;
import android.os.Looper;

import com.tellatix.third.sdk.common.manager.ZPayManager;

import java.util.Map;

final class PayecoTask implements Runnable {

    final ZPayApi api;

    private final boolean loadingEnabled;

    private final Map params;

    private final IZPayCallback callback;

    private final Context context;

    PayecoTask(ZPayApi api, Context context, Map params, IZPayCallback callback, boolean loadingEnabled) {
        this.api = api;
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.loadingEnabled = loadingEnabled;
    }

    @Override
    public final void run() {
        // A Looper must exist before any Handler is created on this non-main thread; Looper.loop
        // then blocks to dispatch its messages.
        Looper.prepare();
        ZPayManager.getInstance().pay(context, params, callback, ZPayApi.TYPE.TYPE_PAYECO, loadingEnabled);
        Looper.loop();
    }
}
