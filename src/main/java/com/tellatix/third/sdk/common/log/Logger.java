package com.tellatix.third.sdk.common.log;

/**
 * This is the based logger interface.
 * 
 * 
 */
public interface Logger {


	/**
	 * Reports whether verbose messages, the lowest level, would be written.
	 */
	public boolean isVerboseEnabled();

	/**
	 * Log a debug message.
	 * 
	 * @param msg
	 */
	void debug(String msg);

	/**
	 * Check if this level is enabled.
	 * 
	 * @return <code>true</code> if enabled otherwise false is returned.
	 */
	boolean isDebugEnabled();

	/**
	 * Log a info message.
	 * 
	 * @param msg
	 */
	void info(String msg);

	/**
	 * Check if this level is enabled.
	 * 
	 * @return <code>true</code> if enabled otherwise false is returned.
	 */
	boolean isInfoEnabled();

	/**
	 * Log a warning message.
	 * 
	 * @param msg
	 */
	void warn(String msg);

	/**
	 * Log a warning message.
	 * 
	 * @param msg
	 * @param e
	 */
	void warn(String msg, Throwable e);

	/**
	 * Same as warn(String, Throwable), but the buffer is converted only when the level is enabled.
	 */
	void warn(StringBuffer buffer, Throwable e);

	/**
	 * Check if this level is enabled.
	 * 
	 * @return <code>true</code> if enabled otherwise false is returned.
	 */
	boolean isWarnEnabled();

	/**
	 * Log a error message.
	 * 
	 * @param msg
	 */
	void error(String msg);

	/**
	 * Log a error message passing a throwable.
	 * 
	 * @param msg
	 * @param e
	 */
	void error(StringBuffer msg, Throwable e);
	/**
	 * Logs an error message together with the throwable's stack trace.
	 */
	void error(String msg,Throwable e);

	/**
	 * Check if this level is enabled.
	 * 
	 * @return <code>true</code> if enabled otherwise false is returned.
	 */
	boolean isErrorEnabled();

	/**
	 * Log a fatal message.
	 * 
	 * @param msg
	 */
	void fatal(String msg);

	/**
	 * Check if this level is enabled.
	 * 
	 * @return <code>true</code> if enabled otherwise false is returned.
	 */
	boolean isFatalEnabled();

	/**
	 * Fatal message with a throwable; it follows the same enabled rules as fatal(String).
	 */
	void fatal(String msg, Throwable e);

	/**
	 * Logs a verbose message. Nothing is written unless isVerboseEnabled is true.
	 */
	void verbose(String msg);

}
