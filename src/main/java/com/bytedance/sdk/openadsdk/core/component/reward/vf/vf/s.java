/*
 * Keeps one shared, application-wide cache manager for reward and non-reward ads. It uses cache
 * type 7 for reward ads and 8 for the others. s(boolean,String) looks up and filters a cached
 * entry, and vf(boolean,String) builds on it to add throttling, expiry removal and JSON output.
 * s() clears both cache types and the related files. Persisting ad models is delegated to the held
 * m instance.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.vf.vf;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.n;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.openadsdk.api.plugin.s_2;
import com.bytedance.sdk.openadsdk.core.settings.hp;
import com.bytedance.sdk.openadsdk.core.settings.yr;
import com.bytedance.sdk.openadsdk.core.cache.sql.qv;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.bz;
import com.guard.strings.codec.StringDecoder;

import java.io.File;
import java.io.FileFilter;

import org.json.JSONException;
import org.json.JSONObject;

public class s {
    @SuppressLint({"StaticFieldLeak"})
    private static volatile s vf_4;
    private final Context s;
    /**
     * Wall-clock time of the last successful read from vf(boolean,String), used to throttle reads;
     * it starts at 0, so the first read is never throttled.
     */
    private long qv_3;
    private final m m_3;

    private s(Context context) {
        // A null context falls back to if__2.getContext(); the application context is kept so that
        // no shorter-lived context is held by the static instance.
        this.s = context == null ? if__2.getContext() : context.getApplicationContext();
        this.m_3 = new m();
    }

    public static s vf() {
        if (vf_4 == null) {
            synchronized (s.class) {
                if (vf_4 == null) {
                    vf_4 = new s(if__2.getContext());
                }
            }
        }
        return vf_4;
    }

    // Clears both ad caches and deletes the matching files from the cache directory.
    public void s() {
        qv.vf(7).vf();
        qv.vf(8).vf();
        // The directory is s_2.s when the storage check holds or s_2.m returns null; otherwise it
        // is s_2.m.
        File cacheDir = !Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141).equals(com.bytedance.sdk.openadsdk.pa.m.vf()) && Environment.isExternalStorageRemovable() || s_2.m(this.s) == null ? s_2.s(this.s) : s_2.m(this.s);
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory()) {
            return;
        }
        File[] files = cacheDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file != null) {
                    return file.getName().contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
                }
                return false;
            }
        });
        // listFiles returns null if the directory cannot be read, and that case ends the cleanup
        // just like an empty match.
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            try {
                // A failure on one file is ignored so the remaining matches are still deleted.
                FileUtils.delete(file);
            } catch (Throwable ignored) {
            }
        }
    }

    // Returns the cached ad as JSON; reads are throttled by the configured interval and expired entries are removed.
    public String vf(boolean isReward, String key) {
        long minInterval = if__2.s().m(key);
        // For example, with a 3000 ms interval and a previous read 1000 ms ago, 1000 < 3000, so
        // this call returns early without touching the cache; an interval of 0 or less disables
        // the check.
        if (minInterval > 0 && System.currentTimeMillis() - this.qv_3 < minInterval) {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180);
        }
        int adType = isReward ? 7 : 8;
        yr cacheEntry = s(isReward, key);
        if (cacheEntry != null) {
            // An entry expires when yq() + ym() is before now; for example 1000 + 500 = 1500 <
            // 1600 means it is removed from its cache type and not returned.
            if (cacheEntry.yq() + cacheEntry.ym() < System.currentTimeMillis()) {
                qv.vf(adType).vf(key);
                return StringDecoder.decode(new byte[]{}, 254);
            }
            JSONObject json = vf(cacheEntry);
            if (json != null) {
                // The throttle timestamp moves only when a result is actually returned, so misses
                // and expired entries do not delay the next read.
                this.qv_3 = System.currentTimeMillis();
                return json.toString();
            }
        }
        return StringDecoder.decode(new byte[]{}, 28);
    }

    public void s(com.bytedance.sdk.openadsdk.kk.m.m.s adModel, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        vf(adModel, key);
    }

    /**
     * Synchronized on the instance so concurrent lookups are serialized. The entry is kept when
     * bz.m holds and the key lacks a fixed suffix, when the video check passes, or when hp.g gives
     * a non-null value.
     */
    public synchronized yr s(boolean isReward, String key) {
        yr ad = com.bytedance.sdk.openadsdk.core.component.reward.vf.qv.vf(isReward, false).vf(key, 0L);
        if (ad == null) {
            return null;
        }
        if (bz.m(ad)) {
            // For entries that pass bz.m, a key ending in the fixed suffix rejects the entry, and
            // an empty key accepts it.
            if (TextUtils.isEmpty(key) || !key.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150))) {
                return ad;
            }
            return null;
        }
        if (com.bytedance.sdk.openadsdk.core.video.m.vf.vf(ad)) {
            return ad;
        }
        if (hp.g(ad) == null) {
            return null;
        }
        return ad;
    }

    /**
     * Copies the selected fields of the entry into a new JSON object. A JSONException is logged
     * and yields null, which makes vf(boolean,String) fall through to its final return.
     */
    private JSONObject vf(yr ad) {
        try {
            JSONObject json = new JSONObject();
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), ad.fb());
            json.put(StringDecoder.decode(new byte[]{}, 29), Long.valueOf(ad.hx()));
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), Long.valueOf(ad.ic()));
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), ad.sf());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), ad.j());
            json.put(StringDecoder.decode(new byte[]{}, 123), ad.ym());
            json.put(StringDecoder.decode(new byte[]{}, 10), ad.yq());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), ad.f());
            return json;
        } catch (JSONException e) {
            n.vf(e);
            return null;
        }
    }

    public void vf(com.bytedance.sdk.openadsdk.kk.m.m.s adModel, String key) {
        this.m_3.vf(key, adModel);
    }

    public com.bytedance.sdk.openadsdk.kk.m.m.s vf(String key) {
        return this.m_3.vf(key);
    }
}
