/*
 * Runs one payment way, chosen by a system property, through PayFlow with WeChat and Alipay
 * installed, and prints the callback's result.
 */
package com.tellatix.third.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, not a test and not part of the test command: a host activity calls the
 * ZPayApi way named by -Dway (wxPay, aliPay, payeco, or pay for the chooser) against the gateway
 * stand-in, the device launches what the SDK starts, and the callback's answer is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

    @Test
    public void run() throws Exception {
        String way = System.getProperty("way", "wxPay");
        PayFlow.install(PayFlow.WECHAT);
        PayFlow.install(PayFlow.ALIPAY);
        PayFlow flow = new PayFlow(HostParams.MERCHANT_KEY);
        // An unset row property gives null, which taps the chooser's close button.
        flow.row = System.getProperty("row");
        try {
            System.out.println(way + ": IZPayCallback heard " + flow.pay(way, true));
        } finally {
            // Stops the gateway even if the payment throws.
            flow.close();
        }
    }
}
