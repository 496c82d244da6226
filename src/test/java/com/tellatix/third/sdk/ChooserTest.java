/*
 * Drives ZPayApi.pay through the chooser dialog with PayFlow. One test taps the Alipay row and
 * checks what the dialog showed, and the other taps close. Each test gets a fresh PayFlow, whose
 * gateway is stopped afterwards.
 */
package com.tellatix.third.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ZPayApi.pay: the SDK's chooser dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

    private PayFlow flow;

    @Before
    public void setUp() throws Exception {
        PayFlow.unpaid();
        flow = new PayFlow(HostParams.MERCHANT_KEY);
    }

    @After
    public void tearDown() {
        flow.close();
    }

    /**
     * Depth-first search for a TextView whose text equals the given string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsAmountAndRowsAndATappedRowGoesOnToItsWay() throws Exception {
        PayFlow.install(PayFlow.ALIPAY);
        flow.row = "alipay";
        assertEquals("1023", flow.pay("pay", false));
        View content = flow.chooser.getWindow().getDecorView();
        // The chooser is dismissed once a row is tapped, but its views can still be read.
        assertFalse(flow.chooser.isShowing());
        // MONEY 1999 from HostParams is shown as 19.99, so the chooser divides the amount by 100.
        assertTrue(shows(content, "19.99 \u5143"));
        for (String tag : new String[]{"wx", "alipay", "payeco"}) {
            assertNotNull(tag, content.findViewWithTag(tag));
        }
    }

    @Test
    public void closeFailsWith1001() throws Exception {
        // row is left null, so PayFlow taps the close button.
        assertEquals("1001", flow.pay("pay", false));
        // await returns null only on timeout, so this asserts that the chooser closed within 10
        // seconds.
        assertFalse(PayFlow.await(() -> !flow.chooser.isShowing()) == null);
    }
}
