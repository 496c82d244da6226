/*
 * Stores the HTTP reply for a Payeco payment in the manager's response field, which PayecoPayTask
 * reads back; any error sets it to null.
 */
package com.tellatix.third.sdk.payeco;

import com.tellatix.third.sdk.common.http.ZPayHttpListener;

final class PayecoHttpListener implements ZPayHttpListener{

	final PayecoManager manager;
	
	PayecoHttpListener(PayecoManager manager) {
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
