package com.tellatix.third.sdk.common.log;

/**
 * This class is responsible for creating loggers. An Android logger is
 * created for each request.
 * 
 * 
 */
public class LoggerFactory {

	/**
	 * A class takes precedence over a name, and a new logger is made on every call.
	 */
	private static Logger createLogger(final String name, final Class clazz) {
		return (clazz != null) ? new AndroidLogger(clazz) : new AndroidLogger(name);
	}

	public static Logger getInstance(final Class clazz) {
		return createLogger(null, clazz);
	}

	public static Logger getInstance(final String name) {
		return createLogger(name, null);
	}

	/**
	 * 1 is below every Log priority, so all levels print. Setting it to Log.WARN (5) keeps only
	 * warn, error and fatal.
	 */
	public static int logLevel = 1;// 设置log日志开启输出的等级
}
