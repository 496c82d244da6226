// Stand-in for the BeeCloud SDK's payment entry: no registry serves it, and as a billing service
// it is not rebuilt. It answers unpaid (FAIL) unless a test's own call has set another result.
package cn.beecloud;

import android.content.Context;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

import java.util.Map;

public class BCPay {

    private static final BCPay instance = new BCPay();

    /** The result the next payment answers; only a test sets it. */
    public static volatile String result = BCPayResult.RESULT_FAIL;

    /** The last order handed in: fee in fen, bill number. */
    public static volatile Integer lastFee;
    public static volatile String lastBillNum;

    public static BCPay getInstance(Context context) {
        return instance;
    }

    /** Answers the callback from a thread of its own, as the real SDK does. */
    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, final BCCallback callback) {
        lastFee = billTotalFee;
        lastBillNum = billNum;
        final String answer = result;
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult(answer));
            }
        }).start();
    }
}
