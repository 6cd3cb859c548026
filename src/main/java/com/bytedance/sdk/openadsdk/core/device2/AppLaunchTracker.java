/*
 * Counts app launches in local storage and reports the total from time to time. trackLaunch reads
 * the launch intent's flags, then posts the counter update to the main thread handler. reportCount
 * enqueues a request carrying the count with AdEventReporter. The singleton and its lazily built
 * storage are shared across calls.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Intent;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import org.json.JSONObject;

/**
 * Keeps app launch counts in local storage and reports them.
 */
public class AppLaunchTracker {
    private volatile static AppLaunchTracker instance;
    private DiskCache storage;

    /**
     * Created on first use without locking; in the shown code it is only called from the runnable
     * posted to the main handler.
     */
    private DiskCache getStorage() {
        if (storage == null) {
            storage = SdkRequestFactory.buildRequest(ooO0OOoO.ooO0OOoO(new byte[]{}, 254));
        }
        return storage;
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static AppLaunchTracker getInstance() {
        if (instance == null) {
            synchronized (AppLaunchTracker.class) {
                if (instance == null) {
                    instance = new AppLaunchTracker();
                }
            }
        }

        return instance;
    }

    /**
     * track app launch intent
     */
    public void trackLaunch(Intent intent) {
        // 0x800000 equals 8388608, so this is true exactly when that flag bit is set. It is read
        // here so that only the boolean is captured by the runnable.
        final boolean flagSet = (intent.getFlags() & 0x800000) == 8388608;
        MainThreadHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Every launch adds one to the stored total. Running inside the posted runnable
                // keeps these read-modify-write steps on a single thread.
                DiskCache v = getStorage();
                int appLaunchCount = v.getInt(O.ooO0OOoO(new byte[]{}, 181), 0) + 1;
                int appLaunchFromH5Count = 0;
                // launches carrying flag 0x800000 are counted separately; every 10th one reports the launch count
                if (flagSet) {
                    appLaunchFromH5Count = getStorage().getInt(O.ooO0OOoO(new byte[]{}, 105), 0) + 1;
                    // On the tenth flagged launch, the total including this launch is reported and
                    // both counters are stored as 0.
                    if (appLaunchFromH5Count >= 10) {
                        reportCount(appLaunchCount);
                        appLaunchCount = 0;
                        appLaunchFromH5Count = 0;
                    }
                    getStorage().putInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 32), appLaunchFromH5Count);
                }
                getStorage().putInt(O.ooO0OOoO(new byte[]{}, 6), appLaunchCount);
            }
        });
    }

    /**
     * report app launch count
     */
    private void reportCount(final int count) {
        // Any Throwable while enqueuing is dropped, so a failed report loses that count;
        // trackLaunch resets the counters regardless.
        try {
            AdEventReporter.getInstance().enqueueRequest(new AsyncTask2() {
                @Override
                public RequestResult call() throws Exception {
                    // The count goes into a small JSON object whose string form is sent as the
                    // request token.
                    JSONObject dataJson = new JSONObject();
                    dataJson.put(O.ooO0OOoO(new byte[]{}, 38), count);

                    return AdRequestInfo.create()
                            .setType(ooO0OOoO.ooO0OOoO(new byte[]{}, 177)).setToken(dataJson.toString());
                }
            }, ooO0OOoO.ooO0OOoO(new byte[]{}, 210));
        } catch (Throwable e) {
            //ignore
        }
    }

}
