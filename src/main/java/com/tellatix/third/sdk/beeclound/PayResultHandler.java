/*
 * Delivers ZPayAliPayManager outcomes to its payCallback on the Looper of the thread that created
 * the handler. Message 0 carries an error code in obj for onPayFailed, message 1 means success,
 * and other values are ignored.
 */
package com.tellatix.third.sdk.beeclound;

import android.os.Handler;
import android.os.Message;

final class PayResultHandler extends Handler {

    final ZPayAliPayManager manager;

    PayResultHandler(ZPayAliPayManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String errorCode = (String) msg.obj;
                manager.payCallback.onPayFailed(errorCode);
                break;
            case 1:
                manager.payCallback.onPaySuccess();
                break;
            default:
                break;
        }
    }
}
