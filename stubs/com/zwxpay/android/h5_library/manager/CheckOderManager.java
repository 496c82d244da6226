// Stand-in for the WeChat H5 library's order query: a billing service, not rebuilt. It answers
// unpaid (NOTPAY) unless a test's own call has set another state.
package com.zwxpay.android.h5_library.manager;

import android.content.Context;

public class CheckOderManager {

    /** The state the next query answers; only a test sets it. */
    public static volatile String state = "NOTPAY";

    /** The last prepay id asked about. */
    public static volatile String lastPrepayId;

    public interface QueryPayListener {
        void getPayState(String result);
    }

    public void checkState(Context context, String prepayId, QueryPayListener listener) {
        lastPrepayId = prepayId;
        listener.getPayState(state);
    }
}
