package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;

/**
 * The SDK's delegate screen: started for what the SDK can't do from where it is (opening a deep link the page asks
 * for), it does it and closes
 */
public class TTDelegateActivity extends Activity {
    private static final String EXTRA_URL = "delegate_url";
    private static final String EXTRA_TITLE = "delegate_title";

    public static void launch(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
            LogUtils.logException(t);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Throwable t) {
                LogUtils.logException(t);
            }
        }
        finish();
    }

    private static volatile com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateResultCallback callback;

    // Who is told how the permission page the delegate screen shows ends (null: no one)
    public static void setCallback(com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateResultCallback resultCallback) {
        callback = resultCallback;
    }
}
