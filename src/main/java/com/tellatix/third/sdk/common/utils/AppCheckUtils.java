/*
 * Reports whether a package is installed: the package manager's lookup succeeds for an installed
 * package and throws NameNotFoundException otherwise, which maps to false.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppCheckUtils {

	/**
	 * 检查指定包名的应用是否已安装
	 */
	public static boolean checkApp(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
