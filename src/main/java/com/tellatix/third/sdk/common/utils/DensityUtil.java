/*
 * Converts dip to pixels and reads the screen width, both from the display metrics.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.Context;

public class DensityUtil {

	/**
	 * dip转换为px
	 */
	public static int convertDIP2PX(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds the result: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dip * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
