/*
 * Stores the body of the order request in ZPayAliPayManager.result, or null on error, and
 * OrderFetchTask reads that field as the order data.
 */
package com.tellatix.third.sdk.beeclound;

import com.tellatix.third.sdk.common.http.ZPayHttpListener;

final class HttpResponseListener implements ZPayHttpListener {

    final ZPayAliPayManager manager;

    HttpResponseListener(ZPayAliPayManager aliPayManager) {
        this.manager = aliPayManager;
    }

    @Override
    public final void onError(Exception exception) {
        manager.result = null;
    }

    @Override
    public final void onResponse(Object response) {
        manager.result = (String) response;
    }
}
