/*
 * Finds the device OAID and keeps it in the static field oaid, with a copy persisted through
 * TimeUtils string storage. obtainOaid is the entry point. It returns a custom configured value if
 * there is one, otherwise the in-memory value. Failing both, it either starts one background task
 * and returns the current, possibly empty, value, or reads the stored copy. The background task
 * reads the stored copy, then a reader chosen by Build.MANUFACTURER, then one of the
 * OADIDSDKHelper classes. Non-empty results are written to memory and persisted. Three static
 * flags coordinate this: initStarted limits background runs, oaidLoaded limits storage reads, and
 * sGetOaidFail stops repeated vendor attempts.
 */
package com.kwad.sdk.core.oaid;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.text.codec.internal.StringDecoder.decode;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.oaid2.ComponentOaidReader;
import com.kwad.sdk.core.oaid2.SettingsOaidReader;
import com.kwad.sdk.core.oaid2.PackageOaidReader;
import com.kwad.sdk.core.oaid2.ClassNameOaidReader;
import com.kwad.sdk.core.oaid2.CursorOaidReader;
import com.kwad.sdk.core.oaid2.ProviderOaidReader;
import com.kwad.sdk.core.oaid2.SignedOaidFetcher;
import com.kwad.sdk.core.oaid2.IdServiceFetcher;
import com.kwad.sdk.core.oaid2.ProviderOaidFetcher;
import com.kwad.sdk.core.oaid2.ReflectOaidFetcher;
import com.kwad.sdk.core.oaid2.OaidServiceFetcher;
import com.kwad.sdk.oaid.OADIDSDKHelper;
import com.kwad.sdk.oaid.OADIDSDKHelper25;
import com.kwad.sdk.utils.TimeUtils;
import com.kwad.sdk.utils.OaidConfig;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.DeviceIdSwitch;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统一处理 OAID 的获取与持久化
 */
public final class OaidManager {

    /**
     * initAsync sets this with getAndSet, so only one task runs at a time. The task clears it at
     * its end, which lets a later call start another run.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean();
    /**
     * Once true, loadOaidFromProvider stops reading storage and returns the field as it currently
     * stands, including any value set later through setOaid.
     */
    private static final AtomicBoolean oaidLoaded = new AtomicBoolean();
    /**
     * An empty string means no OAID is known. setOaid can store null, and every emptiness check
     * uses TextUtils.isEmpty, so null is treated the same as empty.
     */
    private static String oaid = "";

    // 是否通过厂商API获取OAID失败过，如果失败过，不再尝试获取
    private static boolean sGetOaidFail;

    /**
     * 读取已缓存的 OAID（只读取一次）
     */
    private static String loadOaidFromProvider() {
        if (oaidLoaded.getAndSet(true)) {
            return oaid;
        }
        // An absent stored entry yields "", which keeps the field non-null.
        oaid = TimeUtils.getString(
                decodeAndDecrypt(new byte[]{}, 247), decode(new byte[]{}, 132), "");
        return oaid;
    }

    public static String getCachedOaid() {
        return loadOaidFromProvider();
    }

    public static AtomicBoolean getInitFlag() {
        return initStarted;
    }

    /**
     * 获取 OAID
     */
    public static String obtainOaid(Context context) {
        // Order of precedence: a custom value is used only when it is enabled and non-empty. For
        // example, with custom enabled but empty and oaid empty, neither the first two branches
        // nor the fetch branch applies, so the last branch reads storage.
        if (OaidConfig.isCustomOaidEnabled() && !TextUtils.isEmpty(OaidConfig.getCustomOaid())) {
            return OaidConfig.getCustomOaid();
        } else if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        } else if (!OaidConfig.isCustomOaidEnabled() && DeviceIdSwitch.canFetchOaid()) {
            // The fetch runs on ThreadPool, so the value returned here is whatever oaid holds at
            // call time, often "" on a first call.
            initAsync(context);
            return oaid;
        } else {
            return oaid = loadOaidFromProvider();
        }
    }

    /**
     * 按设备厂商通过对应接口获取 OAID
     */
    private static void fetchOaidByVendor(Context context) {
        // Skips the lookup when an OAID is already known, the context is null, or an earlier
        // vendor read came back empty.
        if (!TextUtils.isEmpty(oaid) || context == null) {
            return;
        }
        if (sGetOaidFail) {
            // 已经失败过了，不再获取
            return;
        }

        // The readers created below receive the application context rather than the caller's,
        // which may be an Activity.
        context = context.getApplicationContext();

        try {
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            // 先按厂商名的哈希值和内容确定厂商序号，再选择对应的读取方式
            int vendorIndex;
            // Two-step match: the hash picks a case, and equals confirms the exact name. An
            // unknown hash, or a hash match with a different name, gives -1.
            switch (manufacturer.hashCode()) {
                case -2053026509:
                    if (manufacturer.equals(decode(new byte[]{}, 149))) {
                        vendorIndex = 7;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case -1712043046:
                    if (manufacturer.equals(decode(new byte[]{}, 243))) {
                        vendorIndex = 11;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case -1706170181:
                    if (manufacturer.equals(decode(new byte[]{}, 246))) {
                        vendorIndex = 2;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case -1134767290:
                    if (manufacturer.equals(decodeAndDecrypt(new byte[]{}, 101))) {
                        vendorIndex = 3;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case -602397472:
                    if (manufacturer.equals(decodeAndDecrypt(new byte[]{}, 53))) {
                        vendorIndex = 5;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 89163:
                    if (manufacturer.equals(decodeAndDecrypt(new byte[]{}, 77))) {
                        vendorIndex = 13;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 2018896:
                    if (manufacturer.equals(decode(new byte[]{}, 118))) {
                        vendorIndex = 12;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 2432928:
                    if (manufacturer.equals(decodeAndDecrypt(new byte[]{}, 110))) {
                        vendorIndex = 4;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 2555124:
                    if (manufacturer.equals(decode(new byte[]{}, 67))) {
                        vendorIndex = 15;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 2634924:
                    if (manufacturer.equals(decode(new byte[]{}, 28))) {
                        vendorIndex = 6;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 68924490:
                    if (manufacturer.equals(decode(new byte[]{}, 220))) {
                        vendorIndex = 1;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 73239724:
                    if (manufacturer.equals(decode(new byte[]{}, 118))) {
                        vendorIndex = 9;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 74632627:
                    if (manufacturer.equals(decodeAndDecrypt(new byte[]{}, 154))) {
                        vendorIndex = 10;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 630905871:
                    if (manufacturer.equals(decodeAndDecrypt(new byte[]{}, 246))) {
                        vendorIndex = 8;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 976565563:
                    if (manufacturer.equals(decodeAndDecrypt(new byte[]{}, 50))) {
                        vendorIndex = 14;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                case 2141820391:
                    if (manufacturer.equals(decode(new byte[]{}, 123))) {
                        vendorIndex = 0;
                        break;
                    }
                    vendorIndex = -1;
                    break;
                default:
                    vendorIndex = -1;
                    break;
            }
            // Several indices share one reader (2–3, 4–5, 7–8, 13–15). For -1 no reader runs, so
            // oaid stays empty and the check below marks the vendor path as failed.
            switch (vendorIndex) {
                case 0:
                    oaid = new ComponentOaidReader(context).getOAID();
                    break;
                case 1:
                    oaid = new SettingsOaidReader(context).getOAID();
                    break;
                case 2:
                case 3:
                    oaid = new ReflectOaidFetcher(context).getOAID();
                    break;
                case 4:
                case 5:
                    oaid = new SignedOaidFetcher(context).getOAID();
                    break;
                case 6:
                    oaid = new ProviderOaidFetcher(context).getOAID();
                    break;
                case 7:
                case 8:
                    oaid = new ClassNameOaidReader(context).getOAID();
                    break;
                case 9:
                    oaid = new CursorOaidReader(context).getOAID();
                    break;
                case 10:
                    oaid = new ProviderOaidReader(context).getOAID();
                    break;
                case 11:
                    oaid = new IdServiceFetcher(context).getOAID();
                    break;
                case 12:
                    oaid = new PackageOaidReader(context).getOAID();
                    break;
                case 13:
                case 14:
                case 15:
                    oaid = new OaidServiceFetcher(context).getOAID();
                    break;
                default:
                    break;
            }
            Logger2.i(decodeAndDecrypt(new byte[]{}, 152),
                    decodeAndDecrypt(new byte[]{}, 193)
                            + manufacturer + decodeAndDecrypt(new byte[]{}, 181) + oaid);

            if (TextUtils.isEmpty(oaid)) {
                sGetOaidFail = true;
            }

            // saveOaid ignores empty values, so a failed read never overwrites a stored OAID.
            saveOaid(oaid);

        } catch (Throwable e) {
            // An exception skips both the failure flag and persistence, so a later call can try
            // the vendor readers again.
            Logger2.printStackTraceOnly(e);
        }
    }

    public static void fetchOaid(Context context) {
        fetchOaidByVendor(context);
    }

    /**
     * 持久化 OAID
     */
    private static void saveOaid(String value) {
        // Null and empty values are dropped, so storage keeps only non-empty OAIDs.
        if (!TextUtils.isEmpty(value)) {
            TimeUtils.putString(
                    decode(new byte[]{}, 121),
                    decodeAndDecrypt(new byte[]{}, 233), value);
        }
    }

    /**
     * 设置 OAID 到内存
     */
    public static String setOaid(String value) {
        oaid = value;
        return oaid;
    }

    /**
     * 持久化 OAID
     */
    public static void persistOaid(String value) {
        saveOaid(value);
    }

    public static void notifyOaidReady() {
    }

    /**
     * 异步获取 OAID：
     * - 先读取已缓存的 OAID；
     * - 若为空，依次尝试厂商接口和 OAID SDK，获取结果写入内存并持久化。
     */
    private static void initAsync(final Context context) {
        if (context == null) {
            return;
        }
        // getAndSet returns the previous value, so only the caller that flips it from false starts
        // the task.
        if (initStarted.getAndSet(true)) {
            return;
        }
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public final void doTask() {
                // If storage was already read once, this only re-stores the current field.
                setOaid(getCachedOaid());
                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }

                // fetchOaid returns at once when the stored copy filled oaid, when context is
                // null, or after an earlier vendor failure.
                fetchOaid(context);

                // The SDK helpers are tried whether or not the vendor read filled oaid. Their
                // callback's value replaces the in-memory value even when it is empty, but
                // persistOaid keeps empty values out of storage.
                if (OADIDSDKHelper.isSupport()) {
                    OADIDSDKHelper.getOAId(context, new OADIDSDKHelper.OaidCallback() {
                        @Override
                        public final void onOaidResult(String oaidFetched) {
                            setOaid(oaidFetched);
                            persistOaid(oaidFetched);
                            notifyOaidReady();
                        }
                    });
                } else if (OADIDSDKHelper25.isSupport()) {
                    OADIDSDKHelper25.getOAId(context, new OADIDSDKHelper25.OaidCallback() {
                        @Override
                        public final void onOaidResult(String oaidFetched) {
                            setOaid(oaidFetched);
                            persistOaid(oaidFetched);
                            notifyOaidReady();
                        }
                    });
                }
                // Clearing the flag lets a later obtainOaid call with oaid still empty start
                // another background run.
                getInitFlag().set(false);
            }
        });
    }
}
