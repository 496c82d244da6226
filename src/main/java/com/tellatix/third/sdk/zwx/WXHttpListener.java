/*
 * Stores the HTTP reply in WXPayManager's response field for WXPayTask to return; any error sets
 * it to null.
 */
package com.tellatix.third.sdk.zwx;

import com.tellatix.third.sdk.common.http.ZPayHttpListener;

final class WXHttpListener implements ZPayHttpListener{

	final WXPayManager manager;
	
	WXHttpListener(WXPayManager manager) {
		super();
		this.manager = manager;
	}

	public void onError(Exception e) {
		manager.response=null;
	
	}

	public void onResponse(Object obj) {
		manager.response=(String)obj;
		
	}

}
