/*
 * Maps the tag of the clicked row, set in ViewFactory.creator, to a payment code and posts it to
 * ViewFactory's handler. The pay callback therefore runs from the handler's queue rather than
 * inside the click. Unknown tags do nothing.
 */
package com.tellatix.third.sdk.common.view;

import android.view.View;

import com.tellatix.third.sdk.common.event.IPayEngineEvent;

final class PayOptionClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		String type = (String) view.getTag();
		// 2 微信, 3 支付宝, 4 银联
		if (type.equals("wx")) {
			ViewFactory.messageHandler.sendEmptyMessage(IPayEngineEvent.WX_EVENT);
		} else if (type.equals("alipay")) {
			ViewFactory.messageHandler.sendEmptyMessage(IPayEngineEvent.ALIPAY_EVENT);
		} else if (type.equals("payeco")) {
			ViewFactory.messageHandler.sendEmptyMessage(IPayEngineEvent.PAYECO_EVNET);
		}
	}

}
