/*
 * Singleton holding the state of one payment at a time: pay overwrites payInfo and payCallback,
 * then OrderFetchTask fetches the order and hands it to BeeCloud. HttpResponseListener and
 * BeeCloudCallback write back into this object's package fields. Every final outcome is posted
 * through mHandler, so payCallback runs on the handler's thread.
 */
package com.tellatix.third.sdk.beeclound;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;

import com.tellatix.third.sdk.IZPayCallback;
import com.tellatix.third.sdk.common.ZPayInfo;

public class ZPayAliPayManager {

	/**
	 * Created with the manager, so it binds to the Looper of the thread that first calls
	 * getInstance, and that thread must have one.
	 */
	Handler mHandler = new PayResultHandler(this);

	IZPayCallback payCallback;

	ZPayInfo payInfo;

	BCCallback callback = new BeeCloudCallback(this);

	private static ZPayAliPayManager instance;

	private ZPayAliPayManager() {
		// The BeeCloud app id and secret are set once, when the singleton is first created.
		BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID",
				"YOUR_BEECLOUD_APP_SECRET");
	}

	public static ZPayAliPayManager getInstance() {
		synchronized (ZPayAliPayManager.class) {
			if (instance == null) {
				instance = new ZPayAliPayManager();
			}
		}
		return instance;
	}

	public void pay(Context context, ZPayInfo payInfo, IZPayCallback callback) {
		this.payInfo = payInfo;
		this.payCallback = callback;
		// AsyncTask requires execute to be called from the main thread.
		new OrderFetchTask(this, context).execute();
	}

	String result;

	/**
	 * Wraps errorCode as message 0 so that PayResultHandler calls onPayFailed on its Looper
	 * thread.
	 */
	final void notifyResult(String errorCode){
		Message msg = new Message();
		msg.what = 0;
		msg.obj = errorCode;
		mHandler.sendMessage(msg);
	}
}
