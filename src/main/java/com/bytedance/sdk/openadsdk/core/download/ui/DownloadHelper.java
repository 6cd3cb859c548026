/*
 * Connects the ad SDK to a download library. init builds the library's configuration once and
 * installs handlers for permissions, events, dialogs, network requests, URI resolution, host
 * messages, interception and connection creation. Most handlers look up a DownloadDelegate through
 * ensureConfigProvider each time they are called. Static state (appContext, downloadPath,
 * configProvider, the initialized flag and listeners) is shared by every entry point, and
 * getDownloadManager calls init before it returns, so the download, sync and manager calls each
 * run setup on first use. Finished downloads reach the delegate through downloadListener,
 * notifyDownloadFinished and then notifyDownloadInfo, while tagged events go to the callbacks
 * registered by id in addListener.
 */
package com.bytedance.sdk.openadsdk.core.download.ui;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.adapter.download.DownloadCompat;
import com.bytedance.sdk.openadsdk.adapter.download.callback.InstallDialogCallback;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.frequency2.ImagePreloader;
import com.ss.android.socialbase.appdownloader.qv_2;
import com.ss.android.socialbase.downloader.qv.bj;
import com.ss.android.socialbase.downloader.qv.fb;
import com.ss.android.vf.vf.s.bz;
import com.ss.android.vf.vf.s.if_;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.tt;
import com.ss.android.vf.vf.vf_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadHelper {

    /**
     * Application context saved by the first init that gets past its null checks; until then
     * getContext falls back to SdkContext.
     */
    private static Context appContext;

    /**
     * Set to the result of initDownloadSdk, so a false result leaves it false and the next init
     * call runs setup again.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Claimed by compareAndSet in init; it goes back to false only when the delegate or its event
     * filter config is missing, so the check can run again later.
     */
    private static final AtomicBoolean updateChecking = new AtomicBoolean(false);
    public static boolean enabled = true;



    public static DownloadDelegate configProvider;
    /**
     * Volatile because several threads may read and write it: the static initializer, init,
     * setDownloadPath and syncDownloadState. init and setDownloadPath replace it only with
     * non-empty values.
     */
    public volatile static String downloadPath;

    static {
        // appContext is still null at class load, so getContext returns SdkContext here; any
        // failure is swallowed and leaves the path null until init or setDownloadPath supplies
        // one.
        try {
            downloadPath = PluginDirs.getExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS).getPath();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Creates an AdDownloadDelegate only when no provider has been assigned; a provider set from
     * outside through the public field is kept.
     */
    private static DownloadDelegate ensureConfigProvider() {
        if (configProvider == null) {
            configProvider = AdDownloadDelegate.create();
        }
        return configProvider;
    }

    /**
     * Compares the build channel with a fixed string; the result decides which builder
     * initDownloadSdk asks for.
     */
    private static boolean isSpecialChannel() {
        return ooO0OOoO.ooO0OOoO(new byte[]{}, 112).equals(SdkVersion.channel);
    }

    private static Context getContext() {
        return appContext == null ? SdkContext.getContext() : appContext;
    }

    /**
     * Parses the JSON through the download library, then takes the object returned by uv(); an
     * empty string, a failed parse or a null object ends the call without telling the delegate,
     * otherwise the delegate gets that object and the raw string.
     */
    private static void notifyDownloadInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        com.ss.android.s.vf.s.s _downloadInfo = com.ss.android.downloadlib.addownload.s.x.vf().vf(json);
        if (_downloadInfo == null) {
            return;
        }
        JSONObject target = _downloadInfo.uv();
        if (target == null) {
            return;
        }
        if (ensureConfigProvider() != null) {
            ensureConfigProvider().onDownloadFinished(target ,json);
        }

    }

    public static DownloadDelegate getConfigProvider() {
        return ensureConfigProvider();
    }

    /**
     * Registered in initDownloadSdk only for channels other than the string for 37; it forwards
     * just the cache key string to notifyDownloadFinished.
     */
    private static final com.ss.android.vf.vf.m.vf.vf downloadListener = new com.ss.android.vf.vf.m.vf.vf() {
        @Override
        public void vf(com.ss.android.socialbase.downloader.uv.m downloadInfo, String cacheKey) {
            DownloadHelper.notifyDownloadFinished(cacheKey);
        }
    };

    public static void notifyDownloadFinished(String info) {
        notifyDownloadInfo(info);
    }

    /**
     * Starts from the delegate's settings object; if the int under the key for 222 is 0 it also
     * writes 0 under the key for 59. A missing key reads as 1, so it leaves the object as it is.
     * Any exception, such as a null settings object, gives a new empty JSONObject.
     */
    private static JSONObject buildConfigJson() {
        try {
            DownloadDelegate config = ensureConfigProvider();
            if (config != null) {
                JSONObject result = config.getDownloadSettings();
                if (result.optInt(O.ooO0OOoO(new byte[]{}, 222), 1) == 0) {
                    result.put(O.ooO0OOoO(new byte[]{}, 59), 0);
                }
                return result;
            }
        } catch (Exception ignored) {
        }
        return new JSONObject();
    }

    /**
     * Copies fifteen getters of the event into one object; if a put throws JSONException the error
     * is logged and the object is returned with only the keys written before the failure.
     */
    private static JSONObject buildEventJson(com.ss.android.vf.vf.cy.qv event) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 41), event.vf());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 61), event.s());
            eventJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 182), event.m());
            eventJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 116), event.qv());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 119), event.cy());
            eventJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 36), event.x());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 251), event.uv());
            eventJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 154), event.ei());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 57), event.v());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 163), event.fc());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 210), event.n());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 149), event.b());
            eventJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 79), event.p());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 191), event.g());
            eventJson.put(O.ooO0OOoO(new byte[]{}, 148), event.d());
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return eventJson;
    }

    public static JSONObject getEventJson(com.ss.android.vf.vf.cy.qv event) {
        return buildEventJson(event);
    }

    public static JSONObject getConfigJson() {
        return buildConfigJson();
    }

    /**
     * Calls init first so the manager is configured; the context is appContext after a successful
     * init, otherwise SdkContext.
     */
    public static com.ss.android.downloadlib.b getDownloadManager() {
        init(getContext());
        return com.ss.android.downloadlib.b.vf(getContext());
    }

    /**
     * Only stored and returned here; nothing in this class calls it.
     */
    private static TTAdInteractionListener interactionListener;

    public static void setInteractionListener(TTAdInteractionListener adInteractionListener) {
        interactionListener = adInteractionListener;

    }

    public static TTAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Returns false for a null context or a null builder, otherwise configures the builder and
     * returns true, which init stores in initialized.
     */
    private static boolean initDownloadSdk(final Context ctx) {
        if (ctx == null) {
            return false;
        }

        Context appCtx = ctx.getApplicationContext();
        String packageName = appCtx.getPackageName();
        // A null package name becomes an empty string, because the StringBuilder(String) used
        // further down throws on null.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }

        vf_2 builder;
        // For the special channel it asks for a builder with a fixed argument and falls back to
        // the no-argument builder on any Throwable.
        if (isSpecialChannel()) {
            try {
                builder = com.ss.android.downloadlib.b.vf(appCtx).vf(ooO0OOoO.ooO0OOoO(new byte[]{}, 57));
            } catch (Throwable e) {
                builder = com.ss.android.downloadlib.b.vf(appCtx).vf();
            }
        } else {
            builder = com.ss.android.downloadlib.b.vf(appCtx).vf();
        }

        if (builder == null) {
            return false;
        }

        // Built from two fixed strings, SdkVersion.versionName and the app id as a string.
        com.ss.android.vf.vf.cy.vf downloadInfo = new com.ss.android.vf.vf.cy.vf.vf_2()
                .s(ooO0OOoO.ooO0OOoO(new byte[]{}, 26))
                .vf(O.ooO0OOoO(new byte[]{}, 38))
                .m(SdkVersion.versionName)
                .qv(String.valueOf(SdkVersion.appId))
                .vf();

        // Each vf call installs one component and the final vf() finishes the build. The handlers
        // call getConfigProvider each time they run, so a provider assigned after init is still
        // used.
        builder.vf(new PermissionHandler()).vf(new DownloadEventListener()).vf(new DialogProvider(appCtx))
                .vf(new NetworkRequestHandler()).vf(new com.ss.android.socialbase.appdownloader.m.uv() {
            @Override
            public Uri vf(int pkgId, String path, String bd) {
                return PluginBridge.getInstance(ctx).resolveUri(path, bd);
            }
        }).vf(new com.ss.android.socialbase.appdownloader.m.m() {
            @Override
            public Map<String, Object> vf(Object obj) {
                // Gives null to the library when DownloadCompat reports the app id as unsupported;
                // otherwise the object goes to the host through PluginBridge.
                if (!DownloadCompat.isSupported(SdkVersion.appId)) {
                    return null;
                }
                return PluginBridge.getInstance(ctx).sendObjectToHost(obj);
            }
        })
                .vf(new com.ss.android.vf.vf.s.n() {
                    @Override
                    public JSONObject vf() {
                        // Reads getConfigJson again on every call, so later changes to the
                        // delegate settings reach the library.
                        return getConfigJson();
                    }
                }).vf(new DownloadInterceptor()).vf(new com.ss.android.vf.vf.s.s() {
            @Override
            public boolean vf() {
                if (getConfigProvider() != null) {
                    return getConfigProvider().isSwitchEnabled();
                }
                return false;
            }
        }).vf(downloadInfo).vf(new tt() {
            @Override
            public byte[] vf(byte[] bytes, int secretKey) {
                return new byte[0];
            }
        }).vf(new StringBuilder(packageName).append(ooO0OOoO.ooO0OOoO(new byte[]{}, 207)).toString())
                .vf(createDownloader(appCtx, buildConfigJson())).vf();

        com.ss.android.downloadlib.uv.vf.vf();
        // For every channel except the string for 37 it sets mode 1 and registers
        // downloadListener; on that channel, finished downloads do not reach the delegate this
        // way.
        if (!SdkVersion.channel.equals(O.ooO0OOoO(new byte[]{}, 37))) {
            com.ss.android.downloadlib.b.vf(appCtx).qv().vf(1);
            com.ss.android.downloadlib.b.vf(appCtx).vf(downloadListener);
        }

        if (!SdkVersion.channel.equals(O.ooO0OOoO(new byte[]{}, 37))) {
            // Installs an intent handler whose vf returns false for every intent.
            qv_2.fc().vf(new bj() {
                @Override
                public boolean vf(Intent paramIntent) {
                    return false;
                }
            });
        }

        return true;
    }

    /**
     * A null argument falls back to SdkContext, and if that is also null it returns without
     * touching any state.
     */
    public static void init(Context context) {
        if (context == null) {
            context = SdkContext.getContext();
        }

        if (context == null) {
            return;
        }

        // Double-checked locking: the atomic read skips the lock once setup has succeeded, and the
        // second read inside the lock stops two threads from both running initDownloadSdk.
        if (!initialized.get()) {
            synchronized (DownloadHelper.class) {
                if (!initialized.get()) {
                    appContext = context.getApplicationContext();

                    if (ensureConfigProvider() != null) {
                        // A non-empty directory from the delegate replaces the path set by the
                        // static initializer; an empty result keeps the previous value.
                        String dir = ensureConfigProvider().getDownloadDir(enabled);
                        if (!TextUtils.isEmpty(dir)) {
                            downloadPath = dir;
                        }
                    }

                    // A false result leaves the flag clear, so the next init repeats the whole
                    // block, including getDownloadDir.
                    initialized.set(initDownloadSdk(appContext));
                }
            }
        }

        // Only one caller wins the compareAndSet. For example, with a provider and a filter config
        // present, the first call sets the flag to true and it stays true, so later calls do
        // nothing here. If either is missing the flag is reset so a later call checks again.
        if (initialized.get()
                && updateChecking.compareAndSet(false, true)
                && (ensureConfigProvider() == null
                || ensureConfigProvider().getEventFilterConfig() == null)) {
            updateChecking.set(false);
        }
    }

    /**
     * getDownloadManager runs init before uv(); the path passed to the delegate may still be null
     * if nothing has supplied one.
     */
    public static void syncDownloadState() {
        getDownloadManager().uv();
        if (ensureConfigProvider() != null) {
            ensureConfigProvider().setDownloadPath(downloadPath);
        }
    }

    /**
     * Null or empty input is ignored, so this can't clear the path.
     */
    public static void setDownloadPath(String settingDir) {
        if (!TextUtils.isEmpty(settingDir)) {
            downloadPath = settingDir;
        }
    }

    /**
     * Runs init through getDownloadManager, then hands the request to the manager's cy() handler
     * together with the timeout object.
     */
    public static boolean handleDownload(Context ctx, Uri uri, com.ss.android.vf.vf.m.m request,
                                         com.ss.android.vf.vf.m.s config, com.ss.android.vf.vf.m.vf_2 controller,
                                         kk timeout) {
        return getDownloadManager().cy().vf(ctx, uri, request, config, controller, timeout);
    }

    /**
     * Same route as handleDownload but calls the overload without a timeout argument.
     */
    public static boolean handleDownloadSimple(Context ctx, Uri uri, com.ss.android.vf.vf.m.m request,
                                               com.ss.android.vf.vf.m.s config,
                                               com.ss.android.vf.vf.m.vf_2 controller) {
        return getDownloadManager().cy().vf(ctx, uri, request, config, controller);
    }

    public static boolean isDownloadUri(Uri uri) {
        return com.ss.android.downloadlib.s.b.vf(uri);
    }

    /**
     * Created on the first addListener and wrapped in synchronizedMap. As a WeakHashMap with
     * Integer keys, an entry can drop out once nothing else holds its boxed key, while values from
     * -128 to 127 come from the Integer cache and stay.
     */
    private static Map<Integer, EventRegistry.EventCallback> listeners;

    /**
     * Does nothing before the first addListener, when the map is still null.
     */
    public static void removeListener(int id) {
        if (listeners != null) {
            listeners.remove(id);
        }
    }

    /**
     * A null callback is ignored; registering again with the same id replaces the earlier
     * callback.
     */
    public static void addListener(int id, EventRegistry.EventCallback listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = Collections.synchronizedMap(new WeakHashMap<Integer, EventRegistry.EventCallback>());
        }
        listeners.put(id, listener);
    }

    /**
     * Returns false at once when either tag is empty or extraJo is null. Every non-null callback
     * is still called, and the result becomes true once any of them returns false. For example,
     * callbacks returning true, false and true give true.
     */
    public static boolean dispatchEvent(String eventTag, String nativeTag, JSONObject extraJo, Object obj) {
        boolean handled = false;
        if (TextUtils.isEmpty(eventTag) || TextUtils.isEmpty(nativeTag) || extraJo == null) {
            return false;
        }

        Map<Integer, EventRegistry.EventCallback> listeners = getListeners();
        if (listeners != null) {
            Iterator it = listeners.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                int key = (Integer) entry.getKey();
                EventRegistry.EventCallback value = (EventRegistry.EventCallback) entry.getValue();
                if (value != null) {
                    boolean tmp = value.onEvent(key, extraJo.toString(), eventTag, nativeTag, obj);
                    if (!handled && !tmp) {
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    public static Map<Integer, EventRegistry.EventCallback> getListeners() {
        return listeners;
    }

    /**
     * Passes false and an adapter whose vf calls onComplete when a callback was given; the return
     * value comes straight from the library.
     */
    public static boolean showInstallDialog(Activity act, final InstallDialogCallback callback) {
        return com.ss.android.downloadlib.addownload.vf.vf.vf().vf(act, false,
                new com.ss.android.downloadlib.addownload.vf.vf.vf_2() {
            @Override
            public void vf() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * The library calls s and vf: s runs the filter path and then forwards the event to the
     * delegate, while vf runs only the filter path.
     */
    public static class DownloadEventListener implements com.ss.android.vf.vf.s.uv {

        @Override
        public void s(com.ss.android.vf.vf.cy.qv event) {
            handleEvent(event, false);
            dispatchDownloadEvent(event);
        }

        @Override
        public void vf(com.ss.android.vf.vf.cy.qv event) {
            handleEvent(event, true);
        }

        /**
         * Returns early when the delegate, its filter config or the event is missing, or when
         * filtering is on and shouldFilterEvent matches the event's toString. Otherwise it builds
         * the event JSON the same way whatever the value of optimized.
         */
        private void handleEvent(com.ss.android.vf.vf.cy.qv event, boolean optimized) {
            if (getConfigProvider() == null) {
                return;
            }
            EventFilterConfig config = getConfigProvider().getEventFilterConfig();
            if (config == null || event == null) {
                return;
            }
            if (config.isEnabled()) {
                if (getConfigProvider().shouldFilterEvent(event.toString())) {
                    return;
                }
            }
            if (optimized) {
                JSONObject jsonObject = getEventJson(event);
            } else {
                JSONObject jsonObject = getEventJson(event);
            }
        }

        private void dispatchDownloadEvent(com.ss.android.vf.vf.cy.qv event) {
            if (event == null) {
                return;
            }

            // The extra value is kept only when it is a JSONObject; any other type becomes null.
            Object ext = event.n();
            JSONObject appExtra = ext instanceof JSONObject ? (JSONObject) ext : null;

            DownloadEvent downloadEvent = DownloadEvent.create()
                    .setTag(event.s()).setExtValue(event.ei())
                    .setExtJson(appExtra).setLabel(event.m());

            // Counts as a click when the event tag equals either of two fixed strings; the flag
            // goes to the delegate with the event.
            boolean isClick = ooO0OOoO.ooO0OOoO(new byte[]{}, 217).equals(event.s()) || O.ooO0OOoO(new byte[]{}, 64).equals(event.s());
            if (getConfigProvider() != null) {
                getConfigProvider().onDownloadEvent(downloadEvent, isClick);
            }
        }
    }

    public static class NetworkRequestHandler implements com.ss.android.vf.vf.s.v {

        @Override
        public void vf(String method, String uri, Map<String, Object> params, final bz callback) {
            // hashCode is called before any check, so method must not be null. requestType becomes
            // 1 only when the hash and equals both match the string for 88; every other method,
            // including the string for 83, gives 0.
            int hashCode = method.hashCode();
            int requestType = 0;
            if (hashCode == 2461856 && method.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 88))) {
                requestType = 1;
            } else if (hashCode == 70454 && method.equals(O.ooO0OOoO(new byte[]{}, 83))) {
                requestType = 0;
            }
            // With no delegate the request is not sent and the callback is never called.
            if (getConfigProvider() != null) {
                getConfigProvider().sendRequest(requestType, uri, params, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.vf(result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.vf(throwable);
                        }
                    }
                });
            }
        }

        @Override
        public void vf(String uri, byte[] body, String method, int retryCount, final bz callback) {
            if (getConfigProvider() != null) {
                getConfigProvider().sendRequest(uri, body, method, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.vf(result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.vf(throwable);
                        }
                    }
                });
            }
        }

        /**
         * Private constructor, so only code inside DownloadHelper, such as initDownloadSdk, can
         * create it.
         */
        private NetworkRequestHandler() {
        }
    }

    public static class PermissionHandler implements com.ss.android.vf.vf.s.b {

        @Override
        public void vf(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

        }

        /**
         * Reports no permission when there is no delegate.
         */
        @Override
        public boolean vf(Context ctx, String permission) {
            if (getConfigProvider() != null) {
                return getConfigProvider().hasPermission(ctx, permission);
            }
            return false;
        }

        /**
         * Turns the delegate's denied and granted results into the library callback's
         * vf(permission) and vf(); nothing is called back when the delegate is missing.
         */
        @Override
        public void vf(Activity activity, String[] permissions, final if_ callback) {
            if (getConfigProvider() != null) {
                getConfigProvider().requestPermissions(activity, permissions, new PermissionCallback() {
                    @Override
                    public void onDenied(String permission) {
                        if (callback != null) {
                            callback.vf(permission);
                        }
                    }

                    @Override
                    public void onGranted() {
                        if (callback != null) {
                            callback.vf();
                        }
                    }
                });
            }
        }
    }

    public static class DialogProvider implements com.ss.android.vf.vf.s.g {

        /**
         * Holds the context weakly so the handler kept by the library does not keep the
         * application context alive.
         */
        private final WeakReference<Context> contextRef;

        @Override
        public void vf(int style, Context ctx, com.ss.android.vf.vf.m.m confirm, String msg, Drawable icon, int otherStyle) {
            // Only a non-empty message is shown, as a short toast; any exception is logged instead
            // of thrown.
            try {
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                LogUtils.log(O.ooO0OOoO(new byte[]{}, 179),
                        new StringBuilder(O.ooO0OOoO(new byte[]{}, 52)).append(e.getMessage()).toString());
            }
        }

        public DialogProvider(Context ctx) {
            contextRef = new WeakReference<>(ctx);
        }

        /**
         * Copies title, message, button texts and icon from the library object. Each button goes
         * to callback.ei, and only the negative-click path catches and logs exceptions.
         */
        private DialogBuilder buildDialogBuilder(final com.ss.android.vf.vf.cy.m callback) {
            return DialogBuilder.create().setTitle(callback.s).setMessage(callback.m_3).setNegativeText(callback.cy)
                    .setPositiveText(callback.qv)
                    .setIcon(callback.uv).setCallback(new DialogCallback() {
                        @Override
                        public void onNegativeClick(DialogInterface dialog) {
                            if (callback.ei != null) {
                                try {
                                    callback.ei.s(dialog);
                                } catch (Exception e) {
                                    LogUtils.printStackTrace(e);
                                }
                            }
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (callback.ei != null) {
                                callback.ei.m(dialog);
                            }
                        }

                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            if (callback.ei != null) {
                                callback.ei.vf(dialog);
                            }
                        }
                    });
        }

        @Override
        public Dialog s(com.ss.android.vf.vf.cy.m callback) {
            return showDialog(callback);
        }

        /**
         * A null callback gives null. When vf_4 is an Activity, the delegate's dialog is returned,
         * with b equal to 1 passed as the flag. Otherwise the dialog is shown through the weak
         * context and null is returned; null is also returned when there is no delegate.
         */
        public AlertDialog showDialog(com.ss.android.vf.vf.cy.m callback) {
            if (callback == null) {
                return null;
            }
            if (getConfigProvider() != null) {
                if (callback.vf_4 != null && callback.vf_4 instanceof Activity) {
                    return getConfigProvider().showDialog((Activity) callback.vf_4
                            , callback.b == 1, buildDialogBuilder(callback));
                }

                getConfigProvider().showDialog(contextRef, callback.b == 1, buildDialogBuilder(callback));

            }
            return null;
        }
    }

    public static class HttpConnectionFactory implements com.ss.android.socialbase.downloader.v.b {

        @Override
        public com.ss.android.socialbase.downloader.v.v vf(int downloadId, String url,
                List<com.ss.android.socialbase.downloader.uv.cy> headers) throws IOException {
            // A null result from FontParser.parse makes this factory return null; otherwise the
            // response code, headers, stream and connection are wrapped.
            final FontParser.Result result = FontParser.parse(url, headers);
            if (result != null) {
                return new com.ss.android.socialbase.downloader.v.v() {
                    @Override
                    public int s() {
                        return result.code;
                    }

                    @Override
                    public String vf(String name) {
                        // Header lookup gives null when the parsed result carries no header map.
                        return result.headers != null ? result.headers.get(name) : null;
                    }

                    @Override
                    public InputStream vf() {
                        return result.stream;
                    }

                    @Override
                    public void m() {
                    }

                    @Override
                    public void qv() {
                        // Disconnect errors are swallowed so closing a connection never throws.
                        try {
                            result.connection.disconnect();
                        } catch (Exception ignored) {

                        }
                    }
                };
            }
            return null;
        }
    }

    /**
     * Each of the three hooks asks the delegate and returns false when there is none.
     */
    public static class DownloadInterceptor implements com.ss.android.vf.vf.s.fc {

        @Override
        public boolean s(com.ss.android.vf.vf.m.m request, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
            DownloadDelegate delegate = getConfigProvider();
            if (delegate != null) {
                return delegate.interceptSecondary(request, downloadInfo);
            }
            return false;
        }

        @Override
        public boolean vf(com.ss.android.vf.vf.m.m request, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
            DownloadDelegate delegate = getConfigProvider();
            if (delegate != null) {
                return delegate.interceptPrimary(request, downloadInfo);
            }
            return false;
        }

        @Override
        public boolean vf(com.ss.android.vf.vf.m.m request) {
            DownloadDelegate delegate = getConfigProvider();
            if (delegate != null) {
                return delegate.intercept(request);
            }
            return false;
        }

        private DownloadInterceptor() {
        }
    }

    /**
     * The downloader reads getConfigJson through its supplier each time it needs settings and
     * opens connections through HttpConnectionFactory.
     */
    private static com.ss.android.socialbase.downloader.downloader.ei createDownloader(Context ctx, JSONObject config) {
        return new com.ss.android.socialbase.downloader.downloader.ei(ctx)
                .vf(new fb() {
                    @Override
                    public JSONObject vf() {
                        return DownloadHelper.getConfigJson();
                    }
                }).vf(new HttpConnectionFactory());
    }

    /**
     * Null context or empty URL gives false; otherwise it returns true as soon as a task's b()
     * equals the URL. isEmpty is called directly, so the library must return a non-null list.
     */
    public static boolean isDownloadingTask(Context ctx, String url) {
        if (ctx == null || TextUtils.isEmpty(url)) {
            return false;
        }
        List<com.ss.android.socialbase.downloader.uv.m> downloaders = qv_2.fc().s(ctx);
        if (!downloaders.isEmpty()) {
            for (com.ss.android.socialbase.downloader.uv.m downloader : downloaders) {
                if (downloader != null && url.equals(downloader.b())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static Bundle handleCommand(int command, int versionCode, String pkg, String panel,
                                       String ext, String logExtra) {
        Bundle result = new Bundle();
        try {
            // Only version code 101 is handled; any other value only writes a message built around
            // the command number.
            if (versionCode == 101) {
                // Uses appContext directly rather than getContext, so the context here is the one
                // saved by init.
                boolean installed = AdUtils.isPackageInstalled(appContext, pkg);
                String event = installed ? ooO0OOoO.ooO0OOoO(new byte[]{}, 135)
                        : O.ooO0OOoO(new byte[]{}, 238);

                // An installed package writes a string ending in the version read through
                // info.vf(); otherwise the result of qv_2.vf for the command is written as text.
                if (installed) {
                    com.ss.android.downloadlib.addownload.s.uv info = com.ss.android.downloadlib.uv.v.vf(pkg);
                    String modifiedVersion = O.ooO0OOoO(new byte[]{}, 100)
                            + info.vf();
                    result.putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 60), modifiedVersion);
                } else {
                    boolean found = qv_2.vf(appContext, command);
                    String findRes = ooO0OOoO.ooO0OOoO(new byte[]{}, 1)
                            .concat(String.valueOf(found));
                    result.putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 19), findRes);
                }

                // The report and the status under the key for 57 happen for both installed and
                // missing packages.
                ImagePreloader.reportEvent(panel, ext, logExtra, event, pkg, ooO0OOoO.ooO0OOoO(new byte[]{}, 164),
                        null, null);
                result.putString(O.ooO0OOoO(new byte[]{}, 57),
                        O.ooO0OOoO(new byte[]{}, 142));
            } else {
                String unknowVer = O.ooO0OOoO(new byte[]{}, 157)
                        + command
                        + ooO0OOoO.ooO0OOoO(new byte[]{}, 69);
                result.putString(O.ooO0OOoO(new byte[]{}, 87), unknowVer);
            }
        } catch (Exception e) {
            // Any exception stops processing and stores its message under the key for 38, keeping
            // whatever was written before.
            result.putString(O.ooO0OOoO(new byte[]{}, 38), e.getMessage());
        }
        return result;
    }

}
