/*
 * Runs one Payeco payment: the background step signs the order, builds the entrance URL and
 * returns the reply left in the manager. The UI step closes the loading view, then either opens
 * the Payeco plugin or reports a failure. Only a JSON reply holding RetCode reaches the plugin,
 * and a broadcast receiver is registered first for its result.
 */
package com.tellatix.third.sdk.payeco;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.tellatix.third.sdk.common.ZPayInfo;
import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.tellatix.third.sdk.common.http.ZPayHttpManager;
import com.tellatix.third.sdk.common.manager.ZPayManager;
import com.tellatix.third.sdk.common.utils.HttpHeaderUtils;
import com.tellatix.third.sdk.common.utils.Md5SignUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PayecoPayTask extends AsyncTask {
	
	final PayecoManager manager;
	private final ZPayInfo info;
	private final Context context;
	
	PayecoPayTask(PayecoManager manager, ZPayInfo info, Context context) {
		super();
		this.manager = manager;
		this.info = info;
		this.context = context;
	}
	
	protected final Object doInBackground(Object... objects) {
		// The signature covers partner id, qd, app id, fee id, pay type and key, and it is sent as
		// the sign parameter below.
		String sign=Md5SignUtils.shenzhoufu_Md5(info.getPartnerId(),info.getQd(),info.getAppId(), info.getAppFeeId(),info.getPayType(), info.getKey());
		StringBuilder httpUrl=new StringBuilder();
		httpUrl.append("http://pay.example:8000/sp/spHuiFuBaoEntrance.e").append("?partnerId=").append(info.getPartnerId()).append("&appFeeId=").
		append(info.getAppFeeId()).append("&appId=").append(info.getAppId())
		.append("&qn=").append(info.getQd()).append("&currency=").append(info.getPayType())
		.append("&sign=").append(sign).append("&cpparam=").append(info.getCpparam()).
		append("&tradeName=").append(PayecoManager.FLAG_PAYECO).append("&money=").append(info.getMoney());
		ZPayHttpManager.getAsync(httpUrl.toString(), HttpHeaderUtils.getHeadersByDefault(context), new PayecoHttpListener(manager));
		// The value returned is whatever manager.response holds once getAsync returns; null makes
		// onPostExecute report TYPE_PAY_EXCEPTION.
		return manager.response;
	}

	protected final void onPostExecute(Object result) {
		String res=(String)result;
		super.onPostExecute(res);
		ZPayManager.getInstance().closeLoading();
		JSONObject jo =null;
		if(!TextUtils.isEmpty(res)){
		try {
			 // A reply that does not start with "{" becomes an empty object, so RetCode is absent
			 // and the code checks below run; for example "1002" ends in TYPE_PAY_NO_SIGN. Text
			 // that starts with "{" but fails to parse lands in the catch.
			 jo = res.trim().startsWith("{") ? new JSONObject(res) : new JSONObject();
			 if(jo.has("RetCode")){
				 // Registers only while no receiver is held; PayecoResultReceiver unregisters it
				 // and clears the field after a result, so the next payment registers again.
				 if(manager.receiver == null){
				 manager.receiver  =  new PayecoResultReceiver(manager);
				 IntentFilter filter = new IntentFilter();
				 filter.addAction("com.merchant.demo.broadcast");
				 filter.addCategory(Intent.CATEGORY_DEFAULT);
				 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					 context.registerReceiver(manager.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
				 } else {
					 context.registerReceiver(manager.receiver, filter);
				 }}
				 
				 // The fields left after these three are removed form the upPay.Req extra handed
				 // to the plugin.
				 jo.remove("RetCode");
				 jo.remove("RetMsg");
				 jo.remove("TransCode");
				 String upPayReq = jo.toString();
				 Intent it = new Intent(context, PayecoPluginLoadingActivity.class);
				 
                 // Needed because the stored Context may not be an Activity, and starting an
                 // activity from such a context requires a new task.
                 it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 it.putExtra("upPay.Req", upPayReq);
                 it.putExtra("Broadcast", "com.merchant.demo.broadcast");
                 it.putExtra("Environment", "01");
                 context.startActivity(it);
			 }
			 
			 else{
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
					   manager.notifyFailure(ZPayResult.TYPE_ECO_EXCEPTION);
			 }
		} catch (JSONException e) {
			Log.e("test", "解析处理失败！",e);
			e.printStackTrace();
			 manager.notifyFailure(ZPayResult.TYPE_PAY_EXCEPTION);
		}
		}else{
			   manager.notifyFailure(ZPayResult.TYPE_PAY_EXCEPTION);
		}

	}
}
