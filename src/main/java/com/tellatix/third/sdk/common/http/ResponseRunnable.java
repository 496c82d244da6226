/*
 * Wraps a listener and a ready result so that Runnable.run can deliver the result later, as when
 * posted to a Handler. run does nothing when the listener is null.
 */
package com.tellatix.third.sdk.common.http;

/**
 * 响应接结果回调封装
 *
 */
final class ResponseRunnable implements Runnable {
  final ZPayHttpManager manager;
  private final ZPayHttpListener listener;
  private final Object result;

  ResponseRunnable(final ZPayHttpManager manager, final ZPayHttpListener listener,
      final Object responseBodyData) {
    this.manager = manager;
    this.listener = listener;
    this.result = responseBodyData;
  }

  @Override
  public final void run() {
    if (listener != null) {
      listener.onResponse(result);
    }

  }
}
