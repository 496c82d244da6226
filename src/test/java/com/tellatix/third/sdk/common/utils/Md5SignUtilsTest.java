package com.tellatix.third.sdk.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5SignUtilsTest {

    @Test
    public void signIsMd5OfFieldsThenKey() {
        // md5("p1" + "q1" + "a1" + "0" + "WX" + "k1"), worked out with md5sum
        assertEquals("7ff33dd162ecc680a983c81b913ca972", Md5SignUtils.shenzhoufu_Md5("p1", "q1", "a1", "0", "WX", "k1"));
    }
}
