/*
 * Bridges the payment chooser dialog's events to ZPayManager: each event first posts message 2 to
 * dismiss the dialog, then reports a cancel or dispatches the chosen payment type.
 */
package com.tellatix.third.sdk.common.manager;

import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.tellatix.third.sdk.common.event.IPayEngineEvent;

final class PayEventListener implements IPayEngineEvent {
	final ZPayManager manager;

	PayEventListener(ZPayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void close() {

		manager.mHandler.sendEmptyMessage(2);
		manager.payCallback.onPayFailed(ZPayResult.TYPE_PAY_CANCEL);
	}

	@Override
	public final void pay(int i) {

		manager.mHandler.sendEmptyMessage(2);
		manager.dispatchPay(i);

	}
}
