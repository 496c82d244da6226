/*
 * Hosts one payment described by the ZPayInfo in the launching intent. onCreate registers the
 * activity with ZPayManager, then startPay picks WXPayManager or PayecoManager by pay type. Those
 * managers report back through the ActivityCallback methods: setPayCallback supplies the
 * IZPayCallback, and payResult delivers raw data, a query flag and an error code. When payResult
 * sets needQuery, the next onResume asks CheckOderManager for the order state and PayStateListener
 * translates it. Every failure leaves through finishWithFailure.
 */
package com.tellatix.third.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.tellatix.third.sdk.common.ZPayInfo;
import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.tellatix.third.sdk.common.manager.ZPayManager;
import com.tellatix.third.sdk.common.utils.AppCheckUtils;
import com.tellatix.third.sdk.common.utils.PermissionUtils;
import com.tellatix.third.sdk.payeco.PayecoManager;
import com.tellatix.third.sdk.zwx.ActivityCallback;
import com.tellatix.third.sdk.zwx.WXPayManager;
import com.zwxpay.android.h5_library.manager.CheckOderManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdActivity extends Activity implements ActivityCallback{

	/**
	 * Set by payResult, read in onResume and cleared by PayStateListener; true means the order
	 * state must be queried on the next onResume.
	 */
	boolean needQuery = false;
	private String result = null;
	/**
	 * Supplied through setPayCallback; finishWithFailure and the success paths call it directly,
	 * so it must be set before any result is reported.
	 */
	IZPayCallback payCallback;

	private ZPayInfo payInfo;

	/**
	 * Raw result from the last payResult call, passed to CheckOderManager.checkState as the order
	 * data.
	 */
	private String payData = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		payInfo = (ZPayInfo) getIntent().getSerializableExtra("payInfo");

		ZPayManager.getInstance().setThirdCallback(this);

		needQuery = false;

		// The intent extra "payInfo" must be present, because its pay type is read here without a
		// null check.
		startPay(payInfo.getPayType());
	}

	/**
	 * 接收权限申请结果，缺少存储卡读写权限时提示用户
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 111 is examined: a denied WRITE_EXTERNAL_STORAGE shows a long toast
		// and stops the scan, while denials of phone-state and location permissions are passed
		// over.
		if (requestCode == 111) {
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
						Toast.makeText(getApplicationContext(), "\u63d2\u4ef6\u5fc5\u987b\u8981\u6570\u636e\u5361\u8bfb\u5199\u6743\u9650\uff01", Toast.LENGTH_LONG).show();
						return;
					} else
					if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
						;
					} else
					if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
						;
					} else
					{
						if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
							;
						}
					}
				}
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The activity finishes right after checkState is called; the outcome reaches payCallback
		// through PayStateListener.
		if(needQuery){
			CheckOderManager manager = new CheckOderManager();
			manager.checkState(this, payData, new PayStateListener(
					this));
			finish();
		}

	}


	/**
	 * Common failure exit: closes ZPayManager's loading view, reports errorCode to payCallback,
	 * then finishes this activity.
	 */
	final void finishWithFailure(String errorCode){
		ZPayManager.getInstance().closeLoading();
		payCallback.onPayFailed(errorCode);
		finish();
	}

	@Override
	public void payResult(String result, boolean needQuery, String errorCode) {

		// Stored before the error code is examined so that onResume can query with this data when
		// needQuery is true.
		this.payData = result;
		this.needQuery = needQuery;

		// With an empty errorCode only the data and flag are stored, so the outcome then depends
		// on the onResume query.
		if(!TextUtils.isEmpty(errorCode)){
			// The listed codes finish at once with the same code; a non-empty code that is neither
			// listed nor FLAG_PAYECO_RESULT produces no report here.
			if(errorCode.equals(ZPayResult.TYPE_WX_ERR)){
				finishWithFailure(errorCode);
			}else if(errorCode.equals(ZPayResult.TYPE_PAY_NO_SIGN)){
				finishWithFailure(errorCode);
			}else if(errorCode.equals(ZPayResult.TYPE_PAY_SIGN_ERROR)){
				finishWithFailure(errorCode);
			}else if(errorCode.equals(ZPayResult.TYPE_PAY_EXCEPTION)){
				finishWithFailure(errorCode);
			}else if(errorCode.equals(ZPayResult.TYPE_ECO_EXCEPTION)){
				finishWithFailure(errorCode);
			} else if(errorCode.equals(ZPayResult.FLAG_PAYECO_RESULT)){

				// For FLAG_PAYECO_RESULT the result is parsed as JSON: respCode W101 fails with
				// TYPE_ECO_NO, any respCode other than 0000 fails with TYPE_ECO_PLUGIN_EXCEPTION,
				// and a 0000 or missing respCode goes on to Status.
				if(!TextUtils.isEmpty(result)){
					this.result = result;
					try {
						JSONObject jsonObject = new JSONObject(this.result);
						if(jsonObject.has("respCode")){
							String str = jsonObject.getString("respCode");
							if ("W101".equals(str)) {
								errorCode = ZPayResult.TYPE_ECO_NO;
								finishWithFailure(errorCode);
								return;
							}else if(!"0000".equals(str)){
								errorCode = ZPayResult.TYPE_ECO_PLUGIN_EXCEPTION;
								finishWithFailure(errorCode);
								return;
							}
						}
						if(jsonObject.has("OrderId")){
							String tradeId = jsonObject.getString("OrderId");
							System.err.println("\u8ba2\u5355\u53f7------>" + tradeId);
						}

						// Status 02 is the only success; 01 and any other value fail with
						// TYPE_ECO_ERR. Example: {"respCode":"0000","Status":"02"} reports
						// onPaySuccess and finishes.
						if(jsonObject.has("Status")){
							String status = jsonObject.getString("Status");
							if("01".equals(status)) {
								errorCode = ZPayResult.TYPE_ECO_ERR;
								finishWithFailure(errorCode);
							} else if("02".equals(status)) {
								payCallback.onPaySuccess();
								finish();
								return;
							}else {
								errorCode = ZPayResult.TYPE_ECO_ERR;
								finishWithFailure(errorCode);
							}
						}
					} catch (JSONException e) {
						// Unparseable JSON is reported as TYPE_ECO_PLUGIN_EXCEPTION.
						e.printStackTrace();
						finishWithFailure(ZPayResult.TYPE_ECO_PLUGIN_EXCEPTION);
					}
				}
			}
		}
	}

	@Override
	public void setPayCallback(IZPayCallback callback) {
		this.payCallback = callback;
	}

	/**
	 * TYPE_WECHAT requires the checked package to be installed, else it fails with TYPE_NO_WX;
	 * TYPE_PAYECO requests permissions and starts PayecoManager in the same call; any other type
	 * fails with TYPE_PAY_NULL.
	 */
	protected void startPay(String payType) {
		if(ZPayApi.TYPE.TYPE_WECHAT.equals(payType)){
			String packageName = "com.tencent.mm";
			if(!AppCheckUtils.checkApp(this, packageName)){
				finishWithFailure(ZPayResult.TYPE_NO_WX);
			} else {
				WXPayManager.getInstance().sendRequest(this, payInfo, this);
			}
		} else if(ZPayApi.TYPE.TYPE_PAYECO.equals(payType)){
			PermissionUtils.requestNeedPermissions(this);//进行权限检测和申请
			PayecoManager.getInstance().sendRequest(this, payInfo,this);
		} else {
			finishWithFailure(ZPayResult.TYPE_PAY_NULL);
		}
	}
}
