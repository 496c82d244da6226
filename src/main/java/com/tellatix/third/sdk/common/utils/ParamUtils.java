/*
 * Checks that the host app is set up for the payment flow before it starts. checkParams first
 * confirms, through hasActivity, that three activities are declared in the app's manifest, then
 * hands the map to validateParams. validateParams requires every value to be non-empty,
 * "packageName" to equal the running app's package, "appName" to equal the app's label, and
 * "cpParam" to be present and encodable as UTF-8. Manifest problems and a null map throw
 * RuntimeException, while bad values throw ZPayException with a message naming the problem.
 */
package com.tellatix.third.sdk.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tellatix.third.sdk.common.ZPayException;
import com.tellatix.third.sdk.common.log.Logger;
import com.tellatix.third.sdk.common.log.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class ParamUtils {
    /**
     * Created lazily by getInstance; the private constructor keeps it the only instance.
     */
    private static ParamUtils instance;

    private ParamUtils() {
    }

    public static ParamUtils getInstance() {
        // Locking on the class object makes the null check and the creation one atomic step, so
        // two threads calling at once cannot each build an instance.
        synchronized (ParamUtils.class) {
            if (instance == null) {
                instance = new ParamUtils();
            }
        }

        return instance;
    }

    private static Logger logger = LoggerFactory.getInstance(ParamUtils.class.getSimpleName());

    /**
     * 校验是否配置了指定的Activity
     */
    private static boolean hasActivity(Context context, String activity) {
        // Stays false unless the lookup below succeeds.
        boolean hasActivity = false;
        ComponentName componentName = new ComponentName(context.getPackageName(), activity);
        try {
            // getActivityInfo throws NameNotFoundException when no such component is declared, so
            // reaching the next line proves the activity exists; the returned info is not needed,
            // and flag 0 asks for no extra metadata.
            context.getPackageManager().getActivityInfo(componentName, 0);
            hasActivity = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return hasActivity;
    }

    private static void validateParams(Context context, Map params) throws ZPayException {
        //校验所有参数不为空
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            // A null or "" value fails here, and a non-string value fails the cast with
            // ClassCastException instead of ZPayException. Because this loop already rejects empty
            // values, the later isEmpty checks on packageName and appName only catch keys that are
            // absent from the map.
            if (TextUtils.isEmpty((CharSequence) params.get(iterator.next()))) {
                throw new ZPayException("map中有参数为空");
            }
        }
        //校验包名和应用的一致性
        String packageName = (String) params.get("packageName");
        logger.error("packageName = " + packageName);
        if (TextUtils.isEmpty(packageName)) {
            throw new ZPayException("包名不允许为空");
        }
        String trueAppPackageName = context.getPackageName();
        if (!packageName.equals(trueAppPackageName)) {
            throw new ZPayException("包名出错,正确的包名:" + trueAppPackageName);
        }
        PackageManager packageManager = context.getPackageManager();
        String appName = (String) params.get("appName");
        if (TextUtils.isEmpty(appName)) {
            throw new ZPayException("应用名不允许为空");
        }
        // loadLabel gives the label users see, which may come from a string resource, so appName
        // must match that text exactly, case and spaces included.
        String originAppName = context.getApplicationInfo().loadLabel(packageManager).toString();
        if (!appName.equals(originAppName)) {
            throw new ZPayException("应用名出错,正确的应用名:" + originAppName);
        }
        String cpParam = (String) params.get("cpParam");
        // Only null is tested, because an empty cpParam was already rejected by the loop above;
        // null here means the key is absent.
        if (cpParam == null) {
            throw new ZPayException("ZPayApi.CP_PARAM 传递出错");
        }
        try {
            // The encoded result is discarded; the call only proves the value can be encoded, and
            // UTF-8 is a charset every Java platform must support.
            URLEncoder.encode(cpParam, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new ZPayException("ZPayApi.CP_PARAM 传递出错");
        }
    }

    public void checkParams(Context context, Map params) throws ZPayException {
        // The manifest checks run before the null-map check, so a missing activity is reported
        // even when params is null.
        if (!hasActivity(context, "com.tellatix.third.sdk.ThirdActivity")) {
            throw new RuntimeException("没有在AndroidManifest.xml中检测到:com.tellatix.third.sdk.ThirdActivity");
        }
        if (!hasActivity(context, "com.zwxpay.android.h5_library.WebViewActivity")) {
            throw new RuntimeException("没有在AndroidManifest.xml中检测到:com.zwxpay.android.h5_library.WebViewActivity");
        }
        if (!hasActivity(context, "com.alipay.sdk.app.H5PayActivity")) {
            throw new RuntimeException("没有在AndroidManifest.xml中检测到:com.alipay.sdk.app.H5PayActivity");
        }
        if (params == null) {
            throw new RuntimeException("map不允许为空");
        } else {
            validateParams(context, params);
        }
    }
}
