/*
 * Saves and loads ad models as JSON strings in a key-value store that is obtained once from mp and
 * shared by all instances. Each entry is stored under the caller's key, and every Throwable is
 * swallowed, so a load fails as null and a save fails silently.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.vf.vf;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.device2.i;
import com.bytedance.sdk.openadsdk.core.device2.mp;
import com.guard.strings.codec.StringDecoder;

public class m {

    private static final com.bytedance.sdk.component.qv.vf.s vf = mp.vf(StringDecoder.decode(new byte[]{}, 17));

    public com.bytedance.sdk.openadsdk.kk.m.m.s vf(String key) {
        try {
            // A missing key passes a null default to i.vf, and any parse failure becomes null.
            return i.vf(vf.s(key, (String) null));
        } catch (Throwable ignored) {
            return null;
        }
    }

    public void vf(String key, com.bytedance.sdk.openadsdk.kk.m.m.s adModel) {
        try {
            // An empty key or null model is skipped, so nothing is ever stored under an empty key.
            if (adModel == null || TextUtils.isEmpty(key)) {
                return;
            }
            String json = i.vf(adModel, key).toString();
            vf.vf(key, json);
        } catch (Throwable ignored) {
        }
    }
}
