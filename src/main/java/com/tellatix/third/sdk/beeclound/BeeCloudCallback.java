/*
 * Translates the BeeCloud payment result for ZPayAliPayManager. SUCCESS posts message 1 to the
 * manager's handler, which calls onPaySuccess; CANCEL, FAIL and UNKNOWN go through notifyResult as
 * message 0 with matching error codes.
 */
package com.tellatix.third.sdk.beeclound;

import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.tellatix.third.sdk.common.constants.ZPayResult;

final class BeeCloudCallback implements BCCallback {

    final ZPayAliPayManager manager;

    BeeCloudCallback(ZPayAliPayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void done(BCResult result) {

        // The cast requires the result delivered by BCPay to be a BCPayResult.
        BCPayResult bcPayResult = (BCPayResult) result;
        String payState = bcPayResult.getResult();

        // SUCCESS:支付成功;FAIL:支付失败;CANCEL:支付取消;UNKNOWN:支付状态未知
        if (payState.equals("SUCCESS")) {
            manager.mHandler.sendEmptyMessage(1);
        } else if (payState.equals("CANCEL")) {
            manager.notifyResult(ZPayResult.TYPE_ALI_CLOSE);
        } else if (payState.equals("FAIL")) {
            manager.notifyResult(ZPayResult.TYPE_ALI_ERR);
        } else if (payState.equals("UNKNOWN")) {
            manager.notifyResult(ZPayResult.TYPE_ALI_EXCEPTION);
        } else {
            // Any state outside the four listed is reported the same as FAIL.
            manager.notifyResult(ZPayResult.TYPE_ALI_ERR);
        }
    }
}
