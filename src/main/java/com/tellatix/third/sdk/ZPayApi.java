/*
 * Public entry point of the SDK. Each pay method validates the caller's params with ParamUtils,
 * then starts a new thread running a task that hands the request to ZPayManager, with a payment
 * type or, for pay, without one. A ZPayException from validation is reported at once on the
 * calling thread as TYPE_PAY_NULL, and no thread is started. TYPE holds the payment type codes,
 * and the string constants name keys of the params map.
 */
package com.tellatix.third.sdk;

import android.content.Context;

import com.tellatix.third.sdk.common.ZPayException;
import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.tellatix.third.sdk.common.utils.ParamUtils;

import java.util.Map;

public final class ZPayApi {

	/**
	 * Created lazily in getInstance under the class lock.
	 */
	private static ZPayApi instance;   //单例对象
	private ZPayApi() {}

	// 支付类型
	public class TYPE {
		public static final String TYPE_ALIPAY = "1000200020000000";// 支付宝
		public static final String TYPE_PAYECO = "1000200090000000";// 易联支付
		public static final String TYPE_WECHAT = "1000200010000000";// 微信
		public static final String FLAG_PAYECO = "49";//易联
	}

	// 应用id
	public final static String APP_ID = "appId";
	// 应用名称
	public final static String APP_NAME = "appName";
	// 应用版本号
	public final static String APP_VERSION = "appVersion";
	// 包名
	public final static String PACKAGE_NAME = "packageName";
	// key
	public final static String KEY = "key";
	// 渠道号
	public final static String QD = "qd";
	// 渠道id
	public final static String CHANNEL_ID = "channelId";
	// 透传参数
	public final static String CP_PARAM = "cpParam";
	// 计费点名称
	public static final String PRICE_POINT_NAME = "pricePointName";
	// 计费点描述
	public static final String PRICE_POINT_DESC = "pricePointDec";
	// 金额
	public static final String MONEY = "money";


	/**
	 * The null check and creation run under a lock on ZPayApi.class, so concurrent first calls
	 * share one instance.
	 */
	public static ZPayApi getInstance(){
		synchronized (ZPayApi.class) {
			if(instance == null){
				instance = new ZPayApi();
			}
		}
		return instance;
	}

	/**
	 * Returns before the payment finishes; the outcome comes later through callback. callback must
	 * be non-null, because the validation failure path calls it directly.
	 */
	public final void aliPay(Context context, Map params, IZPayCallback callback, boolean loadingVisibility) {
		try {
			ParamUtils.getInstance().checkParams(context, params);
			new Thread(new AliPayTask(this, context, params, callback, loadingVisibility)).start();
		} catch (ZPayException e) {
			e.printStackTrace();
			callback.onPayFailed(ZPayResult.TYPE_PAY_NULL);
		}
	}

	/**
	 * Like aliPay, but PayTask passes no payment type to ZPayManager.
	 */
	public final void pay(Context context, Map params, IZPayCallback callback, boolean loadingVisibility) {
		try {
			ParamUtils.getInstance().checkParams(context, params);
			new Thread(new PayTask(this, context, params, callback, loadingVisibility)).start();
		} catch (ZPayException e) {
			e.printStackTrace();
			callback.onPayFailed(ZPayResult.TYPE_PAY_NULL);
		}
	}

	/**
	 * Like aliPay, but the task passes TYPE_PAYECO to ZPayManager.
	 */
	public final void payeco(Context context, Map params, IZPayCallback callback, boolean loadingVisibility) {
		try {
			ParamUtils.getInstance().checkParams(context, params);
			new Thread(new PayecoTask(this, context, params, callback, loadingVisibility)).start();
		} catch (ZPayException e) {
			e.printStackTrace();
			callback.onPayFailed(ZPayResult.TYPE_PAY_NULL);
		}
	}

	public final void wxPay(Context context, Map params, IZPayCallback callback, boolean loadingVisibility) {
		try {
			ParamUtils.getInstance().checkParams(context, params);
			new Thread(new WxPayTask(this, context, params, callback, loadingVisibility)).start();
		} catch (ZPayException e) {
			e.printStackTrace();
			callback.onPayFailed(ZPayResult.TYPE_PAY_NULL);
		}
	}
}
