/*
 * Builds the payment dialog: a title row with a close button, an amount row, an action area
 * supplied by the caller and a service-phone row, stacked on a nine-patch background. The
 * constructor creates all these layouts and stores them in static fields. Builder.create then
 * calls the constructor, fills in the amount, stacks the rows into contentLayout and sizes the
 * window. Builder.create also stores the event listener both here and in ViewFactory, where the
 * close button's CloseClickListener and the click path of the payment options read it.
 */
package com.tellatix.third.sdk.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellatix.third.sdk.common.event.IPayEngineEvent;
import com.tellatix.third.sdk.common.log.Logger;
import com.tellatix.third.sdk.common.log.LoggerFactory;
import com.tellatix.third.sdk.common.utils.DensityUtil;
import com.tellatix.third.sdk.common.utils.NinePatchUtils;

public class PayEngineDialog extends Dialog {
	private static Logger logger = LoggerFactory.getInstance(PayEngineDialog.class.getSimpleName());

	/**
	 * These fields are static, so each new dialog replaces the layouts of the previous one;
	 * Builder.create reads them right after its own constructor call.
	 */
	static RelativeLayout titleLayout;
	static RelativeLayout priceLayout;
	static LinearLayout actionLayout;
	static LinearLayout serviceLayout;
	static LinearLayout.LayoutParams titleParams;
	static LinearLayout.LayoutParams serviceParams;
	static LinearLayout.LayoutParams actionParams;
	static TextView priceView;

	/**
	 * Set by Builder.create and read by CloseClickListener when the close button is clicked.
	 */
	static IPayEngineEvent eventListener;
	static LinearLayout contentLayout;
	private static ImageView closeButton;
	/**
	 * One listener instance serves the close button of every dialog, because it holds no fields of
	 * its own.
	 */
	private static View.OnClickListener closeClickListener = new CloseClickListener();

	public static final String ADV_PIC = "zpay/";

	public PayEngineDialog(Context context) {
		super(context);
		// Window features must be requested before any content is added, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		// Neither the back key nor a touch outside dismisses the dialog; the only close path built
		// here is the close button's callback.
		setCancelable(false);

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundDrawable(NinePatchUtils.decodeDrawableFromAsset(context, ADV_PIC + "zpay_bg.9.png"));
		contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		serviceParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		serviceParams.leftMargin = DensityUtil.convertDIP2PX(context, 5);
		serviceParams.topMargin = DensityUtil.convertDIP2PX(context, 10);
		serviceParams.rightMargin = DensityUtil.convertDIP2PX(context, 5);
		serviceParams.bottomMargin = DensityUtil.convertDIP2PX(context, 10);

		actionParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams serviceViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		serviceViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

		// 显示支付的标题;
		titleLayout = new RelativeLayout(getContext());
		TextView textView1 = new TextView(getContext());
		textView1.setPadding(DensityUtil.convertDIP2PX(context, 5), DensityUtil.convertDIP2PX(context, 10), DensityUtil.convertDIP2PX(context, 5), DensityUtil.convertDIP2PX(context, 10));
		textView1.setTextColor(Color.BLACK);
		textView1.setText("示例收银台");
		textView1.setTextSize(20);
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(textView1, textViewParams);

		// 支付窗口的关闭按钮;
		closeButton = new ImageView(getContext());
		// CloseClickListener compares against this tag string, so the two must change together.
		closeButton.setTag("close");
		closeButton.setPadding(0, DensityUtil.convertDIP2PX(context, 2), DensityUtil.convertDIP2PX(context, 2), DensityUtil.convertDIP2PX(context, 2));
		closeButton.setMinimumWidth(DensityUtil.convertDIP2PX(context, 30));
		closeButton.setMinimumHeight(DensityUtil.convertDIP2PX(context, 30));
		closeButton.setImageDrawable(NinePatchUtils.decodeDrawableFromAsset(context, ADV_PIC + "zpay_close.png"));
		closeButton.setOnClickListener(closeClickListener);
		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pinned to the top-right corner of the title row, while the title text stays centered.
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleLayout.addView(closeButton, closeButtonParams);

		// 显示支付的金额;
		priceLayout = new RelativeLayout(getContext());
		priceLayout.setGravity(Gravity.CENTER_VERTICAL);
		TextView textView2 = new TextView(getContext());
		textView2.setTextColor(Color.BLACK);
		textView2.setText("商品金额");
		textView2.setTextSize(18);
		RelativeLayout.LayoutParams textViewParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		priceLayout.addView(textView2, textViewParams2);

		priceView = new TextView(getContext());
		priceView.setTextColor(Color.RED);
		priceView.setTextSize(20);
		priceView.setGravity(Gravity.RIGHT);
		RelativeLayout.LayoutParams textViewParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewParams3.rightMargin = DensityUtil.convertDIP2PX(context, 10);
		// Right-aligned with a margin of 10, so the amount sits opposite the label on the left.
		textViewParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		priceLayout.addView(priceView, textViewParams3);

		actionLayout = new LinearLayout(getContext());
		actionLayout.setOrientation(LinearLayout.HORIZONTAL);
		actionLayout.setGravity(Gravity.CENTER);

		serviceLayout = new LinearLayout(getContext());
		serviceLayout.setOrientation(LinearLayout.HORIZONTAL);
		serviceLayout.setGravity(Gravity.CENTER);

		TextView textView3 = new TextView(getContext());
		textView3.setTextColor(Color.BLACK);
		textView3.setText("客服电话:000-00000000");
		textView3.setTextSize(18);
		serviceLayout.addView(textView3, serviceViewParams);
	}

	/**
	 * The Builder holds only the context; create does all of the assembly.
	 */
	public static class Builder {
		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Expects price as a whole-number string in hundredths, and layout as the view for the
		 * action area, such as the one returned by ViewFactory.creator. The event is stored
		 * statically for both the close path and the payment click path.
		 */
		public PayEngineDialog create(View layout, String price, IPayEngineEvent event) {
			PayEngineDialog.eventListener = event;
			ViewFactory.setPayEngineEvent(event);
			// The constructor rebuilds the static layouts, so every step below works on this
			// dialog's new views.
			PayEngineDialog payEngineDialog = new PayEngineDialog(context);
			actionLayout.addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			payEngineDialog.addContentView(contentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			priceParams.leftMargin = DensityUtil.convertDIP2PX(context, 20);
			priceParams.topMargin = DensityUtil.convertDIP2PX(context, 10);
			priceParams.rightMargin = DensityUtil.convertDIP2PX(context, 20);
			priceParams.bottomMargin = DensityUtil.convertDIP2PX(context, 10);

			// Divides by 100.0f for display: "1999" becomes 19.99f and shows as "19.99 元", and
			// "100" shows as "1.0 元". A null or non-integer string such as "19.99" throws
			// NumberFormatException.
			float amount = Integer.parseInt(price) / 100.0f;
			priceView.setText(amount + " 元");
			// Rows are stacked from top to bottom in this order: title, gray divider of height 1,
			// amount, divider, action area, service phone.
			contentLayout.addView(titleLayout, titleParams);
			contentLayout.addView(ViewFactory.LineView.getLineView(context, Color.GRAY), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(context, 1)));
			contentLayout.addView(priceLayout, priceParams);
			contentLayout.addView(ViewFactory.LineView.getLineView(context, Color.GRAY), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.convertDIP2PX(context, 1)));
			contentLayout.addView(actionLayout, actionParams);
			contentLayout.addView(serviceLayout, serviceParams);

			Window dialogWindow = payEngineDialog.getWindow();
			// Color 0 is fully transparent, so only the nine-patch background of contentLayout
			// shows around the content.
			dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
			LayoutParams layoutParams = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			// The width is 80% of DensityUtil's screen width, truncated; a width of 1080 gives
			// 864.
			layoutParams.width = (int) (DensityUtil.getScreenWidth(context) * 0.8);
			dialogWindow.setAttributes(layoutParams);
			payEngineDialog.setContentView(contentLayout);
			return payEngineDialog;
		}
	}
}
