/*
 * Checks the order signature and MD5Util's sample output against digests computed outside the
 * code.
 */
package com.tellatix.third.sdk.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class Md5SignUtilsTest {

    @Test
    public void signIsMd5OfFieldsThenKey() {
        // md5("p1" + "q1" + "a1" + "0" + "WX" + "k1"), worked out with md5sum
        assertEquals("7ff33dd162ecc680a983c81b913ca972", Md5SignUtils.shenzhoufu_Md5("p1", "q1", "a1", "0", "WX", "k1"));
    }

    @Test
    public void md5UtilMainPrintsTheDigestOfItsSample() {
        // System.out is captured while MD5Util.main runs and restored in finally so that later
        // tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            MD5Util.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // md5("ccc"), worked out with md5sum
        assertEquals("9df62e693988eb4e1e1444ece0578579", printed.toString().trim());
    }
}
