/*
 * Handles the Payeco plugin's result broadcast: passes its upPay.Rsp extra to the manager's
 * callback with FLAG_PAYECO_RESULT, then unregisters itself.
 */
package com.tellatix.third.sdk.payeco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellatix.third.sdk.common.constants.ZPayResult;

final class  PayecoResultReceiver extends BroadcastReceiver{
	
	final PayecoManager manager;
	
	PayecoResultReceiver(PayecoManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
		public void onReceive(Context context, Intent intent) {
			if("com.merchant.demo.broadcast".equals(intent.getAction())){
				String rsp = intent.getStringExtra("upPay.Rsp");
				manager.callback.payResult(rsp,false,ZPayResult.FLAG_PAYECO_RESULT);
					// The field is cleared only after unregistering succeeds; if that throws, it
					// stays set and PayecoPayTask registers no new receiver.
					if(manager.receiver != null){
							try {
								context.unregisterReceiver(manager.receiver);
								manager.receiver = null;
							} catch (Exception e) {
								System.err.println("注销广播出错");
								e.printStackTrace();
							}
				}
			}
		}
	
	}
