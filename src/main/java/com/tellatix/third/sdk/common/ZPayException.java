/*
 * Checked exception for payment failures, carrying only a message.
 */
package com.tellatix.third.sdk.common;

/**
 * 支付过程中的异常
 * 
 */
public class ZPayException extends Exception {

	public ZPayException(String message) {
		super(message);
	}
}
