/*
 * Requests an order for the payment in ZPayAliPayManager.payInfo and starts a BeeCloud payment
 * from it. doInBackground signs the order fields, builds the query URL and issues the request,
 * with HttpResponseListener writing the body into manager.result, which is returned as the task
 * result. onPostExecute runs on the main thread: it closes the loading view, then either parses
 * the body and calls BCPay, whose outcome reaches BeeCloudCallback, or maps the body to an error
 * code for notifyResult.
 */
package com.tellatix.third.sdk.beeclound;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.beecloud.BCPay;

import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.tellatix.third.sdk.common.http.ZPayHttpManager;
import com.tellatix.third.sdk.common.manager.ZPayManager;
import com.tellatix.third.sdk.common.utils.HttpHeaderUtils;
import com.tellatix.third.sdk.common.utils.Md5SignUtils;

final class OrderFetchTask extends AsyncTask {

    final ZPayAliPayManager manager;

    private final Context context;

    OrderFetchTask(ZPayAliPayManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        // The sign covers partnerId, qd, appId, appFeeId, payType and key in that order; the key
        // itself is not placed in the URL.
        String sign = Md5SignUtils.shenzhoufu_Md5(manager.payInfo.getPartnerId(), manager.payInfo.getQd(),
                manager.payInfo.getAppId(), manager.payInfo.getAppFeeId(), manager.payInfo.getPayType(), manager.payInfo.getKey());

        // The qd value is sent as qn and payType as currency, and tradeName is fixed to 40.
        String url = "http://gateway.example:8000/sp/spHuiFuBaoEntrance.e?partnerId=" + manager.payInfo.getPartnerId() + "&appFeeId=" + manager.payInfo
                .getAppFeeId() + "&appId=" + manager.payInfo.getAppId() + "&qn=" + manager.payInfo.getQd() + "&currency=" + manager.payInfo
                .getPayType() + "&sign=" + sign + "&cpparam=" + manager.payInfo.getCpparam() + "&tradeName=" + "40" + "&money=" + manager.payInfo
                .getMoney();
        ZPayHttpManager.getAsync(url, HttpHeaderUtils.getHeadersByDefault(context),
                new HttpResponseListener(manager));

        // Returns whatever manager.result holds when this line runs; that value becomes the
        // argument of onPostExecute.
        return manager.result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);

        ZPayManager.getInstance().closeLoading();

        String errorCode;

        // A null or empty body fails with TYPE_PAY_EXCEPTION.
        if (!TextUtils.isEmpty((CharSequence) result)) {
            AliPayInfo info = AliPayJsonParser.parse((String) result);
            if (info != null) {
                String money = info.getMoney();
                String outTradeNo = info.getOrderId();
                String pricePointName = info.getPricePointName();
                // All three fields must be non-empty before BCPay is called.
                if (TextUtils.isEmpty(outTradeNo) || TextUtils.isEmpty(pricePointName) || TextUtils.isEmpty(money)) {
                    errorCode = ZPayResult.TYPE_ALI_EXCEPTION;
                    manager.notifyResult(errorCode);
                    return;
                }
                System.err.println("\u8ba2\u5355\u53f7------>" + outTradeNo);
                // money must be an integer string because it is passed as an int; the payment
                // result is delivered to manager.callback, the BeeCloudCallback.
                BCPay.getInstance(context).reqAliPaymentAsync(pricePointName, Integer.parseInt(money), outTradeNo, null, manager.callback);
            } else {
                // A body that is not valid order JSON is read as a plain status code: "1002" gives
                // TYPE_PAY_NO_SIGN, "1003" TYPE_PAY_SIGN_ERROR, "1001" and "1004"
                // TYPE_PAY_EXCEPTION, anything else TYPE_ALI_EXCEPTION.
                if ("1001".equals(result)) {
                    errorCode = ZPayResult.TYPE_PAY_EXCEPTION;
                } else if ("1002".equals(result)) {
                    errorCode = ZPayResult.TYPE_PAY_NO_SIGN;
                } else if ("1003".equals(result)) {
                    errorCode = ZPayResult.TYPE_PAY_SIGN_ERROR;
                } else if ("1004".equals(result)) {
                    errorCode = ZPayResult.TYPE_PAY_EXCEPTION;
                } else {
                    errorCode = ZPayResult.TYPE_ALI_EXCEPTION;
                }
                manager.notifyResult(errorCode);
            }
        } else {
            errorCode = ZPayResult.TYPE_PAY_EXCEPTION;
            manager.notifyResult(errorCode);
        }
    }

}
