/*
 * Runs two jobs on one screen. launch opens a URL passed as an extra. requestPermissions asks the
 * user for runtime permissions and reports the answer to PermissionManager under the caller's key.
 * onCreate checks for a permission request first and opens the URL only when there is none. A
 * permission visit ends in onRequestPermissionsResult, or at once below API 23.
 */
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

    public static void launch(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A context that is not an Activity has no task to start into, so without NEW_TASK the
        // start would fail.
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
        // A permission request takes the whole visit, and the screen must stay open until the
        // result arrives, so it returns before the finish below.
        if (askPermissions()) {
            return;
        }
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Throwable t) {
                LogUtils.logException(t);
            }
        }
        // Finishes whether or not the URL opened, so a failed start leaves no empty screen behind.
        finish();
    }

    /**
     * Static and volatile, so it outlives any one screen and a set from another thread is seen.
     */
    private static volatile com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateResultCallback callback;

    // Who is told how the permission page the delegate screen shows ends (null: no one)
    public static void setCallback(com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateResultCallback resultCallback) {
        callback = resultCallback;
    }

    private static final String EXTRA_PERMISSION_KEY = "delegate_permission_key";
    private static final String EXTRA_PERMISSIONS = "delegate_permissions";

    // Asks the user for the permissions from this screen; PermissionManager hears the answer under the request's key
    public static void requestPermissions(String key, String[] permissions) {
        Context context = com.bytedance.sdk.openadsdk.core.SdkContext.getContext();
        if (context == null || TextUtils.isEmpty(key) || permissions == null || permissions.length == 0) {
            return;
        }
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.putExtra(EXTRA_PERMISSION_KEY, key);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // NEW_TASK is always added because the context here comes from SdkContext and is normally
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
            LogUtils.logException(t);
            // When the screen can't start, the waiting request is answered as denied, naming the
            // first permission, so the caller isn't left waiting.
            com.bytedance.sdk.openadsdk.core.device2.PermissionManager.deny(key, permissions[0]);
        }
    }

    // A permission request in the intent is asked; below Android 6 the install granted them
    private boolean askPermissions() {
        Intent intent = getIntent();
        String[] permissions = intent == null ? null : intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        // Runtime prompts exist from API 23. Request code 1 is the only one used here, and the
        // result handler does not check it.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, 1);
        } else {
            com.bytedance.sdk.openadsdk.core.device2.PermissionManager.grant(intent.getStringExtra(EXTRA_PERMISSION_KEY));
            finish();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String key = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PERMISSION_KEY);
        String denied = null;
        // Stops at the first permission that is not granted or has no result, so denied names only
        // that one; for A and B with results GRANTED and DENIED, denied is B.
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        // Empty arrays mean the prompt was interrupted; the loop left denied null, which would
        // otherwise be read as a grant.
        if (permissions.length == 0) {
            // The request was cut off: nothing was granted
            String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            // Takes the first asked permission, or an empty string when none is found, so deny
            // still gets a non-null value.
            denied = asked == null || asked.length == 0 ? "" : asked[0];
        }
        // null here means every permission came back with a granted result.
        if (denied == null) {
            com.bytedance.sdk.openadsdk.core.device2.PermissionManager.grant(key);
        } else {
            com.bytedance.sdk.openadsdk.core.device2.PermissionManager.deny(key, denied);
        }
        finish();
    }
}
