/*
 * Looks up resource ids by name at runtime in the host app's package, so the SDK's ids, layouts
 * and styles must be merged into that app.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.Context;

public class MResource {
	/*
	 * 根据名字获取控件的id
	 */
	public static int getId(Context context, String name) {
		// getIdentifier returns 0 when no resource matches.
		return context.getResources().getIdentifier(name, "id",
				context.getPackageName());
	}

	/*
	 * 根据Layout的名字获取layout的id
	 */
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout",
				context.getPackageName());
	}
	
	/*
	 * 根据Style的名字获取StyleId
	 */
	public static int getStyleId(Context context, String name) {
		return context.getResources().getIdentifier(name, "style",
				context.getPackageName());
	}
}
