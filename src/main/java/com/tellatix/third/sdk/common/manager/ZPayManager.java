/*
 * Coordinates one payment at a time for the SDK's callers through a single shared instance. Each
 * pay call first overwrites the context, callback, loading flag and payment info. It then either
 * dispatches a given pay type directly, or posts message 1 so the handler shows a chooser dialog
 * whose events come back through PayEventListener into dispatchPay. WeChat and PayEco launch
 * ThirdActivity with the serialized info. Alipay goes to ZPayAliPayManager only when the Alipay
 * app is installed. All dialog work goes through the handler.
 */
package com.tellatix.third.sdk.common.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tellatix.third.sdk.IZPayCallback;
import com.tellatix.third.sdk.ThirdActivity;
import com.tellatix.third.sdk.ZPayApi;
import com.tellatix.third.sdk.beeclound.ZPayAliPayManager;
import com.tellatix.third.sdk.common.ZPayInfo;
import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.tellatix.third.sdk.common.event.IPayEngineEvent;
import com.tellatix.third.sdk.common.log.Logger;
import com.tellatix.third.sdk.common.log.LoggerFactory;
import com.tellatix.third.sdk.common.utils.AppCheckUtils;
import com.tellatix.third.sdk.common.view.PayEngineDialog;
import com.tellatix.third.sdk.common.view.ZPayLoadingDialog;
import com.tellatix.third.sdk.zwx.ActivityCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ZPayManager {
	private static ZPayManager instance;
	PayEngineDialog payDialog;
	ZPayLoadingDialog loadingDialog;
	private static Logger logger  = LoggerFactory.getInstance(ZPayManager.class.getSimpleName());

	public static ZPayManager getInstance(){
		
		// Locks on the ZPayApi class, so threads racing on the first call create only one
		// instance.
		synchronized (ZPayApi.class) {
			
			if(instance == null){
				instance = new ZPayManager();
			}
			
		}
		return instance;
	}

	/**
	 * The no-argument Handler constructor ties this handler to the Looper of the thread that first
	 * calls getInstance, so dialogs are shown on that thread.
	 */
	Handler mHandler = new PayMessageHandler(this);
	
	IPayEngineEvent payEngineEvent = new PayEventListener(this);

	IZPayCallback payCallback;
	/**
	 * When true, message 3 shows a loading dialog before each dispatch; it stays until
	 * closeLoading posts message 4.
	 */
	private boolean loadingEnabled = false;
	
	ZPayInfo payInfo;
	Context mContext;	
	private ZPayManager(){

	}
	
	/**
	 * 根据支付方式唤起第三方SDK
	 */
	void dispatchPay(int type) {

		switch (type) {
		case IPayEngineEvent.WX_EVENT:
			if(loadingEnabled){
				mHandler.sendEmptyMessage(3);
			}
			 payInfo.setPayType(ZPayApi.TYPE.TYPE_WECHAT);
			Intent i = new Intent(mContext, ThirdActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("payInfo", payInfo);
			i.putExtras(b);
			// The flag is needed because mContext may be an application or other non-Activity
			// context.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(i);
			break;

		case IPayEngineEvent.ALIPAY_EVENT:
			payInfo.setPayType(ZPayApi.TYPE.TYPE_ALIPAY);
			// Without the Alipay package the callback gets TYPE_NO_ALI and no loading dialog is
			// shown.
			if(AppCheckUtils.checkApp(mContext, "com.eg.android.AlipayGphone")){
				if(loadingEnabled){
					mHandler.sendEmptyMessage(3);
				}
				ZPayAliPayManager.getInstance().pay(mContext, payInfo, payCallback);
			}else{
				payCallback.onPayFailed(ZPayResult.TYPE_NO_ALI);
			}
			break;
		case IPayEngineEvent.PAYECO_EVNET:
			if(loadingEnabled){
				mHandler.sendEmptyMessage(3);
			}
			payInfo.setPayType(ZPayApi.TYPE.TYPE_PAYECO);
			Intent j = new Intent(mContext, ThirdActivity.class);
			Bundle c = new Bundle();
			c.putSerializable("payInfo", payInfo);
			j.putExtras(c);
			j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(j);
			
			break;

		default:
			break;
		}

	}
	private void fillPayInfo(Map properties) {
		
		// Every key except packageName is required, because a missing value throws on trim().
		payInfo = new ZPayInfo();
		payInfo.setAppId(((String) properties.get("appId")).trim());
		// The fee id is always "0"; packageName below is stored untouched and may be null.
		payInfo.setAppFeeId("0");
		payInfo.setPartnerId(((String) properties.get("channelId")).trim());
		payInfo.setQd(((String) properties.get("qd")).trim());
		payInfo.setKey(((String) properties.get("key")).trim());
		payInfo.setPriciePointName(((String) properties.get("pricePointName")).trim());
		payInfo.setPriciePointDec(((String) properties.get("pricePointDec")).trim());
		payInfo.setMoney(((String) properties.get("money")).trim());
		payInfo.setCpparam(urlEncode((String) properties.get("cpParam")));
		payInfo.setAppName(urlEncode((String) properties.get("appName")));
		payInfo.setPackageName((String) properties.get("packageName"));
	}
	/**
	 * URL-encodes the trimmed value, e.g. "My Game" becomes "My+Game". A null value throws.
	 */
	private static String urlEncode(String value){
		String result = value;
		try {
			result = URLEncoder.encode(value.trim(), "utf-8");
		} catch (UnsupportedEncodingException e) {

		}
		
		return result;
	} 
	
	public void closeLoading(){
		
		mHandler.sendEmptyMessage(4);
	}
	

	public void pay(Context context,Map properties, IZPayCallback callback,String payType,boolean loadingEnabled){
		this.mContext = context;
		this.payCallback = callback;
		this.loadingEnabled = loadingEnabled;
		// Fields and payInfo must be set first because dispatchPay and the dialog read them.
		fillPayInfo(properties);
		// payType must be non-null; a value matching none of the three types reports TYPE_PAY_NULL
		// without showing anything.
		if(payType.equals(ZPayApi.TYPE.TYPE_WECHAT)){
			dispatchPay(IPayEngineEvent.WX_EVENT);
		}else if(payType.equals(ZPayApi.TYPE.TYPE_ALIPAY)){
			dispatchPay(IPayEngineEvent.ALIPAY_EVENT);
		}else if(payType.equals(ZPayApi.TYPE.TYPE_PAYECO)){
			dispatchPay(IPayEngineEvent.PAYECO_EVNET);
		}else{
			callback.onPayFailed(ZPayResult.TYPE_PAY_NULL);
		}
		
	}

	public void pay(Context context,Map properties, IZPayCallback callback,boolean loadingEnabled) {

		this.mContext = context;
		this.payCallback = callback;
		this.loadingEnabled = loadingEnabled;
		fillPayInfo(properties);
		// The chooser shows the amount from payInfo; the choice is dispatched later from
		// PayEventListener.
		mHandler.sendEmptyMessage(1);

	}
	
	/**
	 * 设置SDK回调接口
	 * 
	 * @param activityCallback
	 */
	public void setThirdCallback(ActivityCallback activityCallback) {
		
		// Hands over the callback from the latest pay call, which is null if pay has not run yet.
		activityCallback.setPayCallback(payCallback);

	}
}
