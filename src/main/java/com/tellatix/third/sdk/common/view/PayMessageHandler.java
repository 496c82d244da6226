package com.tellatix.third.sdk.common.view;

import android.os.Handler;
import android.os.Message;

final class PayMessageHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		// Codes 2, 3 and 4 go to pay() unchanged, and any other code is ignored.
		// ViewFactory.eventListener must be set first.
		switch (message.what) {
		case 2:
			ViewFactory.eventListener.pay(2);
			break;
		case 3:
			ViewFactory.eventListener.pay(3);
			break;
		case 4:
			ViewFactory.eventListener.pay(4);
			break;
		default:
			break;
		}
	}

}
