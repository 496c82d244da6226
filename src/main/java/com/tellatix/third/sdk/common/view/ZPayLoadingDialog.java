/*
 * Shows a non-cancelable dialog with a spinning loading icon that closes itself ten seconds after
 * each show. show schedules a DismissDialogTask on a Timer, and dismiss cancels and drops that
 * Timer. A manual dismiss therefore stops the pending task, and the next show starts a new Timer.
 * Instances come only from Builder, which prepares the layout and animation before creator builds
 * the dialog.
 */
package com.tellatix.third.sdk.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tellatix.third.sdk.common.log.Logger;
import com.tellatix.third.sdk.common.log.LoggerFactory;
import com.tellatix.third.sdk.common.utils.DensityUtil;
import com.tellatix.third.sdk.common.utils.NinePatchUtils;

import java.util.Timer;

public class ZPayLoadingDialog extends Dialog {
	@SuppressWarnings("unused")
	private static Logger logger = LoggerFactory.getInstance(ZPayLoadingDialog.class.getSimpleName());
	private Timer timer;

	private ZPayLoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawable(Window.FEATURE_NO_TITLE, new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		// The back key and touches outside are ignored; the dialog ends through dismiss or the
		// timer.
		setCancelable(false);
		timer = new Timer();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// A cancelled Timer cannot schedule again, so the field is cleared for show to replace.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void show() {
		super.show();
		if (timer == null) {
			timer = new Timer();
		}
		// The delay is in milliseconds, so 10000 is ten seconds.
		timer.schedule(new DismissDialogTask(this), 10000);
	}

	public static class Builder {
		private Context context;
		private LinearLayout layout;
		private ImageView loadingIcon;
		private LinearLayout.LayoutParams iconParams;

		public Builder(Context context) {
			this.context = context;
			this.layout = new LinearLayout(this.context);

			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundDrawable(NinePatchUtils.decodeDrawableFromAsset(this.context, BaseView.ADV_PIC + "zpay_bg.9.png"));
			layout.setGravity(Gravity.CENTER);

			Drawable loadingDrawable = NinePatchUtils.decodeDrawableFromAsset(this.context, BaseView.ADV_PIC + "zpay_loading.png");
			// A pivot of 0.5 relative to the view on each axis spins the icon about its center.
			RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(500);
			// A repeat count of -1 repeats without end; at 500 ms per turn, the icon makes two
			// turns each second.
			rotateAnimation.setRepeatCount(-1);

			loadingIcon = new ImageView(this.context);
			loadingIcon.setBackgroundDrawable(loadingDrawable);
			loadingIcon.startAnimation(rotateAnimation);

			iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconParams.setMargins(DensityUtil.convertDIP2PX(this.context, 10), DensityUtil.convertDIP2PX(this.context, 10), DensityUtil.convertDIP2PX(this.context, 10),
					DensityUtil.convertDIP2PX(this.context, 10));
		}

		/**
		 * Adds the prepared icon to the Builder's layout and makes that layout the dialog content,
		 * on a transparent, centered window.
		 */
		public ZPayLoadingDialog creator() {
			ZPayLoadingDialog loadingDialog = new ZPayLoadingDialog(context);
			loadingDialog.addContentView(layout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			layout.addView(loadingIcon, iconParams);

			Window loadingWindow = loadingDialog.getWindow();
			loadingWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			LayoutParams layoutParams = loadingWindow.getAttributes();
			loadingWindow.setGravity(Gravity.CENTER);
			loadingWindow.setAttributes(layoutParams);
			loadingDialog.setContentView(layout);
			return loadingDialog;
		}
	}
}
