/*
 * Checks that an AndroidLogger created through LoggerFactory writes only messages at or above the
 * static logLevel.
 */
package com.tellatix.third.sdk.common.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {

    /**
     * logLevel is static, so it is saved here and restored after the test.
     */
    private final int level = LoggerFactory.logLevel;

    @After
    public void restore() {
        LoggerFactory.logLevel = level;
    }

    @Test
    public void writesOnlyAtOrAboveTheLevel() {
        LoggerFactory.logLevel = Log.WARN;
        Logger logger = LoggerFactory.getInstance(AndroidLoggerTest.class);
        logger.debug("d");
        logger.info("i");
        logger.warn("w");
        logger.fatal("f");
        StringBuilder written = new StringBuilder();
        // Messages are tagged with the class's simple name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidLoggerTest")) {
            written.append(item.type).append(item.msg).append(' ');
        }
        // At WARN, debug and info are dropped, and fatal is written at ERROR priority.
        assertEquals(Log.WARN + "w " + Log.ERROR + "f ", written.toString());
    }
}
