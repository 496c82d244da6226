/*
 * Singleton entry point for Payeco payments: sendRequest keeps the caller's callback and starts a
 * PayecoPayTask. The task, the HTTP listener and the result receiver all share this object's
 * callback, response and receiver fields.
 */
package com.tellatix.third.sdk.payeco;

import android.content.Context;

import com.tellatix.third.sdk.common.ZPayInfo;
import com.tellatix.third.sdk.zwx.ActivityCallback;

public class PayecoManager {
	private static PayecoManager instance = null;

	private PayecoManager() {
	}
	PayecoResultReceiver receiver = null;

	public static final String FLAG_PAYECO = "49";
	
	ActivityCallback  callback ;
	 /**
	  * Last HTTP reply, written by PayecoHttpListener and null after an error.
	  */
	 String response;
	void notifyFailure(String errorCode) {
		callback.payResult(null, false, errorCode);
	}

	public static PayecoManager getInstance() {
		synchronized (PayecoManager.class) {
			if(instance == null){
			instance = new PayecoManager();}
			
		}
		return instance;
	}

	
	public void sendRequest(Context context, ZPayInfo info,ActivityCallback callback) {
		this.callback = callback;
		new PayecoPayTask(this,info,context).execute();
	}
}
