/*
 * Runs one payment through the web view flow: the background step signs the order, builds the
 * entrance URL with app and package names, and returns the reply left in the manager. The UI step
 * closes the loading view, then either opens the prepay page or reports a failure code.
 */
package com.tellatix.third.sdk.zwx;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tellatix.third.sdk.common.ZPayInfo;
import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.tellatix.third.sdk.common.http.ZPayHttpManager;
import com.tellatix.third.sdk.common.manager.ZPayManager;
import com.tellatix.third.sdk.common.utils.HttpHeaderUtils;
import com.tellatix.third.sdk.common.utils.Md5SignUtils;
import com.zwxpay.android.h5_library.manager.WebViewManager;

final class WXPayTask extends AsyncTask {
	
	final WXPayManager manager;
	private final ZPayInfo info;
	private final Context context;
	
	WXPayTask(WXPayManager manager, ZPayInfo info, Context context) {
		super();
		this.manager = manager;
		this.info = info;
		this.context = context;
	}
	
	protected final Object doInBackground(Object... objects) {
		// Uses the same signature inputs as the Payeco task; the URL differs in tradeName and adds
		// app_name and package_name.
		String sign=Md5SignUtils.shenzhoufu_Md5(info.getPartnerId(),info.getQd(),info.getAppId(), info.getAppFeeId(),info.getPayType(), info.getKey());
		StringBuilder httpUrl=new StringBuilder();
		httpUrl.append("http://pay.example:8000/sp/spHuiFuBaoEntrance.e").append("?partnerId=").append(info.getPartnerId()).append("&appFeeId=").
		append(info.getAppFeeId()).append("&appId=").append(info.getAppId())
		.append("&qn=").append(info.getQd()).append("&currency=").append(info.getPayType())
		.append("&sign=").append(sign).append("&cpparam=")
		.append(info.getCpparam()).
		append("&tradeName=").append("46").append("&money=").append(info.getMoney()).append("&app_name=").
		append(info.getAppName()).append("&package_name=").append(info.getPackageName());
		ZPayHttpManager.getAsync(httpUrl.toString(), HttpHeaderUtils.getHeadersByDefault(context), new WXHttpListener(manager));
		// Whatever manager.response holds after getAsync returns is handed to onPostExecute; a
		// null or empty value ends in TYPE_PAY_EXCEPTION.
		return manager.response;
	}

	protected final void onPostExecute(Object result) {
		String res=(String)result;
		super.onPostExecute(res);
		ZPayManager.getInstance().closeLoading();
		if(!TextUtils.isEmpty(res)){
			WXInfo wxInfo = WXJsonParser.parse(res);
			if(wxInfo != null){
				String prepayUrl = wxInfo.getPrepay_url();
				String prepayId = wxInfo.getPrepay_id();
				String orderId = wxInfo.getOrderId();
				// All three fields must be non-empty; an empty string from the server counts as
				// missing and gives TYPE_WX_ERR.
				if (TextUtils.isEmpty(orderId)||TextUtils.isEmpty(prepayUrl)||TextUtils.isEmpty(prepayId)) {
					manager.notifyFailure(ZPayResult.TYPE_WX_ERR);
					return;
				}
				System.err.println("订单号------>"+orderId);
				prepayUrl += "&type=android";
				WebViewManager webViewManager=new WebViewManager(context, true);
				webViewManager.showWebView(prepayUrl);
				// Success is reported with prepayId as soon as showWebView returns, with no error
				// code.
				manager.callback.payResult(prepayId,true,null);
			}
			 
			else{
				 // Reached when the reply is not usable JSON; for example "1003" maps to
				 // TYPE_PAY_SIGN_ERROR and any unknown text maps to TYPE_WX_EXCEPTION.
				 if("1001".equals(res)){
			   manager.notifyFailure(ZPayResult.TYPE_PAY_EXCEPTION);
				 }else if("1002".equals(res)){
					   manager.notifyFailure(ZPayResult.TYPE_PAY_NO_SIGN);
						 } else if("1003".equals(res)){
							   manager.notifyFailure(ZPayResult.TYPE_PAY_SIGN_ERROR);
								 }
				 else if("1004".equals(res)){
					   manager.notifyFailure(ZPayResult.TYPE_PAY_EXCEPTION);
						 }
				 else
					   manager.notifyFailure(ZPayResult.TYPE_WX_EXCEPTION);
			 }
		}else{
			   manager.notifyFailure(ZPayResult.TYPE_PAY_EXCEPTION);
		}

	}
}
