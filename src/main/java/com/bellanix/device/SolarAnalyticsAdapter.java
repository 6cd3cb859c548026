/*
 * Connects the app's event hub to SolarEngineManager for attribution and event tracking. init
 * registers two hub listeners: one starts SDK setup when it receives an empty or particular
 * result, the other forwards one key's events through reportTj. Attribution results, from the SDK
 * callbacks or from the HTTP lookup run by AttributionRequestTask, end in a saved buy channel and
 * a call to the static OfferCallback. Events that arrive before initialization succeeds are held
 * in eventQueue and sent once onInitializationCompleted reports 0; events other than four excluded
 * names are also reported at most once through ServiceRegistry.tracker, guarded by a stored flag
 * per name.
 */
package com.bellanix.device;

import O0000.ooOoo0O0.event.AnalyticsAdapter;
import O0000.ooOoo0O0.event.AppEventHub;
import app.report.upload.ResultCallback;
import app.report.upload.StringPairListener;
import app.ads.core.AdsSdkManager;
import registry.ServiceRegistry;
import sdk.core.services.common.report.callback.OfferCallback;
import app.threading.task.ExecutorManager;
import app.util2.AndroidUtil;
import app.util2.ConstantStrings;
import app.util2.KvStore;
import app.util2.LogUtil;
import sdk.text.builder.format.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.shared.strings.codec.StringDecoder;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SolarAnalyticsAdapter extends AnalyticsAdapter {
    public static final String TAG = StringDecoder.decrypt(new byte[]{}, 240);
    /**
     * Static, so a single listener is shared by all instances and also read by
     * AttributionResponseCallback; it may be null, and each place that calls onFinish checks for
     * null first.
     */
    static OfferCallback mSolarAttributionResultListener;
    /**
     * Set to true only in the init callback when the code is 0; reportTj reads it to choose
     * between tracking now and queueing.
     */
    public boolean isSolarInitSuccess = false;
    /**
     * Holds event names passed to reportTj before initialization succeeds; it is drained in order
     * and cleared in onInitializationCompleted.
     */
    private List<String> eventQueue = new ArrayList<>();

    /**
     * Saves the channel and its value through AdsSdkManager with a fixed third argument of 0;
     * AttributionResponseCallback calls this with an empty value on every path that finds no
     * usable channel.
     */
    final void setBuyChannel(String str, String str2) {
        AdsSdkManager.sharedInstance().saveChannel(str, str2, 0);
    }

    /**
     * Falls back from Build.BRAND to Build.MANUFACTURER when the brand is empty and returns an
     * empty string when both are empty, so callers can use contains on the result without a null
     * check; for example a brand of "ABC" comes back as "abc".
     */
    private static String getDeviceBrand() {
        String str = Build.BRAND;
        if (TextUtils.isEmpty(str)) {
            str = Build.MANUFACTURER;
        }
        String lowerCase = (TextUtils.isEmpty(str) ? "" : str).toLowerCase();
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), BuilderStringDecryptor.appendAndBuild(new byte[]{}, 77, new StringBuilder(), lowerCase));
        return lowerCase;
    }

    /**
     * When the string starts with a given prefix, its first character is dropped and the rest is
     * checked against one pattern; otherwise the whole string is checked against another. Null or
     * empty input returns false, which keeps absent fields out of storage in parseJson.
     */
    private boolean isAllNumStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230))) {
                if (str.substring(1, str.length()).matches(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214))) {
                    return true;
                }
            } else if (str.matches(StringDecoder.decrypt(new byte[]{}, 66))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The arguments are swapped on the way in: str2 becomes the task id that is appended to the
     * URL, and str becomes the channel that the result is saved under.
     */
    private void oppoStoreAccountIdHandle(String str, String str2) {
        ExecutorManager.getInstance().execute(new AttributionRequestTask(this, str2, str));
    }

    /**
     * Sets the SDK channel from DeviceInfo, builds a config whose debug flag comes from a stored
     * int and whose IMEI option is turned off for brands containing a given substring, and
     * registers attribution callbacks unless a stored boolean is true. The config must be complete
     * before initialize is called at the end, since it is passed in there. str is the metadata
     * value read in init.
     */
    private void initSDKAndAttribution(Context context, String str) {
        String deviceId2 = DeviceInfo.getDeviceId2();
        SolarEngineManager.getInstance().setChannel(deviceId2);
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141), BuilderStringDecryptor.appendAndBuild(new byte[]{}, 84, new StringBuilder(), deviceId2));
        // Only a stored value of exactly 1 turns debug mode on; any other value leaves it off.
        boolean debugMode = DeviceInfo.getStoredInt() == 1;
        String deviceBrand = getDeviceBrand();
        boolean imeiEnabled = true;
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248), BuilderStringDecryptor.appendAndBuild(new byte[]{}, 164, new StringBuilder(), deviceBrand));
        if (deviceBrand.contains(StringDecoder.decrypt(new byte[]{}, 172))) {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendText(new byte[]{}, 205, builder, deviceBrand);
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), BuilderStringDecryptor.decodeAndBuild(new byte[]{}, 89, builder));
            imeiEnabled = false;
        }
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), BuilderStringDecryptor.appendBooleanAndBuild(new byte[]{}, 253, new StringBuilder(), debugMode));
        SolarEngineConfig build = new SolarEngineConfig.Builder().logEnabled().enable2GReporting(true).isImeiEnabled(imeiEnabled).isDebugModel(debugMode).build();
        boolean skipAttribution = KvStore.getBoolean3(StringDecoder.decrypt(new byte[]{}, 133), false);
        LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 41), BuilderStringDecryptor.appendFlagAndBuild(new byte[]{}, 158, new StringBuilder(), skipAttribution));
        // When the stored boolean is true, no attribution listener is set, so neither parseJson
        // nor the HTTP lookup runs for this launch.
        if (!skipAttribution) {
            build.setOnAttributionListener(new OnAttributionListener() {
                @Override
                public void onAttributionFail(int error) {
                    LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 30), BuilderStringDecryptor.appendIntAndBuild(new byte[]{}, 63, new StringBuilder(), error));
                    JSONObject attribution = SolarEngineManager.getInstance().getAttribution();
                    LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 57), StringDecoder.decrypt(new byte[]{}, 130) + attribution);
                    if (attribution != null) {
                        SolarAnalyticsAdapter.this.parseJson(attribution);
                    } else if (SolarAnalyticsAdapter.mSolarAttributionResultListener != null) {
                        SolarAnalyticsAdapter.mSolarAttributionResultListener.onFinish();
                    }
                }

                @Override
                public void onAttributionSuccess(JSONObject attribution) {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15) + attribution);
                    SolarAnalyticsAdapter.this.parseJson(attribution);
                }
            });
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), StringDecoder.decrypt(new byte[]{}, 68));
        } else {
            // With attribution skipped, the listener is finished here, before initialization
            // starts, since no attribution callback will ever call it.
            OfferCallback offerCallback = mSolarAttributionResultListener;
            if (offerCallback != null) {
                offerCallback.onFinish();
            }
        }
        SolarEngineManager.getInstance().initialize(context, str, build, new OnInitializationCallback() {
            @Override
            public void onInitializationCompleted(int i) {
                // A code of 0 is the only success case; any other code is logged and leaves
                // isSolarInitSuccess false, so later events keep being queued.
                if (i == 0) {
                    // The fixed event name is reported to the tracker before the success flag is
                    // set and before queued events are flushed.
                    SolarAnalyticsAdapter.this.reportkafka(StringDecoder.decrypt(new byte[]{}, 255));
                    SolarAnalyticsAdapter.this.isSolarInitSuccess = true;
                    String distinctId = SolarEngineManager.getInstance().getDistinctId();
                    StringBuilder builder = new StringBuilder();
                    BuilderStringDecryptor.appendInt(new byte[]{}, 183, builder, i);
                    LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 38), BuilderStringDecryptor.appendValueAndBuild(new byte[]{}, 26, builder, distinctId));
                    // Events that arrived before initialization finished are sent now
                    if (SolarAnalyticsAdapter.this.eventQueue != null && SolarAnalyticsAdapter.this.eventQueue.size() > 0) {
                        // The queue is flushed with trackSoarEngine, not reportTj, because
                        // reportTj already passed each queued name to reportkafka when it was
                        // queued.
                        for (String str2 : SolarAnalyticsAdapter.this.eventQueue) {
                            SolarAnalyticsAdapter.this.trackSoarEngine(str2);
                        }
                        // Clearing the queue after the flush keeps a later completion callback
                        // from sending the same events again.
                        SolarAnalyticsAdapter.this.eventQueue.clear();
                    }
                } else {
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), BuilderStringDecryptor.appendCodeAndBuild(new byte[]{}, 134, new StringBuilder(), i));
                }
            }
        });
    }

    /**
     * Reports the raw attribution, then reads five fields: three ids are stored under
     * ConstantStrings keys only when isAllNumStr accepts them, and optString5 becomes the channel
     * argument. If the lowercased channel contains a given substring and both the stored string
     * and optString are empty, the value is fetched over HTTP and the method returns early;
     * otherwise optString is saved directly as the channel value.
     */
    private void parseJson(JSONObject json) {
        try {
            String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124);
            LogUtil.logDebugTagged(tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49) + json.toString());
            reportAttributionInfo(json);
            String optString = json.optString(StringDecoder.decrypt(new byte[]{}, 108));
            String optString2 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181));
            String optString3 = json.optString(StringDecoder.decrypt(new byte[]{}, 61));
            String optString4 = json.optString(StringDecoder.decrypt(new byte[]{}, 58));
            String optString5 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
            // One specific channel value is replaced before use, and the replacement is what the
            // substring check below sees.
            if (TextUtils.equals(StringDecoder.decrypt(new byte[]{}, 220), optString5)) {
                optString5 = StringDecoder.decrypt(new byte[]{}, 82);
            }
            if (isAllNumStr(optString3)) {
                KvStore.putString3(ConstantStrings.STR_7, optString3);
            }
            if (isAllNumStr(optString4)) {
                KvStore.putString3(ConstantStrings.STR_6, optString4);
            }
            if (isAllNumStr(optString2)) {
                KvStore.putString3(ConstantStrings.STR_8, optString2);
            }
            // This is stored for every response that reaches this point, before the branch below,
            // so it is set even when the HTTP lookup later fails.
            KvStore.putInt3(StringDecoder.decrypt(new byte[]{}, 99), 1);
            // optString returns an empty string for a missing key, so an absent channel field is
            // lowercased to an empty string.
            String lowerCase = optString5.toLowerCase();
            String storedString = DeviceInfo.getStoredString();
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0) + lowerCase + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119) + storedString + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110) + optString);
            // All three conditions must hold: a matching channel with a non-empty optString is
            // saved directly below, and a matching channel with a non-empty stored string is saved
            // directly too, even if optString is empty.
            if (lowerCase.contains(StringDecoder.decrypt(new byte[]{}, 214)) && TextUtils.isEmpty(storedString) && TextUtils.isEmpty(optString)) {
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), StringDecoder.decrypt(new byte[]{}, 95));
                // On this path the listener is notified later by AttributionResponseCallback, not
                // here, and the flag below is not set.
                oppoStoreAccountIdHandle(optString5, optString2);
                return;
            }
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206));
            AdsSdkManager.sharedInstance().saveChannel(optString5, optString, 0);
            if (mSolarAttributionResultListener != null) {
                mSolarAttributionResultListener.onFinish();
                LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 31), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196));
            }
            // Set only on the direct-save path; the HTTP path writes its own stored boolean in the
            // callback.
            KvStore.putBoolean3(StringDecoder.decrypt(new byte[]{}, 115), true);
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.logDebugText(StringDecoder.decrypt(new byte[]{}, 100), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96) + th);
        }
    }

    /**
     * The first time it sees one particular name while a stored int is 0, it swaps that name for
     * another and writes a stored int; on later calls that name is dropped. Every name that is not
     * dropped is sent to the SDK or queued, and then passed to reportkafka.
     */
    private void reportTj(String str) {
        if (str.equalsIgnoreCase(StringDecoder.decrypt(new byte[]{}, 246))) {
            if (KvStore.getInt4(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), 0) == 0) {
                str = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84);
                KvStore.putInt3(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), 1);
            } else {
                LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 242), StringDecoder.decrypt(new byte[]{}, 252));
                return;
            }
        }
        // Before initialization succeeds, events are queued rather than dropped, while reportkafka
        // below still runs at once because it goes through ServiceRegistry.tracker, not the SDK.
        if (this.isSolarInitSuccess) {
            trackSoarEngine(str);
        } else {
            List<String> list = this.eventQueue;
            if (list != null) {
                list.add(str);
            }
        }
        reportkafka(str);
    }

    /**
     * Reports an event name along with several DeviceInfo values and the SIM operator, except for
     * four fixed names, which are only logged. The reported flag's key is built from the name, so
     * each distinct name is reported at most once while the store is kept.
     */
    private void reportkafka(String str) {
        if (StringDecoder.decrypt(new byte[]{}, 219).equals(str) || StringDecoder.decrypt(new byte[]{}, 27).equals(str) || StringDecoder.decrypt(new byte[]{}, 71).equals(str) || Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25).equals(str)) {
            LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 253), StringDecoder.decrypt(new byte[]{}, 160));
        } else {
            // Each event is sent only once; a stored flag marks it as reported
            String reportedKey = BuilderStringDecryptor.appendAndBuild(new byte[]{}, 221, new StringBuilder(), str);
            if (KvStore.getBoolean3(reportedKey, false)) {
                LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 230), BuilderStringDecryptor.decodeAndBuild(new byte[]{}, 43, BuilderStringDecryptor.builderOf(str)));
            } else {
                // If the tracker is null, nothing is stored, so the same name can still be
                // reported on a later call.
                if (ServiceRegistry.tracker != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(StringDecoder.decrypt(new byte[]{}, 119), str);
                    hashMap.put(StringDecoder.decrypt(new byte[]{}, 177), DeviceInfo.getStoredConfig());
                    hashMap.put(StringDecoder.decrypt(new byte[]{}, 145), DeviceInfo.getBuildTag());
                    hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), DeviceInfo.getStoredValue());
                    hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), DeviceInfo.getSimOperator());
                    ServiceRegistry.tracker.trackEvent(AdsSdkManager.sharedInstance().getContext(), StringDecoder.decrypt(new byte[]{}, 251), hashMap);
                    // The flag is written only after trackEvent returns, so an exception from
                    // trackEvent leaves the name unreported and it can be tried again.
                    KvStore.putBoolean3(reportedKey, true);
                }
            }
        }
    }

    /**
     * Sends the whole attribution JSON as one string along with a fixed second field; when the
     * tracker is null the report is skipped without any log.
     */
    private void reportAttributionInfo(JSONObject json) {
        if (ServiceRegistry.tracker != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), "" + json.toString());
            hashMap.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59), StringDecoder.decrypt(new byte[]{}, 175));
            ServiceRegistry.tracker.trackEvent(AdsSdkManager.sharedInstance().getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128), hashMap);
        }
    }

    /**
     * Does nothing; events reach the SDK only through the hub handler registered in init and then
     * reportTj.
     */
    @Override
    public void event(Context context, String str) {
    }

    @Override
    public void event(Context context, String str, HashMap<String, String> hashMap) {
    }

    /**
     * Payment calls from the adapter interface are ignored; purchases reach the SDK only as a
     * named event in trackSoarEngine.
     */
    @Override
    public void pay(double d, double d2, int i) {
    }

    @Override
    public void pay(double d, String str, int i, double d2, int i2) {
    }

    /**
     * Replaces any listener already set; passing null stops notifications, since every caller
     * checks for null.
     */
    public static void setSolarAttributionResultListener(OfferCallback offerCallback) {
        mSolarAttributionResultListener = offerCallback;
    }

    @Override
    public void event(Context context, String str, String str2) {
    }

    @Override
    public boolean init(final Context context) {
        LogUtil.logDebugTagged(StringDecoder.decrypt(new byte[]{}, 163), StringDecoder.decrypt(new byte[]{}, 76));
        DeviceInfo.putCacheValue(StringDecoder.decrypt(new byte[]{}, 53), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33));
        AppEventHub.getDefault().registerListener(new ResultCallback() {
            @Override
            public void onResult(String str) {
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), BuilderStringDecryptor.appendAndBuild(new byte[]{}, 50, new StringBuilder(), str));
                // TextUtils.isEmpty treats null as empty, so a null result also starts the SDK.
                if (TextUtils.isEmpty(str) || TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), str)) {
                    String metaData = AndroidUtil.getMetaData(AdsSdkManager.sharedInstance().getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159));
                    // preInit is called before the full initialization below, and both get the
                    // same metadata value read from the app's manifest.
                    SolarEngineManager.getInstance().preInit(context, metaData);
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113), BuilderStringDecryptor.appendValueAndBuild(new byte[]{}, 223, new StringBuilder(), metaData));
                    SolarAnalyticsAdapter.this.initSDKAndAttribution(context, metaData);
                }
            }
        });
        AppEventHub.getDefault().registerHandler(StringDecoder.decrypt(new byte[]{}, 29), new StringPairListener() {
            @Override
            public void onResult(String str, String str2) {
                StringBuilder builder = new StringBuilder();
                BuilderStringDecryptor.appendText(new byte[]{}, 11, builder, str);
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), BuilderStringDecryptor.appendAndBuild(new byte[]{}, 91, builder, str2));
                // The key is compared with str.equals, so a null key would throw here instead of
                // being ignored.
                if (str.equals(StringDecoder.decrypt(new byte[]{}, 240))) {
                    SolarAnalyticsAdapter.this.reportTj(str2);
                }
            }
        });
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    /**
     * Maps the event name, ignoring case, to one of three SDK calls: a register event, a purchase
     * with a fixed amount of 1.0 and counts of 1, or a custom event named after the string itself.
     * Exceptions are printed and swallowed, so one failing event does not stop the flush loop in
     * the init callback.
     */
    private void trackSoarEngine(String str) {
        String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154);
        try {
            LogUtil.logDebugTagged(tag, StringDecoder.decrypt(new byte[]{}, 211) + str);
            if (str.equalsIgnoreCase(StringDecoder.decrypt(new byte[]{}, 152))) {
                SolarEngineManager.getInstance().trackAppRegister(new SERegisterEventModel(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), null));
            } else if (str.equalsIgnoreCase(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224))) {
                SolarEngineManager.getInstance().trackPurchase(new SEPurchaseEventModel("", 1.0d, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166), "", "", "", 1, 1, "", null));
            } else {
                SolarEngineManager.getInstance().track(new SECustomEventModel(str, null, null));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
