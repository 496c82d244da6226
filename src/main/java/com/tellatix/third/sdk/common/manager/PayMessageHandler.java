/*
 * Runs every dialog change for ZPayManager on the handler's thread, keyed by message code: 1
 * builds and shows the payment chooser with the amount and the event listener, 2 dismisses it, 3
 * shows the loading dialog and 4 dismisses it. Created dialogs are stored back on the manager so
 * the dismiss codes can find them.
 */
package com.tellatix.third.sdk.common.manager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tellatix.third.sdk.common.view.PayEngineDialog;
import com.tellatix.third.sdk.common.view.ViewFactory;
import com.tellatix.third.sdk.common.view.ZPayLoadingDialog;

final class PayMessageHandler extends Handler {
	final ZPayManager manager;

	PayMessageHandler(ZPayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		View mPayView = null;

		switch (msg.what) {

		case 1:
			mPayView = ViewFactory.creator(manager.mContext);
			PayEngineDialog.Builder builder = new PayEngineDialog.Builder(
					manager.mContext);
			manager.payDialog = builder.create(mPayView,
					manager.payInfo.getMoney(), manager.payEngineEvent);
			manager.payDialog.show();

			break;
		case 2:

			// Dismiss codes do nothing when the dialog was never created or is already hidden, so
			// they may be sent repeatedly.
			if (manager.payDialog != null && manager.payDialog.isShowing()) {
				manager.payDialog.dismiss();
			}

			break;
		case 3:
			ZPayLoadingDialog.Builder loadBuilder = new ZPayLoadingDialog.Builder(
					manager.mContext);
			manager.loadingDialog = loadBuilder.creator();
			manager.loadingDialog.show();
			break;
		case 4:
			if (manager.loadingDialog != null && manager.loadingDialog.isShowing()) {
				manager.loadingDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
