/*
 * Singleton entry point for this payment flow: sendRequest stores the caller's callback and starts
 * a WXPayTask. The task reads the response field filled by WXHttpListener and reports through the
 * callback or notifyFailure.
 */
package com.tellatix.third.sdk.zwx;

import android.content.Context;

import com.tellatix.third.sdk.common.ZPayInfo;

public class WXPayManager {
	private static WXPayManager instance = null;

	private WXPayManager() {
	}
	 ActivityCallback  callback ;
	 String response;
	void notifyFailure(String errorCode) {
		callback.payResult(null, false, errorCode);
	}

	public static WXPayManager getInstance() {
		synchronized (WXPayManager.class) {
			if(instance == null){
			instance = new WXPayManager();}
			
		}
		return instance;
	}

	
	public void sendRequest(Context context, ZPayInfo info,ActivityCallback callback) {
		this.callback = callback;
		new WXPayTask(this,info,context).execute();
	}
}
