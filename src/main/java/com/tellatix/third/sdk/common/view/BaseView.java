/*
 * Builds a clickable horizontal row whose background switches between two nine-patch images from
 * the zpay/ asset folder while pressed. The constructor loads the drawables and creates the icon
 * and text views with their layout params, but attaches neither view. setIcon and setContent each
 * attach their child when called, so the order of those calls decides the left-to-right placement.
 */
package com.tellatix.third.sdk.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellatix.third.sdk.common.utils.DensityUtil;
import com.tellatix.third.sdk.common.utils.NinePatchUtils;

public class BaseView extends LinearLayout {
	/**
	 * Asset folder prefix; ZPayLoadingDialog also reads it to locate its images.
	 */
	public static final String ADV_PIC = "zpay/";
	protected Drawable normalDrawable;
	protected Drawable selectDrawable;
	private ImageView iconView;
	private TextView contentView;
	private LinearLayout.LayoutParams iconParams;
	private LinearLayout.LayoutParams contentParams;
	private Context mContext;

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		normalDrawable = NinePatchUtils.decodeDrawableFromAsset(mContext, ADV_PIC + "list_selector_background_default.9.png");
		selectDrawable = NinePatchUtils.decodeDrawableFromAsset(mContext, ADV_PIC + "list_selector_background_pressed.9.png");
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		this.setPadding(0, DensityUtil.convertDIP2PX(mContext, 5), 0, DensityUtil.convertDIP2PX(mContext, 5));
		this.setBackgroundDrawable(addStateDrawable(normalDrawable, selectDrawable));

		iconView = new ImageView(mContext);
		contentView = new TextView(mContext);
		contentView.setTextSize(18);
		contentView.setTextColor(Color.BLACK);

		// The icon box is a fixed square, 50 passed through DensityUtil for both width and height,
		// with margins of 10 on the left and right and 5 on the top and bottom.
		iconParams = new LinearLayout.LayoutParams(DensityUtil.convertDIP2PX(getContext(), 50), DensityUtil.convertDIP2PX(getContext(), 50));
		iconParams.setMargins(DensityUtil.convertDIP2PX(getContext(), 10), DensityUtil.convertDIP2PX(getContext(), 5), DensityUtil.convertDIP2PX(getContext(), 10), DensityUtil.convertDIP2PX(getContext(), 5));

		contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentParams.setMargins(DensityUtil.convertDIP2PX(getContext(), 10), DensityUtil.convertDIP2PX(getContext(), 5), DensityUtil.convertDIP2PX(getContext(), 10), DensityUtil.convertDIP2PX(getContext(), 5));

	}

	/**
	 * StateListDrawable uses the first entry whose state set matches, so pressed is listed before
	 * enabled. The empty set, placed last, matches every state and makes normal the fallback, for
	 * example when the row is disabled.
	 */
	public StateListDrawable addStateDrawable(Drawable normal, Drawable select) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, select);
		drawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	public void setContent(String content) {
		if (contentView == null) {
			throw new RuntimeException("请先初始化");
		}
		contentView.setText(content);
		// The child is added on each call and placed after whatever was added before it.
		addView(contentView, contentParams);
	}

	public void setIcon(Drawable icon) {
		if (iconView == null) {
			throw new RuntimeException("请先初始化");
		}
		iconView.setImageDrawable(icon);
		addView(iconView, iconParams);
	}
}
