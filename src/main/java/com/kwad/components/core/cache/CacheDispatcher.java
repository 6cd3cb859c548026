/*
 * Picks a cache loader for each ad load request and runs it on the global thread pool. load reads
 * the position's CacheConfig off the UI thread and posts it to DebugToaster on the UI thread. It
 * then chooses one of three loaders keyed by strategy number and tags the request with a loader
 * type through applyScene. Finally it reports the scene and hands the request to the chosen
 * loader.
 */
package com.kwad.components.core.cache;

import app.codec.Base64DecoderKt;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.guard.text.codec.StringDecoder;
import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.model.AdLoadParams;
import com.kwad.sdk.commercial.scene.SceneReporter;
import com.kwad.sdk.components.ComponentSwitch;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

/**
 * 缓存控制
 */
public class CacheDispatcher {
    /**
     * Result of the class lookup in isCacheLibAvailable; once false, later calls return false at
     * once without looking again.
     */
    private static boolean sClassAvailable = true;
    private static volatile CacheDispatcher sInstance;
    /**
     * key部分为缓存策略，value为对应的CacheLoader
     */
    @NonNull
    private final SparseArray<CacheLoader> loaders;

    public static CacheDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (CacheDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new CacheDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns false when the component switch is on, without touching sClassAvailable, or when the
     * class lookup fails. A successful lookup sets the flag to true.
     */
    private static boolean isCacheLibAvailable() {
        if (!sClassAvailable) {
            return false;
        }
        try {
            if (ComponentSwitch.isOn(StringDecoder.decrypt(new byte[]{}, 97))) {
                return false;
            }
            Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148));
            sClassAvailable = true;
        } catch (ClassNotFoundException e) {
            sClassAvailable = false;
        }
        return sClassAvailable;
    }

    /**
     * Keys 0, 1 and 2 are the cacheStrategy values that CacheConfig carries.
     */
    private CacheDispatcher() {
        this.loaders = new SparseArray<>();
        loaders.append(0, new OfflineCacheLoader());
        loaders.append(1, new ProxyCacheLoader());
        loaders.append(2, new RealtimeCacheLoader());
    }

    /**
     * 判断缓存是否可用，发起缓存查询/请求
     */
    public final void load(AdLoadParams request) {
        GlobalThreadPools.getExecutor().submit(new AsyncTask2() {
            @Override
            public final void doTask() {
                CacheConfig adCacheConfig = CacheConfig.getConfig(request.getPosId());
                ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                    @Override
                    public final void doTask() {
                        DebugToaster.showEntry(adCacheConfig);
                    }
                });
                CacheLoader cacheLoader;
                // The config's own strategy is used only when isCacheLibAvailable is false and the
                // config is default or enabled; in every other case loader 0 is used. Example: an
                // enabled config with strategy 2 gets RealtimeCacheLoader when the check is false,
                // but OfflineCacheLoader when it is true.
                if (!isCacheLibAvailable() && (adCacheConfig.isDefault() || adCacheConfig.isEnable())) {
                    cacheLoader = loaders.get(adCacheConfig.getCacheStrategy());
                } else {
                    cacheLoader = loaders.get(0);
                }
                // A strategy with no loader, e.g. 5, makes get return null, and the request then
                // falls back to loader 1.
                if (cacheLoader == null) {
                    cacheLoader = loaders.get(1);
                }
                AdRequestListener listener = request.getListener();
                if (listener != null) {
                    cacheLoader.getName();
                    listener.onRequestStart();
                }
                // The loader type is set on the request before it reaches cacheLoader.load.
                applyScene(request, cacheLoader);
                SceneReporter.reportSceneMessage(request.requestInfo.adScene, request.getLoadType());
                cacheLoader.load(request);
            }
        });
    }

    /**
     * Maps the loader's name to a loader-type string, written as a string switch: the hash code is
     * tested first and then equals confirms the match. The first name gives c = 0, the second
     * gives c = 1, and any other name keeps c = -1 and gets a third string.
     */
    private static void applyScene(AdLoadParams request, CacheLoader cacheLoader) {
        String name = cacheLoader.getName();
        int c = -1;
        int hashCode = name.hashCode();
        if (hashCode != -1324266411) {
            if (hashCode == 1058438662 && name.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86))) {
                c = 0;
            }
        } else if (name.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181))) {
            c = 1;
        }
        if (c != 0) {
            if (c != 1) {
                request.setLoaderType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33));
                return;
            }
            request.setLoaderType(StringDecoder.decrypt(new byte[]{}, 43));
            return;
        }
        request.setLoaderType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99));
    }
}
