/*
 * Builds the vertical list of payment options shown in the action area of the payment dialog. It
 * also holds the listener and handler that turn a click into a pay callback. Each option row has
 * an icon, a label, a tag and the shared click listener. A click flows from PayOptionClickListener
 * through PayMessageHandler to eventListener.pay.
 */
package com.tellatix.third.sdk.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.tellatix.third.sdk.common.event.IPayEngineEvent;
import com.tellatix.third.sdk.common.log.Logger;
import com.tellatix.third.sdk.common.log.LoggerFactory;
import com.tellatix.third.sdk.common.utils.DensityUtil;
import com.tellatix.third.sdk.common.utils.NinePatchUtils;

public class ViewFactory {

	private static Logger logger = LoggerFactory.getInstance(ViewFactory.class.getSimpleName());
	/**
	 * Set through setPayEngineEvent by PayEngineDialog.Builder.create and read by
	 * PayMessageHandler.
	 */
	static IPayEngineEvent eventListener;
	public static final String ADV_PIC = "zpay/";
	/**
	 * Created when the class is initialised; Handler's no-argument constructor binds it to that
	 * thread's Looper, which is where the pay callbacks run.
	 */
	static Handler messageHandler = new PayMessageHandler();
	private static View.OnClickListener optionClickListener = new PayOptionClickListener();

	public static View creator(Context context) {
		LinearLayout templates = new LinearLayout(context);
		templates.setOrientation(LinearLayout.VERTICAL);
		templates.setGravity(Gravity.CENTER);

		BaseView wxView = new BaseView(context, null);
		// The icon is attached before the label, so it sits on the left of each row.
		wxView.setIcon(NinePatchUtils.decodeDrawableFromAsset(context, ADV_PIC + "zpay_wx.png"));
		wxView.setContent("微信支付");
		// Tags must equal the strings that PayOptionClickListener checks.
		wxView.setTag("wx");
		wxView.setOnClickListener(optionClickListener);
		templates.addView(wxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A gray divider of height 1 follows every row, including the last one.
		templates.addView(LineView.getLineView(context, Color.GRAY), new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(context, 1)));

		BaseView alipayView = new BaseView(context, null);
		alipayView.setIcon(NinePatchUtils.decodeDrawableFromAsset(context, ADV_PIC + "zpay_alipay.png"));
		alipayView.setContent("支付宝支付");
		alipayView.setTag("alipay");
		alipayView.setOnClickListener(optionClickListener);
		templates.addView(alipayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		templates.addView(LineView.getLineView(context, Color.GRAY), new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(context, 1)));

		BaseView bankView = new BaseView(context, null);
		bankView.setIcon(NinePatchUtils.decodeDrawableFromAsset(context, ADV_PIC + "zpay_bank.png"));
		bankView.setContent("银联支付");
		bankView.setTag("payeco");
		bankView.setOnClickListener(optionClickListener);
		templates.addView(bankView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		templates.addView(LineView.getLineView(context, Color.GRAY), new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(context, 1)));

		return templates;
	}

	public static class LineView {
		private static View lineView;

		/**
		 * Each call creates a new View; the static field keeps only the most recent one.
		 */
		public static View getLineView(Context context, int color) {
			lineView = new View(context);
			lineView.setBackgroundColor(color);
			return lineView;
		}
	}

	public static void setPayEngineEvent(IPayEngineEvent event) {
		eventListener = event;
	}
}
