// Stand-in for the WeChat H5 library: no registry serves it. Opens the prepay URL in WebViewActivity.
package com.zwxpay.android.h5_library.manager;

import android.content.Context;
import android.content.Intent;

import com.zwxpay.android.h5_library.WebViewActivity;

public class WebViewManager {

    private final Context context;
    private final boolean newTask;

    public WebViewManager(Context context, boolean newTask) {
        this.context = context;
        this.newTask = newTask;
    }

    public void showWebView(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
