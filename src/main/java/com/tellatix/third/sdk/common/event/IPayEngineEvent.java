/*
 * Callback interface with three int type constants, pay(int) and close().
 */
package com.tellatix.third.sdk.common.event;

public interface IPayEngineEvent {

	public final static int WX_EVENT = 2;
	public final static int ALIPAY_EVENT = 3;
	public final static int PAYECO_EVNET = 4;

	void pay(int type);

	void close();
}
