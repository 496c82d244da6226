// Stand-in for the Payeco payment plugin: no registry serves it, and as a billing service it is
// not rebuilt. It answers unpaid (Status 01) unless a test's own call has set another Status.
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PayecoPluginLoadingActivity extends Activity {

    /** The Status the next payment answers; only a test sets it. */
    public static volatile String status = "01";

    /** The last request the plugin was started with. */
    public static volatile String lastRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        lastRequest = intent.getStringExtra("upPay.Req");
        JSONObject rsp = new JSONObject();
        try {
            JSONObject req = new JSONObject(lastRequest);
            rsp.put("respCode", "0000");
            rsp.put("OrderId", req.optString("OrderId"));
            rsp.put("Status", status);
        } catch (JSONException e) {
            throw new IllegalArgumentException("upPay.Req is not JSON: " + lastRequest, e);
        }
        Intent answer = new Intent(intent.getStringExtra("Broadcast"));
        answer.addCategory(Intent.CATEGORY_DEFAULT);
        answer.putExtra("upPay.Rsp", rsp.toString());
        sendBroadcast(answer);
        finish();
    }
}
