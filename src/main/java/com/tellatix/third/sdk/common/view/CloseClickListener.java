/*
 * Sends a click on a view tagged "close" to the close callback of the listener stored by
 * PayEngineDialog.Builder.create.
 */
package com.tellatix.third.sdk.common.view;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		String action = (String) view.getTag();
		if (action.equals("close")) {
			PayEngineDialog.eventListener.close();
		}
	}

}
