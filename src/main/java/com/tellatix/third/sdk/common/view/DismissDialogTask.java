/*
 * Timer task that dismisses the given loading dialog once the delay set in ZPayLoadingDialog.show
 * has passed.
 */
package com.tellatix.third.sdk.common.view;

import java.util.TimerTask;

final class DismissDialogTask extends TimerTask {
	final ZPayLoadingDialog dialog;

	DismissDialogTask(ZPayLoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.dismiss();
	}

}
