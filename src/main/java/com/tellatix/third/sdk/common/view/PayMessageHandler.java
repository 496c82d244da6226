/*
 * Passes each of the three known payment codes, posted by PayOptionClickListener, to the pay
 * callback of ViewFactory's stored listener with the same code. Any other message code is ignored.
 */
package com.tellatix.third.sdk.common.view;

import android.os.Handler;
import android.os.Message;

import com.tellatix.third.sdk.common.event.IPayEngineEvent;

final class PayMessageHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case IPayEngineEvent.WX_EVENT:
			ViewFactory.eventListener.pay(IPayEngineEvent.WX_EVENT);
			break;
		case IPayEngineEvent.ALIPAY_EVENT:
			ViewFactory.eventListener.pay(IPayEngineEvent.ALIPAY_EVENT);
			break;
		case IPayEngineEvent.PAYECO_EVNET:
			ViewFactory.eventListener.pay(IPayEngineEvent.PAYECO_EVNET);
			break;
		default:
			break;
		}
	}

}
