/*
 * Checks under Robolectric that the requested-permission lookup answers from the manifest: one
 * permission the app requests, and one it does not.
 */
package com.bytedance.sdk.openadsdk.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    // The permission check reads the permissions the app's manifest requests
    @Test
    public void requestedPermissionsComeFromTheManifest() {
        // Robolectric's application carries the manifest of the module under test, so both
        // expected answers follow that manifest's permission list.
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(DeviceUtil.hasRequestedPermission(context, "android.permission.INTERNET"));
        assertFalse(DeviceUtil.hasRequestedPermission(context, "android.permission.SEND_SMS"));
    }
}
