/*
 * Logger that writes through android.util.Log under a fixed tag. Each call compares the static
 * LoggerFactory.logLevel with Android's level constant, so changing that field takes effect on the
 * next call. fatal reuses the error level and output.
 */
package com.tellatix.third.sdk.common.log;

import android.util.Log;

/**
 * Delegate all messages to the Android Logging API.
 * 
 * 
 */
public class AndroidLogger implements Logger {
	/**
	 * Tag shown with every message for this logger.
	 */
	private final String tag;

	/**
	 * Use {@link LoggerFactory} to create logger instances.
	 * 
	 * @param tag
	 */
	public AndroidLogger(String tag) {
		this.tag = tag;
	}

	/**
	 * Uses the simple name, so classes in different packages with the same simple name share a
	 * tag.
	 */
	public AndroidLogger(Class clazz) {
		this(clazz.getSimpleName());
	}

	public void debug(String msg) {
		if (isDebugEnabled()) {
			Log.d(tag, msg);
		}
	}

	public boolean isDebugEnabled() {
		// With logLevel 1 every level passes. Setting it to Log.WARN (5) drops debug and info but
		// keeps warn and error.
		return LoggerFactory.logLevel <= Log.DEBUG;
	}

	public void info(String msg) {
		if (isInfoEnabled()) {
			Log.i(tag, msg);
		}
	}

	public boolean isInfoEnabled() {
		return LoggerFactory.logLevel <= Log.INFO;
	}

	public void warn(String msg) {
		if (isWarnEnabled()) {
			Log.w(tag, msg);
		}
	}

	public boolean isWarnEnabled() {
		return LoggerFactory.logLevel <= Log.WARN;
	}

	/**
	 * Converts the buffer to text, then delegates, so the level is checked a second time.
	 */
	public void warn(StringBuffer msg, Throwable e) {
		if (isWarnEnabled()) {
			warn(msg.toString(), e);
		}
	}

	public void warn(String msg, Throwable e) {
		if (isWarnEnabled()) {
			Log.w(tag, msg, e);
		}
	}

	public void error(String msg) {
		if (isErrorEnabled()) {
			Log.e(tag, msg);
		}
	}

	public void error(StringBuffer msg, Throwable e) {
		if (isErrorEnabled()) {
			error(msg.toString(), e);
		}
	}

	public void error(String msg, Throwable e) {
		if (isErrorEnabled()) {
			Log.e(tag, msg, e);
		}
	}

	public boolean isErrorEnabled() {
		return LoggerFactory.logLevel <= Log.ERROR;
	}

	public void fatal(String msg) {
		if (isFatalEnabled()) {
			// Fatal messages are logged as errors and pass or fail under the same threshold.
			error(msg);
		}
	}

	public boolean isFatalEnabled() {
		return LoggerFactory.logLevel <= Log.ERROR;
	}

	public void fatal(String msg, Throwable e) {
		if (isFatalEnabled()) {
			error(msg, e);
		}
	}

	public void verbose(String msg) {
		if (isVerboseEnabled()) {
			Log.v(tag, msg);
		}
	}

	public boolean isVerboseEnabled() {
		return LoggerFactory.logLevel <= Log.VERBOSE;
	}
}
