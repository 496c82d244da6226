/*
 * Receives the order state from CheckOderManager, which ThirdActivity queries in onResume after an
 * external payment, and maps it onto the activity's callback. SUCCESS reports onPaySuccess;
 * NOTPAY, CLOSED and every other state end the activity through finishWithFailure with a matching
 * code.
 */
package com.tellatix.third.sdk;

import com.tellatix.third.sdk.common.constants.ZPayResult;
import com.zwxpay.android.h5_library.manager.CheckOderManager;

final class PayStateListener implements CheckOderManager.QueryPayListener {

    final ThirdActivity activity;

    PayStateListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getPayState(String result) {
        // 支付之后的状态：SUCCESS:支付成功;NOTPAY:未支付;PAYERROR:支付失败;CLOSED:已关闭
        if ("SUCCESS".equalsIgnoreCase(result)) {
            activity.payCallback.onPaySuccess();
        } else if ("NOTPAY".equalsIgnoreCase(result)) {
            activity.finishWithFailure(ZPayResult.TYPE_WX_NO);
        } else if ("CLOSED".equalsIgnoreCase(result)) {
            activity.finishWithFailure(ZPayResult.TYPE_WX_CLOSE);
        } else {
            // PAYERROR 及其它状态均按支付失败处理
            activity.finishWithFailure(ZPayResult.TYPE_WX_ERR);
        }
        // Cleared after every state so that a later onResume of the activity does not start
        // another query.
        activity.needQuery = false;
    }
}
