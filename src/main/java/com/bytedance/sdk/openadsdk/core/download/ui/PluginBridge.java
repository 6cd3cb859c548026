/*
 * Bridges numbered calls from a plugin host to a download and ad layer, keeping per-id state
 * between calls. applyFunction and call route each call id into dispatch, which reads an integer
 * id from the params map and uses it as the key into six ConcurrentHashMaps holding builders and
 * built objects for three kinds of entry: requests, slots and infos. Creation cases (23, 25, 29,
 * 32, 56, 80) fill these maps, while getter and setter cases read or change the stored objects and
 * fall back to defaults or no-ops when an entry is absent; cases 4 and 18 drop every entry for the
 * id. Calls back to the host go through a lazily cached function using call ids 155, 156, 159 and
 * 161. Call 20 initializes DownloadHelper and triggers the host registration.
 */
package com.bytedance.sdk.openadsdk.core.download.ui;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;
import O0000.oooO00oO.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO.o00o0o0O_2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OOO.oo.O;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.bridge.AbstractBridge;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.frequency2.ImagePreloader;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.plugin.proxy.ProxySupport;
import com.bytedance.sdk.openadsdk.plugin.proxy.function.FunctionProxy;
import com.ss.android.downloadlib.qv_2;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.qv.bz;
import com.ss.android.vf.vf.m.vf_2;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.yq;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton behind AbstractBridge. Its entry points are applyFunction and call, and
 * every numbered operation ends in dispatch. All per-id state lives in the six maps below, so the
 * same integer id must be used across the create, read and remove calls that belong together.
 */
public final class PluginBridge extends AbstractBridge {
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-constructed bridge
     * published by another thread.
     */
    private static volatile PluginBridge instance;
    /**
     * Captured from the Context passed to the first getInstance call. Contexts passed to later
     * getInstance calls are ignored because the instance already exists.
     */
    private final Context context;
    /**
     * Null until getApiFunction first obtains it. After that it is reused for every host call.
     */
    private Function<SparseArray<Object>, Object> apiFunction;
    /**
     * Builder and built object are kept in separate maps for requests, slots and infos. The
     * builder is kept so setRequestTexts can build a fresh request from it later, while getters
     * and setters work on the built object.
     */
    private Map<Integer, com.ss.android.s.vf.vf.m.vf> requestBuilders;
    private Map<Integer, com.ss.android.s.vf.vf.m> requests;
    /**
     * Slot builders keyed by the same id as requests. createSlot and setSlotParams write them, and
     * removeRequest clears them.
     */
    private Map<Integer, com.ss.android.s.vf.vf.vf.vf_2> slotBuilders;
    private Map<Integer, com.ss.android.s.vf.vf.vf> slots;
    /**
     * Info builders. setInfoParams and setSimpleInfoParams store the builder and the result of its
     * vf() call together.
     */
    private Map<Integer, com.ss.android.s.vf.vf.s.vf> infoBuilders;
    private Map<Integer, com.ss.android.s.vf.vf.s> infos;
    /**
     * Private so instances come only from getInstance. All maps start empty. Because they are
     * ConcurrentHashMaps, a put of a null value throws NullPointerException, so every builder and
     * build result stored later must be non-null.
     */
    private PluginBridge(Context context) {
        this.requestBuilders = new ConcurrentHashMap<>();
        this.requests = new ConcurrentHashMap<>();
        this.slotBuilders = new ConcurrentHashMap<>();
        this.slots = new ConcurrentHashMap<>();
        this.infoBuilders = new ConcurrentHashMap<>();
        this.infos = new ConcurrentHashMap<>();
        this.context = context;
    }

    /**
     * Returns the stored request builder or null. Only setRequestTexts uses it, so that call is a
     * no-op until case 23 or 80 has stored a builder for the id.
     */
    private com.ss.android.s.vf.vf.m.vf getRequestBuilder(int id) {
        return requestBuilders.get(id);
    }

    /**
     * Type-checked cast helpers like this one let dispatch accept objects passed in params. A
     * wrong type or null yields null instead of a ClassCastException.
     */
    private vf_2 asSlot(Object value) {
        return value instanceof vf_2 ? (vf_2) value : null;
    }

    private yq asAdInfo(Object value) {
        return value instanceof yq ? (yq) value : null;
    }

    /**
     * Returns null for anything that is not an Activity, so case 0 passes null to
     * showInstallDialog when the param is missing or of another type.
     */
    private Activity getActivity(Object value) {
        return value instanceof Activity ? (Activity) value : null;
    }

    private com.ss.android.s.vf.vf.m getRequest(int id) {
        return requests.get(id);
    }

    /**
     * Gives 0 when no slot is stored for the id. Case 27 returns this value boxed as an Integer.
     */
    private int getSlotType(int id) {
        vf_2 slot = getSlot(id);
        return slot == null ? 0 : slot.s();
    }

    private com.ss.android.s.vf.vf.vf getSlot(int id) {
        return slots.get(id);
    }

    // Reads a version constant of the download library via reflection.
    private static boolean isVersionSupported() {
        try {
            Field field = qv_2.class.getDeclaredField(O.ooO0OOoO(new byte[]{}, 223));
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Integer) {
                return true;
            }
        } catch (Exception e) {
            try {
                Field field = qv_2.class.getDeclaredField(ooO0OOoO.ooO0OOoO(new byte[]{}, 4));
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Integer) {
                    int version = (Integer) value;
                    // Accepts values above 107000925, or values in the range 3000001 to 4061200.
                    // For example, 107000926 gives true, 4061200 gives true, 3000000 gives false
                    // and 5000000 gives false.
                    return version > 107000925 || (version <= 4061200 && version > 3000000);
                }
            } catch (Exception ignored) {}
        }
        return false;
    }

    private com.ss.android.s.vf.vf.s getInfo(int id) {
        return infos.get(id);
    }

    private com.ss.android.vf.vf.m.s asInfo(Object value) {
        return value instanceof com.ss.android.vf.vf.m.s
                ? (com.ss.android.vf.vf.m.s) value : null;
    }

    /**
     * Lazily fetches the host bridge function with id 3 and registers the host function with it.
     * The result is null only while ProxySupport rejects SdkVersion.VERSION, and in that case
     * every later call repeats the check.
     */
    private Function<SparseArray<Object>, Object> getApiFunction() {
        if (apiFunction != null) {
            return apiFunction;
        }
        if (!ProxySupport.isSupported(SdkVersion.VERSION)) {
            return null;
        }
        // The field is assigned before registration, so the registration with call 159 runs only
        // on the call that first caches the function.
        apiFunction = AdSdkManager.getInstance().getBridgeFunction(3);
        Map<String, Object> params = new HashMap<>();
        AdSdkManager sdkManager = AdSdkManager.getInstance();
        Function<SparseArray<Object>, Object> function = sdkManager.getHostFunction();
        params.put(O.ooO0OOoO(new byte[]{}, 224), function);
        // Sends a one-entry map holding the host function under a looked-up key, asking for a Map
        // result. The return value is not read.
        apiFunction.apply(CallParamsBuilder.create()
                .setCallId(159)
                .setResultType(Map.class)
                .put(0, params)
                .build());
        return apiFunction;
    }

    private com.ss.android.vf.vf.s.ei asInfoBuilder(Object value) {
        return value instanceof com.ss.android.vf.vf.s.ei
                ? (com.ss.android.vf.vf.s.ei) value : null;
    }

    /**
     * Used by cases 12, 13 and 17. A null result makes shouldHandle return false, which selects
     * the calls without the event argument.
     */
    private kk asEventData(Object value) {
        return value instanceof kk
                ? (kk) value : null;
    }

    /**
     * Double-checked locking means the lock is taken only while no instance exists. Once created,
     * the same bridge is returned regardless of the context argument.
     */
    public static PluginBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginBridge.class) {
                if (instance == null) {
                    instance = new PluginBridge(context);
                }
            }
        }
        return instance;
    }

    /**
     * Clears all six maps for the id, so later getters fall back to their defaults and setters
     * become no-ops. Removing an id that was never stored has no effect.
     */
    private void removeRequest(int id) {
        requestBuilders.remove(id);
        requests.remove(id);
        slotBuilders.remove(id);
        slots.remove(id);
        infoBuilders.remove(id);
        infos.remove(id);
    }

    /**
     * Wraps any java.util.function.Function in a FunctionProxy. Other values, including null, give
     * null.
     */
    private FunctionProxy wrapFunction(Object value) {
        return value instanceof Function ?
                new FunctionProxy(value) : null;
    }

    /**
     * With a stored request the answer comes from the request itself. Without one, getRequestJson
     * and getReferer also fall back to their defaults, so the static check receives null JSON and
     * an empty referer string.
     */
    public boolean isReady(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        if (request == null) {
            return com.ss.android.vf.vf.x.s.vf(
                    com.ss.android.socialbase.downloader.p.vf.vf(getRequestJson(id)), getReferer(id));
        } else {
            return request.hs();
        }
    }

    /**
     * Request getters like this one look up the requests entry for the id and return a fixed
     * default when none is stored. For strings the default is an empty string rather than null.
     */
    public String getTitle(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.d();
    }

    public String getAppName(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.yq();
    }

    /**
     * Unchecked cast of the result to T. A caller that asks for a type other than the one produced
     * gets a ClassCastException at its own assignment.
     */
    @Override
    public <T> T applyFunction(int id, PluginValueSet valueSet, Class<T> resultClass) {
        // Special id that returns the shared plugin values.
        if (id == -99999986) {
            // Builds a new value set on every call and returns its sparseArray view, so callers
            // never share one mutable copy.
            return (T) createPluginValues().sparseArray();
        }
        // Every other id goes through call, which handles call 20 and passes the rest to dispatch.
        return call(id, valueSet, resultClass);
    }

    /**
     * Slot getters follow the same pattern as request getters: look up slots by id and return
     * null, false, 0 or 1 when absent.
     */
    public Object getRawValue(int id) {
        vf_2 slot = getSlot(id);
        return slot == null ? null : slot.fc();
    }

    public String getInfoTitle(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.x();
    }

    public long getDuration(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? 0L : request.qv();
    }

    /**
     * Unlike most boolean getters, this one returns true when no request is stored. isDismissed,
     * isRewarded, isSkippable, isClickable and isInfoEmpty share that default.
     */
    public boolean isNotifyDisabled(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null || request.n();
    }

    public String getInfoCover(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.cy();
    }

    /**
     * Call 20 is handled here and never reaches dispatch. It reads a Bundle from slot 0 of the
     * value set and returns null.
     */
    public <T> T call(int id, PluginValueSet valueSet, Class<T> resultClass) {
        if (id == 20) {
            Bundle bundle = valueSet.objectValue(0, Bundle.class);
            initPlugin(bundle);
            return null;
        }
        // Other ids get the Map in slot 0, or a new empty HashMap when the value set is null or
        // holds no Map. With an empty map, dispatch resolves the id to 0.
        return dispatch(resultClass, id,
                valueSet != null && valueSet.objectValue(0, Map.class) != null
                        ? valueSet.objectValue(0, Map.class) : new HashMap());
    }

    public boolean isPlayable(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.q();
    }

    public String getModelName(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.if__3();
    }

    public String getDesc(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.q();
    }

    public boolean isInfoValid(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info != null && info.p();
    }

    public Object getInfoExtra(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? null : info.b();
    }

    public JSONObject getInfoJson(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? null : info.d();
    }

    public boolean isSlotFlagSet(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.n();
    }

    /**
     * Forwards to the stored request. Nothing happens when the id has no entry.
     */
    public void performAction(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.kk();
    }

    /**
     * Default status is 2 when no request is stored. Case 116 returns it boxed.
     */
    public int getStatus(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        if (request == null) {
            return 2;
        }
        return request.sf();
    }

    public boolean isSlotLoaded(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.d();
    }

    public boolean isAutoStart(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request != null && request.yn();
    }

    public String getUrl(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.mh();
    }

    /**
     * Returns the material object set through parseRequestMap or case 151, or null without a
     * request.
     */
    public com.ss.android.vf.vf.cy.x getMaterial(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? null : request.bj();
    }

    public long getDataSize(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? 0L : request.uv();
    }

    public int getInfoCount(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? 0 : info.fc();
    }

    public String getInfoSource(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.ei();
    }

    public JSONObject getExtraJson(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? null : request.mp();
    }

    public String getInfoDesc(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.x();
    }

    public long getLongValue(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? 0L : request.x();
    }

    /**
     * May return null either because no request exists or because the request holds none. Callers
     * must handle null rather than expect an empty list.
     */
    public List<String> getTags(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? null : request.dj();
    }

    public boolean isDismissed(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null || request.ia();
    }

    public String getCategory(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.cy();
    }

    public String getInfoName(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.vf();
    }

    public boolean isEnabled(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request != null && request.g();
    }

    public String getPlacement(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.i();
    }

    public String getContent(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.m();
    }

    public JSONObject getInfoExtras(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? null : info.g();
    }

    public boolean isRewarded(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null || request.zg();
    }

    public boolean isSlotPlaying(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.p();
    }

    public boolean isSkippable(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null || request.fc();
    }

    public com.ss.android.vf.vf.cy.s getCreative(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? null : request.pa();
    }

    public boolean isOpened(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request != null && request.k();
    }

    public boolean isSlotFinished(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.g();
    }

    public boolean isInfoEmpty(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null || info.n();
    }

    /**
     * Returns 0 when no request is stored, otherwise whatever the request reports.
     */
    public int getPriority(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? 0 : request.fb();
    }

    public boolean isFinished(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request != null && request.bz();
    }

    public boolean isSlotMuted(int id) {
        com.ss.android.s.vf.vf.vf slot = getSlot(id);
        return slot != null && slot.kk();
    }

    public String getContentText(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.mh();
    }

    public void pauseItem(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.tt();
    }

    public String getTrackId(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.vf();
    }

    public String getTrackUrl(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.f();
    }

    public boolean isPlaying(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request != null && request.p();
    }

    /**
     * Mode falls back to 1, not 0, when the id has no request. Case 117 returns this value.
     */
    public int getMode(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? 1 : request.ym();
    }

    public String getInfoLink(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.qv();
    }

    public JSONObject getRequestJson(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? null : request.xg();
    }

    public String getInfoAuthor(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.m();
    }

    public boolean isCompleted(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request != null && request.g();
    }

    public boolean isClickable(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null || request.nf();
    }

    public String getInfoSummary(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.s();
    }

    public List<String> getList(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? null : request.s();
    }

    public Map<String, String> getParams(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? null : request.b();
    }

    public String getInfoIcon(int id) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        return info == null ? "" : info.v();
    }

    public String getRequestType(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.ei();
    }

    public void resumeItem(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.u();
    }

    public int getBitrate(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? 0 : request.be();
    }

    public String getReferer(int id) {
        com.ss.android.vf.vf.m.m request = getRequest(id);
        return request == null ? "" : request.v();
    }

    /**
     * Builds an info entry from the params map and replaces any existing entry for the id. Null or
     * empty maps return early and leave existing state alone.
     */
    private void setInfoParams(int id, Map<String, Object> params) {
        if (params == null || params.size() <= 0) {
            return;
        }
        String title = (String) params.get(O.ooO0OOoO(new byte[]{}, 120));
        String desc = (String) params.get(O.ooO0OOoO(new byte[]{}, 94));
        String cover = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 187));
        // Unboxing casts here and below require the keys to be present with the exact boxed type.
        // A missing key throws NullPointerException and a wrong type throws ClassCastException,
        // and either aborts before anything is stored.
        int source = (Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 39));
        String summary = (String) params.get(O.ooO0OOoO(new byte[]{}, 172));
        JSONObject icon = (JSONObject) params.get(O.ooO0OOoO(new byte[]{}, 242));
        JSONObject link = (JSONObject) params.get(O.ooO0OOoO(new byte[]{}, 97));
        String title2 = (String) params.get(O.ooO0OOoO(new byte[]{}, 188));
        String desc2 = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 224));
        String author = (String) params.get(O.ooO0OOoO(new byte[]{}, 147));
        String source2 = (String) params.get(O.ooO0OOoO(new byte[]{}, 171));
        String content = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 220));
        boolean flag1 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 101));
        boolean flag2 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 88));
        JSONObject extra = (JSONObject) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 46));

        com.ss.android.s.vf.vf.s.vf infoBuilder = new com.ss.android.s.vf.vf.s.vf()
                .vf(title)
                .s(desc)
                .m(cover)
                .qv(title2)
                .x(desc2)
                .cy(author)
                .v(source2)
                .uv(content)
                .vf(flag1)
                .vf(source)
                .m(flag2)
                .b(summary)
                .vf(icon)
                .s(link);

        // The builder is stored before the optional extra is attached. Because the map holds the
        // same builder object, the extra is still present in the stored builder.
        infoBuilders.put(id, infoBuilder);

        // The extra is attached only when present, so an absent key keeps the builder's own
        // default.
        if (extra != null) {
            infoBuilder.vf((Object) extra);
        }

        // The built result replaces any previous infos entry. Setters called on the old object do
        // not carry over.
        com.ss.android.s.vf.vf.s info = infoBuilder.vf();
        infos.put(id, info);
    }

    /**
     * Narrower variant used by case 29. It reads fewer keys and no Integer, but still unboxes two
     * Booleans, so a params map lacking those keys throws before anything is stored.
     */
    private void setSimpleInfoParams(int id, Map<String, Object> params) {
        if (params == null || params.size() <= 0) {
            return;
        }
        String title = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 189));
        String desc = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 174));
        String cover = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 27));
        String author = (String) params.get(O.ooO0OOoO(new byte[]{}, 226));
        String title2 = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 7));
        String desc2 = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 136));
        String content = (String) params.get(O.ooO0OOoO(new byte[]{}, 44));
        boolean flag1 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 116));
        boolean flag2 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 186));
        JSONObject extra = (JSONObject) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 86));

        // Some builder methods here take values from keys different from those in setInfoParams.
        // For example, cover goes to qv here but to m there, so the two variants do not fill the
        // same builder slots.
        com.ss.android.s.vf.vf.s.vf infoBuilder = new com.ss.android.s.vf.vf.s.vf()
                .vf(title)
                .s(desc)
                .qv(cover)
                .x(author)
                .cy(title2)
                .v(desc2)
                .uv(content)
                .vf(flag1)
                .m(flag2);

        infoBuilders.put(id, infoBuilder);

        if (extra != null) {
            infoBuilder.vf((Object) extra);
        }

        com.ss.android.s.vf.vf.s info = infoBuilder.vf();
        infos.put(id, info);
    }

    /**
     * Despite its name, this writes to the stored slot, not to the info. A missing slot makes case
     * 26 a silent no-op.
     */
    private void setInfoCodeInternal(int id, int code) {
        vf_2 slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.vf(code);
    }

    /**
     * Lookup helpers like this one call a method on the stored request and return its result, or
     * null without a request. dispatch cases 132 to 153 invoke them but discard the return value.
     */
    public com.ss.android.s.vf.vf.m getRequestWithTag(int id, String tag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.ei(tag);
    }

    public com.ss.android.s.vf.vf.m getRequestWithKey(int id, String key) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.p(key);
    }

    public int getSlotVersion(int id) {
        vf_2 slot = getSlot(id);
        return slot == null ? 0 : slot.v();
    }

    public com.ss.android.s.vf.vf.m getRequestByTag(int id, String tag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.v(tag);
    }

    public com.ss.android.s.vf.vf.m getRequestByUrl(int id, String url) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.n(url);
    }

    public com.ss.android.s.vf.vf.m getRequestByUri(int id, String uri) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.d(uri);
    }

    public com.ss.android.s.vf.vf.m getRequestByName(int id, String name) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.b(name);
    }

    public com.ss.android.s.vf.vf.m getRequestByPath(int id, String path) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.fc(path);
    }

    public com.ss.android.s.vf.vf.m getRequestByLabel(int id, String label) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.g(label);
    }

    public boolean isSlotOpened(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.ei();
    }

    public JSONObject getSlotJson(int id) {
        vf_2 slot = getSlot(id);
        return slot == null ? null : slot.b();
    }

    public void setRequestTagA(int id, String tag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.cy(tag);
    }

    public void setRequestTagB(int id, String tag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.qv(tag);
    }

    public com.ss.android.s.vf.vf.m getRequestByKey(int id, String key) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.uv(key);
    }

    /**
     * Falls back to 1 rather than 0 when no slot is stored. Case 38 returns this count.
     */
    public int getSlotCount(int id) {
        vf_2 slot = getSlot(id);
        return slot == null ? 1 : slot.x();
    }

    /**
     * Full request construction used by case 80. It reads about forty keys and builds, stores and
     * replaces the request and its builder. As in setInfoParams, every Long, Integer and Boolean
     * key must be present, or the method throws before anything is stored.
     */
    private void parseRequestMap(int id, Map<String, Object> params) {
        if (params == null || params.size() <= 0) {
            return;
        }
        long id2 = (Long) params.get(O.ooO0OOoO(new byte[]{}, 37));
        String title = (String) params.get(O.ooO0OOoO(new byte[]{}, 70));
        long duration = (Long) params.get(O.ooO0OOoO(new byte[]{}, 138));
        boolean flag1 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 109));
        int creative = (Integer) params.get(O.ooO0OOoO(new byte[]{}, 160));
        List<String> list1 = (List<String>) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 76));
        List<String> list2 = (List<String>) params.get(O.ooO0OOoO(new byte[]{}, 253));
        String url = (String) params.get(O.ooO0OOoO(new byte[]{}, 255));
        String content = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 91));
        Map<String, String> map = (Map<String, String>) params.get(O.ooO0OOoO(new byte[]{}, 225));
        boolean flag2 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 229));
        boolean flag3 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 168));
        String referer = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 25));
        int mode = (Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 26));
        String placement = (String) params.get(O.ooO0OOoO(new byte[]{}, 99));
        String iconUrl = (String) params.get(O.ooO0OOoO(new byte[]{}, 120));
        String videoUrl = (String) params.get(O.ooO0OOoO(new byte[]{}, 20));
        // The material object is built first from two string params, either of which may be null,
        // and attached later through the builder.
        com.ss.android.vf.vf.cy.x material = new com.ss.android.vf.vf.cy.x.vf()
                .vf(iconUrl)
                .s(videoUrl)
                .vf();
        int source = (Integer) params.get(O.ooO0OOoO(new byte[]{}, 196));
        String sourceId = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 153));
        String dataId = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 238));
        boolean flag4 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 133));
        boolean flag5 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 249));
        boolean flag6 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 94));
        // This value feeds both the builder's m(long) call and the id passed to buildCreative
        // below, while id2 goes only to vf(long).
        long diff = (Long) params.get(O.ooO0OOoO(new byte[]{}, 153));
        String logId = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 216));
        boolean flag7 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 238));
        boolean flag8 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 152));
        String extField = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 164));
        JSONObject extra = (JSONObject) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 237));
        JSONObject extJson = (JSONObject) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 12));
        String oneText = (String) params.get(O.ooO0OOoO(new byte[]{}, 96));
        String twoText = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 116));
        String threeText = (String) params.get(O.ooO0OOoO(new byte[]{}, 248));
        String leftAbbr = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 59));
        boolean flag9 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 76));
        String subTitle = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 162));
        String createTime = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 83));
        String leftText = (String) params.get(O.ooO0OOoO(new byte[]{}, 178));
        com.ss.android.s.vf.vf.m.vf requestBuilder = new com.ss.android.s.vf.vf.m.vf()
                .vf(id2)
                .vf(title)
                .m(diff)
                .qv(duration)
                .vf(flag1)
                .vf(creative)
                .s(extField)
                .qv(logId)
                .s(list2)
                .x(url)
                .vf(list1)
                .ei(content)
                .vf(map)
                .s(flag2)
                .m(flag7)
                .qv(flag3)
                .b(referer)
                .s(mode)
                .fc(placement)
                .vf(material)
                .x(flag8)
                .m(source)
                .n(sourceId)
                .p(dataId)
                .uv(flag4)
                .ei(flag5)
                .v(flag6)
                .vf(extra)
                .vf(new bz() {
                    // The builder receives a callback that defers URI resolution to resolveUri.
                    // Resolution therefore needs the host function at call time, and the callback
                    // returns null while getApiFunction has none.
                    @Override
                    public Uri vf(String uriStr, String key) {
                        return resolveUri(uriStr, key);
                    }
                });

        // Optional values are applied only when present. Null JSON and null or empty strings keep
        // whatever the builder already holds.
        if (extJson != null) {
            requestBuilder.s(extJson);
        }
        if (!TextUtils.isEmpty(oneText)) {
            requestBuilder.v(oneText);
        }
        if (!TextUtils.isEmpty(twoText)) {
            requestBuilder.cy(twoText);
        }
        if (!TextUtils.isEmpty(threeText)) {
            requestBuilder.uv(threeText);
        }
        if (!TextUtils.isEmpty(leftAbbr)) {
            requestBuilder.m(leftAbbr);
        }

        // flag9 is applied unconditionally, unlike the optional strings above, so its key must
        // always be present.
        requestBuilder.cy(flag9);

        // The creative combines the long value and three strings into one object through
        // buildCreative. For example, diff 5 with null strings still yields a creative whose id
        // field is 5.
        com.ss.android.vf.vf.cy.s creative2 = buildCreative(diff, subTitle, createTime, leftText);
        requestBuilder.vf(creative2);

        // The builder is kept so a later case 24 can build this request again with new texts.
        requestBuilders.put(id, requestBuilder);

        com.ss.android.s.vf.vf.m request = requestBuilder.vf();
        requests.put(id, request);
    }

    public com.ss.android.s.vf.vf.m setRequestFlagA(int id, boolean flag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.cy(flag);
    }

    public com.ss.android.s.vf.vf.m setRequestFlagB(int id, boolean flag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.qv(flag);
    }

    public com.ss.android.s.vf.vf.m getRequestByFlag(int id, boolean flag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.x(flag);
    }

    /**
     * Central router. It reads the entry id from params, defaulting to 0 when the key is missing
     * or not an Integer, and pre-fetches the stored request once so cases can prefer it over
     * values passed in params. The call id selects the action. Unknown ids return null, and failed
     * unboxing of a required param propagates as an exception to the caller.
     */
    public <T> T dispatch(Class<T> resultClass, int id, Map<String, Object> params) {
        Object idObj = params.get(O.ooO0OOoO(new byte[]{}, 99));
        int idVal;
        if (idObj instanceof Integer) {
            idVal = (Integer) idObj;
        } else {
            idVal = 0;
        }

        com.ss.android.vf.vf.m.m request = getRequest(idVal);

        switch (id) {
            // Case 0 shows an install dialog. It returns Boolean false or true from
            // DownloadHelper, with null passed for a non-Activity or non-Function param.
            case 0: {
                Activity activity = getActivity(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 124)));
                Object function = params.get(O.ooO0OOoO(new byte[]{}, 31));
                return (T) Boolean.valueOf(DownloadHelper.showInstallDialog(activity, wrapFunction(function)));
            }
            case 1:
                return (T) DownloadHelper.getDownloadManager().x();
            case 2:
                // Case 2 parses a JSON string. A malformed string turns into Boolean.FALSE, while
                // DownloadHelper receives an empty HashMap as its last argument.
                try {
                    String tag = (String) params.get(O.ooO0OOoO(new byte[]{}, 160));
                    String label = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 55));
                    String jsonStr = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 217));
                    JSONObject json = new JSONObject(jsonStr);
                    HashMap map = new HashMap();
                    return (T) Boolean.valueOf(DownloadHelper.dispatchEvent(tag, label, json, map));
                } catch (JSONException e) {
                    return (T) Boolean.FALSE;
                }
            case 3:
                // Case 3 unboxes an Integer key directly, so a missing key throws
                // NullPointerException.
                DownloadHelper.removeListener(((Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 126))).intValue());
                return null;
            // Case 4 prefers the stored request's value over the param, passes it with the id to
            // the download manager and then removes all state for the id. The removal happens
            // after the manager call, so the manager still sees it.
            case 4: {
                String label = request == null
                        ? (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 200))
                        : request.vf();
                DownloadHelper.getDownloadManager().vf(label, idVal);
                removeRequest(idVal);
                return null;
            }
            // Case 5 uses the stored request or a request object passed in params. A missing or
            // mistyped param object turns into null.
            case 5: {
                com.ss.android.vf.vf.m.m req = request == null
                        ? asRequest(params.get(O.ooO0OOoO(new byte[]{}, 249)))
                        : request;
                com.ss.android.vf.vf.m.qv downloadInfo = asBuilderInfo(
                        params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 50)));
                DownloadHelper.getDownloadManager().vf(context, idVal, downloadInfo, req);
                return null;
            }
            // Case 6 returns whether DownloadHelper reports a task for the resolved label.
            case 6: {
                String label = request == null
                        ? (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 81))
                        : request.vf();
                return (T) Boolean.valueOf(DownloadHelper.isDownloadingTask(context, label));
            }
            case 7:
                DownloadHelper.syncDownloadState();
                return null;
            // Case 8 takes the label from the stored request or params, but always reads the
            // Boolean from params, which must be present.
            case 8: {
                String clickLabel = request == null
                        ? (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 197))
                        : request.vf();
                boolean flag = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 172));
                DownloadHelper.getDownloadManager().vf(clickLabel, flag);
                return null;
            }
            // Case 9 casts the listener param without a type check, so a wrong type throws
            // ClassCastException.
            case 9:
                DownloadHelper.addListener(((Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 191))).intValue(),
                        (DownloadEvents.Listener) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 113)));
                return null;
            case 10:
                DownloadHelper.setDownloadPath((String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 255)));
                return null;
            // Case 12 gathers request, info and slot, each from the stored maps first and from
            // params second. Then it chooses between the two openUri forms depending on whether an
            // event object is present and shouldHandle accepts it.
            case 12: {
                Uri uri = (Uri) params.get(O.ooO0OOoO(new byte[]{}, 113));
                com.ss.android.vf.vf.m.m reqOpen = request == null
                        ? asRequest(params.get(O.ooO0OOoO(new byte[]{}, 231)))
                        : request;
                com.ss.android.vf.vf.m.s infoOpen = getInfo(idVal);
                com.ss.android.vf.vf.m.s infoFinal = infoOpen == null
                        ? asInfo(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 213)))
                        : infoOpen;
                vf_2 slotOpen = getSlot(idVal);
                vf_2 slotFinal = slotOpen == null
                        ? asSlot(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 183)))
                        : slotOpen;
                kk event = asEventData(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 85)));
                if (shouldHandle(event)) {
                    return (T) Boolean.valueOf(DownloadHelper.openUri(
                            context,
                            uri,
                            reqOpen,
                            infoFinal,
                            slotFinal,
                            event
                    ));
                }
                return (T) Boolean.valueOf(DownloadHelper.openUriSimple(
                        context,
                        uri,
                        reqOpen,
                        infoFinal,
                        slotFinal
                ));
            }
            // Case 13 resolves the same three objects as case 12 and also a download info object,
            // then hands off to the manager's cy() helper. The event-aware overload is chosen only
            // when shouldHandle returns true.
            case 13: {
                boolean flag = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 2));
                String clickLabel = (String) params.get(O.ooO0OOoO(new byte[]{}, 169));
                com.ss.android.vf.vf.m.m reqDownload = request == null
                        ? asRequest(params.get(O.ooO0OOoO(new byte[]{}, 240)))
                        : request;
                com.ss.android.vf.vf.m.s infoDownload = getInfo(idVal);
                com.ss.android.vf.vf.m.s infoFinal = infoDownload == null
                        ? asInfo(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 5)))
                        : infoDownload;
                vf_2 slotDownload = getSlot(idVal);
                vf_2 slotFinal = slotDownload == null
                        ? asSlot(params.get(O.ooO0OOoO(new byte[]{}, 184)))
                        : slotDownload;
                com.ss.android.vf.vf.m.qv downloadInfo = asBuilderInfo(
                        params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 89)));
                kk event = asEventData(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 113)));
                if (shouldHandle(event)) {
                    DownloadHelper.getDownloadManager().cy()
                            .vf(context, clickLabel, flag, reqDownload, infoFinal, slotFinal, downloadInfo, idVal, event);
                    return null;
                }
                DownloadHelper.getDownloadManager().cy()
                        .vf(context, clickLabel, flag, reqDownload, infoFinal, slotFinal, downloadInfo, idVal);
                return null;
            }
            // Case 14 takes both values from the stored request when one exists. Otherwise both
            // params are required, and a missing Long key throws on unboxing.
            case 14: {
                long duration = request == null
                        ? ((Long) params.get(O.ooO0OOoO(new byte[]{}, 48))).longValue()
                        : request.qv();
                String title = request == null
                        ? (String) params.get(O.ooO0OOoO(new byte[]{}, 187))
                        : request.yq();
                return (T) Boolean.valueOf(DownloadHelper.getDownloadManager().cy()
                        .vf(context, duration, title, null, idVal));
            }
            case 15:
                return (T) Boolean.valueOf(DownloadHelper.isDownloadUri(
                        (Uri) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 250))));
            // Case 16 takes package name and size from the request or from params, but always
            // requires the Integer count param.
            case 16: {
                String packageName = request == null
                        ? (String) params.get(O.ooO0OOoO(new byte[]{}, 199))
                        : request.vf();
                long totalSize = request == null
                        ? ((Long) params.get(O.ooO0OOoO(new byte[]{}, 115))).longValue()
                        : request.qv();
                int totalCount = (Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 136));
                com.ss.android.vf.vf.m.s infoUpdate = getInfo(idVal);
                com.ss.android.vf.vf.m.s infoFinal = infoUpdate == null
                        ? asInfo(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 202)))
                        : infoUpdate;
                com.ss.android.s.vf.vf.vf slotUpdate = getSlot(idVal);
                vf_2 slotFinal = slotUpdate == null
                        ? asSlot(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 201)))
                        : slotUpdate;
                DownloadHelper.getDownloadManager()
                        .vf(packageName, totalSize, totalCount, infoFinal, slotFinal);
                return null;
            }
            // Case 17 takes only the name from the stored request. Size and count must come from
            // params even when a request exists.
            case 17: {
                String packageName = request == null
                        ? (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 61))
                        : request.vf();
                long totalSize = (Long) params.get(O.ooO0OOoO(new byte[]{}, 7));
                int totalCount = (Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 133));
                com.ss.android.vf.vf.m.s infoPartial = getInfo(idVal);
                com.ss.android.vf.vf.m.s infoFinal = infoPartial == null
                        ? asInfo(params.get(O.ooO0OOoO(new byte[]{}, 172)))
                        : infoPartial;
                vf_2 slotPartial = getSlot(idVal);
                vf_2 slotFinal = slotPartial == null
                        ? asSlot(params.get(O.ooO0OOoO(new byte[]{}, 149)))
                        : slotPartial;
                yq adInfo = asAdInfo(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 170)));
                kk eventData = asEventData(params.get(O.ooO0OOoO(new byte[]{}, 232)));
                DownloadHelper.getDownloadManager().vf(packageName, totalSize, totalCount, infoFinal, slotFinal, adInfo, eventData);
                return null;
            }
            // Case 18 returns the manager's Boolean as is, which may be null, and removes all
            // state for the id only after the call completes.
            case 18: {
                long size = request == null
                        ? ((Long) params.get(O.ooO0OOoO(new byte[]{}, 78))).longValue()
                        : request.qv();
                Boolean result = DownloadHelper.getDownloadManager().cy()
                        .vf(size, idVal);
                removeRequest(idVal);
                return (T) result;
            }
            case 19: {
                long size = request == null
                        ? ((Long) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 115))).longValue()
                        : request.qv();
                return (T) Boolean.valueOf(DownloadHelper.getDownloadManager().cy()
                        .vf(size));
            }
            // Case 23 has two paths. When the Boolean param is true, it stores an empty builder
            // and the request built from it. Otherwise setRequestParams fills both from params. A
            // missing Boolean key throws before either path.
            case 23:
                if ((Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 75))) {
                    com.ss.android.s.vf.vf.m.vf newReqBuilder = new com.ss.android.s.vf.vf.m.vf();
                    requestBuilders.put(idVal, newReqBuilder);
                    com.ss.android.s.vf.vf.m newRequest = newReqBuilder.vf();
                    requests.put(idVal, newRequest);
                    return null;
                }
                setRequestParams(idVal, params);
                return null;
            // Case 24 only rebuilds an existing builder's request. Without a prior case 23 or 80
            // for the id it does nothing.
            case 24:
                setRequestTexts(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 196)),
                        (String) params.get(O.ooO0OOoO(new byte[]{}, 221)),
                        (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 216)));
                return null;
            // Case 25 creates a slot. All five values are unboxed directly, so every key must be
            // present.
            case 25:
                createSlot(idVal,
                        ((Integer) params.get(O.ooO0OOoO(new byte[]{}, 27))).intValue(),
                        ((Integer) params.get(O.ooO0OOoO(new byte[]{}, 168))).intValue(),
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 14))).booleanValue(),
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 193))).booleanValue(),
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 214))).booleanValue());
                return null;
            // Case 26 writes to the slot through setInfoCodeInternal, while case 30 writes to the
            // info through setInfoCode.
            case 26:
                setInfoCodeInternal(idVal,
                        ((Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 244))).intValue());
                return null;
            case 27:
                return (T) Integer.valueOf(getSlotType(idVal));
            // Case 28 tolerates a mistyped builder param, which becomes null, but requires the
            // Boolean.
            case 28:
                setSlotListenerAndFlag(idVal,
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 125))).booleanValue(),
                        asInfoBuilder(params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 120))));
                return null;
            case 29:
                setSimpleInfoParams(idVal, params);
                return null;
            case 30:
                setInfoCode(idVal,
                        ((Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 23))).intValue());
                return null;
            case 31:
                setRequestFlagC(idVal,
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 135))).booleanValue());
                return null;
            case 32:
                setSlotParams(idVal, params);
                return null;
            // Cases 33 to 55 read or set slot fields. Reads return defaults when no slot exists,
            // and writes are skipped.
            case 33:
                return (T) Integer.valueOf(getSlotIndex(idVal));
            case 34:
                return (T) Boolean.valueOf(isSlotActive(idVal));
            case 35:
                return (T) Boolean.valueOf(isSlotFull(idVal));
            case 36:
                return (T) getSlotExtra(idVal);
            case 37:
                return (T) Boolean.valueOf(isSlotLive(idVal));
            case 38:
                return (T) Integer.valueOf(getSlotCount(idVal));
            case 39:
                return (T) Boolean.valueOf(isSlotOpened(idVal));
            case 40:
                return (T) Integer.valueOf(getSlotVersion(idVal));
            case 41:
                return (T) getSlotJson(idVal);
            case 42:
                return (T) getRawValue(idVal);
            case 44:
                setSlotInt(idVal,
                        ((Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 13))).intValue());
                return null;
            case 45:
                return (T) Boolean.valueOf(isSlotFlagSet(idVal));
            case 46:
                setSlotFlagV(idVal,
                        ((Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 19))).booleanValue());
                return null;
            case 47:
                return (T) Boolean.valueOf(isSlotPlaying(idVal));
            case 48:
                return (T) Boolean.valueOf(isSlotFinished(idVal));
            case 49:
                setSlotFlag(idVal,
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 89))).booleanValue());
                return null;
            case 50:
                setSlotEnabled(idVal,
                        ((Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 197))).booleanValue());
                return null;
            case 51:
                return (T) Boolean.valueOf(isSlotLoaded(idVal));
            case 52:
                return (T) Boolean.valueOf(isPlayable(idVal));
            case 53:
                setSlotObject(idVal, params.get(O.ooO0OOoO(new byte[]{}, 248)));
                return null;
            case 54:
                setSlotJson(idVal, (JSONObject) params.get(O.ooO0OOoO(new byte[]{}, 201)));
                return null;
            case 55:
                return (T) Boolean.valueOf(isSlotMuted(idVal));
            // Case 56 replaces the info entry using the full key set.
            case 56:
                setInfoParams(idVal, params);
                return null;
            case 57:
                // String.valueOf never meets null here because the info getters return an empty
                // string rather than null when no info exists.
                return (T) String.valueOf(getInfoName(idVal));
            case 58:
                return (T) String.valueOf(getInfoSummary(idVal));
            case 59:
                return (T) String.valueOf(getInfoAuthor(idVal));
            case 60:
                return (T) String.valueOf(getInfoLink(idVal));
            case 61:
                return (T) String.valueOf(getInfoCover(idVal));
            case 62:
                return (T) String.valueOf(getInfoTitle(idVal));
            case 63:
                return (T) String.valueOf(getInfoDesc(idVal));
            case 64:
                return (T) String.valueOf(getInfoSource(idVal));
            case 65:
                return (T) String.valueOf(getInfoIcon(idVal));
            case 66:
                return (T) getInfoExtra(idVal);
            case 67:
                return (T) Integer.valueOf(getInfoCount(idVal));
            case 68:
                return (T) Boolean.valueOf(isInfoEmpty(idVal));
            case 69:
                return (T) Boolean.valueOf(isInfoValid(idVal));
            case 70:
                return (T) getInfoExtras(idVal);
            case 71:
                return (T) getInfoJson(idVal);
            // Cases 72 to 79 update fields on the stored info. Each is a no-op when the info is
            // absent.
            case 72:
                setInfoValue(idVal, params.get(O.ooO0OOoO(new byte[]{}, 252)));
                return null;
            case 73:
                setInfoStr(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 49)));
                return null;
            case 74:
                setInfoJson(idVal, (JSONObject) params.get(O.ooO0OOoO(new byte[]{}, 10)));
                return null;
            case 75:
                setInfoJsonB(idVal, (JSONObject) params.get(O.ooO0OOoO(new byte[]{}, 74)));
                return null;
            case 76:
                setInfoText(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 51)));
                return null;
            case 78:
                setInfoTextB(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 144)));
                return null;
            case 79:
                setRequestTagC(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 105)));
                return null;
            // Case 80 is the full request constructor, and it replaces both builder and request
            // for the id.
            case 80:
                parseRequestMap(idVal, params);
                return null;
            // Cases 81 to 122 are request getters boxed into the result type, each using that
            // getter's default when no request is stored.
            case 81:
                return (T) Long.valueOf(getDuration(idVal));
            case 82:
                return (T) String.valueOf(getCategory(idVal));
            case 83:
                return (T) Long.valueOf(getLongValue(idVal));
            case 84:
                return (T) Long.valueOf(getDataSize(idVal));
            case 85:
                return (T) String.valueOf(getTrackId(idVal));
            case 86:
                return (T) getList(idVal);
            case 87:
                return (T) String.valueOf(getContent(idVal));
            case 88:
                return (T) String.valueOf(getRequestType(idVal));
            case 89:
                return (T) String.valueOf(getReferer(idVal));
            case 90:
                return (T) getParams(idVal);
            case 91:
                return (T) Boolean.valueOf(isSkippable(idVal));
            case 92:
                return (T) Boolean.valueOf(isNotifyDisabled(idVal));
            case 93:
                return (T) Boolean.valueOf(isPlaying(idVal));
            case 94:
                return (T) Boolean.valueOf(isEnabled(idVal));
            case 95:
                return (T) Boolean.valueOf(isCompleted(idVal));
            case 96:
                return (T) String.valueOf(getTitle(idVal));
            case 97:
                return (T) String.valueOf(getDesc(idVal));
            case 98:
                performAction(idVal);
                return null;
            case 99:
                return (T) getRequestJson(idVal);
            case 100:
                resumeItem(idVal);
                return null;
            case 101:
                pauseItem(idVal);
                return null;
            case 102:
                return (T) Boolean.valueOf(isFinished(idVal));
            case 103:
                return (T) Integer.valueOf(getBitrate(idVal));
            case 104:
                return (T) String.valueOf(getModelName(idVal));
            case 105:
                return (T) Boolean.valueOf(isDismissed(idVal));
            case 106:
                return (T) String.valueOf(getAppName(idVal));
            case 107:
                return (T) String.valueOf(getTrackUrl(idVal));
            case 108:
                return (T) String.valueOf(getPlacement(idVal));
            case 109:
                return (T) getCreative(idVal);
            case 110:
                return (T) getTags(idVal);
            case 111:
                return (T) getExtraJson(idVal);
            case 112:
                return (T) Integer.valueOf(getPriority(idVal));
            case 113:
                return (T) getMaterial(idVal);
            case 114:
                return (T) Boolean.valueOf(isOpened(idVal));
            case 115:
                return (T) Boolean.valueOf(isReady(idVal));
            case 116:
                return (T) Integer.valueOf(getStatus(idVal));
            case 117:
                return (T) Integer.valueOf(getMode(idVal));
            case 118:
                return (T) String.valueOf(getUrl(idVal));
            case 119:
                return (T) String.valueOf(getContentText(idVal));
            case 120:
                return (T) Boolean.valueOf(isRewarded(idVal));
            case 121:
                return (T) Boolean.valueOf(isAutoStart(idVal));
            case 122:
                return (T) Boolean.valueOf(isClickable(idVal));
            // Cases 123 to 153 mutate the stored request or call its lookup methods. The results
            // of getRequest... and set...List/Map methods are dropped, so these cases always
            // return null.
            case 123:
                setRequestTag(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 239)));
                return null;
            case 124:
                setRequestLongV(idVal,
                        ((Long) params.get(O.ooO0OOoO(new byte[]{}, 212))).longValue());
                return null;
            case 125:
                setRequestFlag(idVal,
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 150))).booleanValue());
                return null;
            case 127:
                setRequestLong(idVal,
                        ((Long) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 179))).longValue());
                return null;
            case 128:
                setRequestTitle(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 134)));
                return null;
            case 129:
                setRequestJsonB(idVal, (JSONObject) params.get(O.ooO0OOoO(new byte[]{}, 6)));
                return null;
            case 130:
                setRequestTagB(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 58)));
                return null;
            case 131:
                setRequestTagA(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 3)));
                return null;
            case 132: {
                getRequestByLong(idVal, ((Long) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 247))).longValue());
                return null;
            }
            case 133: {
                getRequestByFlagB(idVal,
                        ((Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 10))).booleanValue());
                return null;
            }
            case 134: {
                getRequestByCode(idVal,
                        ((Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 201))).intValue());
                return null;
            }
            case 135: {
                getRequestByKey(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 145)));
                return null;
            }
            case 136: {
                getRequestWithTag(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 125)));
                return null;
            }
            case 137: {
                getRequestByTag(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 172)));
                return null;
            }
            case 139: {
                setRequestList(idVal, (List<String>) params.get(O.ooO0OOoO(new byte[]{}, 169)));
                return null;
            }
            case 140: {
                getRequestByName(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 168)));
                return null;
            }
            case 141: {
                setRequestListWithList(idVal, (List<String>) params.get(O.ooO0OOoO(new byte[]{}, 2)));
                return null;
            }
            case 142: {
                getRequestByPath(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 103)));
                return null;
            }
            case 143: {
                getRequestByUrl(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 148)));
                return null;
            }
            case 144: {
                setRequestMap(idVal, (Map<String, String>) params.get(O.ooO0OOoO(new byte[]{}, 151)));
                return null;
            }
            case 145: {
                setRequestFlagB(idVal,
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 83))).booleanValue());
                return null;
            }
            case 146: {
                getRequestWithKey(idVal, (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 38)));
                return null;
            }
            case 147: {
                getRequestByLabel(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 224)));
                return null;
            }
            case 148: {
                setRequestFlagA(idVal,
                        ((Boolean) params.get(O.ooO0OOoO(new byte[]{}, 35))).booleanValue());
                return null;
            }
            case 149: {
                getRequestAt(idVal,
                        ((Integer) params.get(O.ooO0OOoO(new byte[]{}, 211))).intValue());
                return null;
            }
            case 150: {
                getRequestByUri(idVal, (String) params.get(O.ooO0OOoO(new byte[]{}, 0)));
                return null;
            }
            // Case 151 builds a material object from two string params, either of which may be
            // null, and sets it on the stored request.
            case 151: {
                String oneA = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 99));
                String twoB = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 240));
                setRequestMaterial(idVal, new com.ss.android.vf.vf.cy.x.vf()
                        .vf(oneA)
                        .s(twoB)
                        .vf());
                return null;
            }
            case 152: {
                getRequestByFlag(idVal,
                        ((Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 101))).booleanValue());
                return null;
            }
            case 153: {
                getRequestByIndex(idVal,
                        ((Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 102))).intValue());
                return null;
            }
            // Case 154 sets a listener builder on the slot. A param of the wrong type passes null.
            case 154:
                setSlotListener(idVal, asInfoBuilder(params.get(O.ooO0OOoO(new byte[]{}, 100))));
                return null;
            // Case 157 acts only for Service instances. Any other value, including null, makes it
            // a silent no-op.
            case 157: {
                Object serviceObj = params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 237));
                if (serviceObj instanceof Service) {
                    com.ss.android.socialbase.downloader.downloader.m.vf((Context) serviceObj);
                }
                return null;
            }
            // Case 158 routes an Intent. A matching action is handled in-process by handleIntent.
            // Any other action is redirected to DownloadHandlerService and started through the
            // Context returned by the downloader's zg() call. Non-Intent params are ignored.
            case 158: {
                Object intentObj = params.get(O.ooO0OOoO(new byte[]{}, 157));
                params.get(O.ooO0OOoO(new byte[]{}, 166));
                if (intentObj instanceof Intent) {
                    Intent intent = (Intent) intentObj;
                    if (TextUtils.equals(intent.getAction(), ooO0OOoO.ooO0OOoO(new byte[]{}, 161))) {
                        handleIntent(intent);
                    } else {
                        intent.setComponent(new ComponentName(
                                com.ss.android.socialbase.downloader.downloader.m.zg(),
                                DownloadHandlerService.class
                        ));
                        com.ss.android.socialbase.downloader.downloader.m.zg().startService(intent);
                    }
                }
                return null;
            }
            // Case 160 builds and posts a notification through the host function.
            case 160:
                showNotification(params);
                return null;
            // Case 162 registers the listener only when it is a TTAdInteractionListener, so other
            // values leave the previous listener in place.
            case 162: {
                Object listener = params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 7));
                if (listener instanceof TTAdInteractionListener) {
                    DownloadHelper.setInteractionListener(
                            (TTAdInteractionListener) listener
                    );
                }
                return null;
            }
            // Ids without a case, such as 11, 21, 22, 43, 77, 126, 138, 155, 156, 159 and 161,
            // fall through to null. Id 20 never reaches this switch because call handles it first.
            default:
                return null;
        }
    }

    /**
     * Used by cases 5, 12 and 13 as the fallback when no request is stored for the id.
     */
    private com.ss.android.vf.vf.m.m asRequest(Object value) {
        return value instanceof com.ss.android.vf.vf.m.m
                ? (com.ss.android.vf.vf.m.m) value : null;
    }

    /**
     * Builds a slot from params for case 32 and replaces any earlier slot. Every Integer and
     * Boolean key must be present, and null or empty params leave the maps untouched.
     */
    private void setSlotParams(int id, Map<String, Object> params) {
        if (params == null || params.size() <= 0) {
            return;
        }
        int width = (Integer) params.get(O.ooO0OOoO(new byte[]{}, 162));
        int height = (Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 172));
        boolean autoPlay = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 72));
        boolean muted = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 133));
        params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 92));
        boolean corner = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 126));
        int backupWidth = (Integer) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 107));
        JSONObject removeJson = (JSONObject) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 194));
        Object inflaterData = params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 182));
        boolean flag1 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 235));
        boolean flag2 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 32));
        boolean flag3 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 237));
        boolean flag4 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 171));
        boolean flag5 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 34));
        boolean flag6 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 223));

        com.ss.android.s.vf.vf.vf.vf_2 slotBuilder = new com.ss.android.s.vf.vf.vf.vf_2()
                .vf(width)
                .s(height)
                .vf(autoPlay)
                .s(muted)
                .qv(corner)
                .m(backupWidth)
                .vf(removeJson)
                .vf(inflaterData)
                .cy(flag1)
                .x(flag2)
                .uv(flag3)
                .ei(flag4)
                .v(flag5)
                .b(flag6);

        // The builder and its built slot are stored under the same id, so removeRequest can drop
        // both together.
        slotBuilders.put(id, slotBuilder);

        com.ss.android.s.vf.vf.vf slot = slotBuilder.vf();
        slots.put(id, slot);
    }

    /**
     * Cases 5 and 13 use this for the download info object. Only params can supply it, since no
     * map stores one.
     */
    private com.ss.android.vf.vf.m.qv asBuilderInfo(Object value) {
        return value instanceof com.ss.android.vf.vf.m.qv
                ? (com.ss.android.vf.vf.m.qv) value : null;
    }

    /**
     * The non-empty path of case 23. It reads fifteen params, delegates construction to buildInfo,
     * and then stores both builder and built request under the id.
     */
    private void setRequestParams(int id, Map<String, Object> params) {
        if (params == null || params.size() <= 0) {
            return;
        }
        long nameId = (Long) params.get(O.ooO0OOoO(new byte[]{}, 223));
        String title = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 181));
        boolean flag1 = (Boolean) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 62));
        boolean flag2 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 191));
        String icon = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 101));
        JSONObject jsonA = (JSONObject) params.get(O.ooO0OOoO(new byte[]{}, 54));
        JSONObject jsonB = (JSONObject) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 37));
        String tag1 = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 146));
        String tag2 = (String) params.get(O.ooO0OOoO(new byte[]{}, 230));
        String tag3 = (String) params.get(O.ooO0OOoO(new byte[]{}, 80));
        String key1 = (String) params.get(O.ooO0OOoO(new byte[]{}, 159));
        boolean flag3 = (Boolean) params.get(O.ooO0OOoO(new byte[]{}, 244));
        String keyB = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 135));
        String partA16 = (String) params.get(O.ooO0OOoO(new byte[]{}, 109));
        String partB16 = (String) params.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 159));

        // buildInfo returns the builder unbuilt, so the builder can be stored and built here in
        // the same order as in parseRequestMap.
        com.ss.android.s.vf.vf.m.vf requestBuilder = buildInfo(
                nameId, title, flag1, flag2, icon, jsonA, jsonB, tag1, tag2, tag3, key1, flag3, keyB, partA16, partB16);

        requestBuilders.put(id, requestBuilder);

        com.ss.android.s.vf.vf.m request = requestBuilder.vf();
        requests.put(id, request);
    }

    public Object getSlotExtra(int id) {
        vf_2 slot = getSlot(id);
        return slot == null ? null : slot.uv();
    }

    public void setRequestTagC(int id, String tag) {
        // Only looks up the info; the value is not stored.
        if (getInfo(id) == null) {}
    }

    /**
     * Request setters like this one quietly skip the update when the id has no stored request, so
     * callers get no signal that nothing changed.
     */
    public void setRequestFlag(int id, boolean flag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.vf(flag);
    }

    public void setRequestJsonB(int id, JSONObject json) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.vf(json);
    }

    public boolean isSlotActive(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.m();
    }

    /**
     * Returns the request's answer for the given index, or null. Case 149 calls this and drops the
     * result.
     */
    public com.ss.android.s.vf.vf.m getRequestAt(int id, int index) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.s(index);
    }

    public void setSlotFlag(int id, boolean flag) {
        com.ss.android.s.vf.vf.vf slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.m(flag);
    }

    public boolean isSlotLive(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.cy();
    }

    public void setInfoValue(int id, Object value) {
        com.ss.android.s.vf.vf.s info = getInfo(id);
        if (info == null) {
            return;
        }
        info.vf(value);
    }

    public void setRequestTag(int id, String tag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.s(tag);
    }

    public void setInfoJson(int id, JSONObject json) {
        com.ss.android.s.vf.vf.s info = getInfo(id);
        if (info == null) {
            return;
        }
        info.vf(json);
    }

    public void setRequestFlagC(int id, boolean flag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.s(flag);
    }

    public void setInfoText(int id, String text) {
        com.ss.android.s.vf.vf.s info = getInfo(id);
        if (info == null) {
            return;
        }
        info.m(text);
    }

    public com.ss.android.s.vf.vf.m getRequestByIndex(int id, int index) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.m(index);
    }

    /**
     * Targets the info entry. Compare setInfoCodeInternal, which writes the slot for case 26.
     */
    public void setInfoCode(int id, int code) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        if (info == null) {
            return;
        }
        info.vf(code);
    }

    public boolean isSlotFull(int id) {
        vf_2 slot = getSlot(id);
        return slot != null && slot.qv();
    }

    public void setRequestLong(int id, long value) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.s(value);
    }

    public void setSlotEnabled(int id, boolean flag) {
        vf_2 slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.s(flag);
    }

    public com.ss.android.s.vf.vf.m setRequestListWithList(int id, List<String> labels) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.s(labels);
    }

    public void setInfoJsonB(int id, JSONObject json) {
        com.ss.android.s.vf.vf.s info = getInfo(id);
        if (info == null) {
            return;
        }
        info.s(json);
    }

    public void setInfoTextB(int id, String text) {
        com.ss.android.vf.vf.m.s info = getInfo(id);
        if (info == null) {
            return;
        }
        info.vf(text);
    }

    public com.ss.android.s.vf.vf.m getRequestByLong(int id, long value) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.m(value);
    }

    public com.ss.android.s.vf.vf.m getRequestByCode(int id, int code) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.vf(code);
    }

    public void setRequestTitle(int id, String title) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.m(title);
    }

    public com.ss.android.s.vf.vf.m getRequestByFlagB(int id, boolean flag) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.m(flag);
    }

    /**
     * Handles the notification action. It reads the job id and strings from the intent, checks
     * whether the package is installed, reports an event with a label chosen by that check, and
     * finally cancels the notification keyed by job id plus one.
     */
    private void handleIntent(Intent intent) {
        intent.getAction();
        // A missing extra yields -1, and toNotificationId maps that to notification id 0.
        int jobId = intent.getIntExtra(O.ooO0OOoO(new byte[]{}, 141), -1);
        intent.getIntExtra(O.ooO0OOoO(new byte[]{}, 229), -1);
        intent.getStringExtra(ooO0OOoO.ooO0OOoO(new byte[]{}, 126));
        String keyExtra = intent.getStringExtra(O.ooO0OOoO(new byte[]{}, 171));
        String descExtra = intent.getStringExtra(ooO0OOoO.ooO0OOoO(new byte[]{}, 115));
        String packageName = intent.getStringExtra(ooO0OOoO.ooO0OOoO(new byte[]{}, 19));

        boolean isInstalled = AdUtils.isPackageInstalled(context, packageName);
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(
                ooO0OOoO.ooO0OOoO(new byte[]{}, 164));

        String action2 = O.ooO0OOoO(new byte[]{}, 40);
        // The reported label differs between installed and not-installed packages, matching the
        // branch taken below.
        String clickButton = isInstalled
                ? ooO0OOoO.ooO0OOoO(new byte[]{}, 58)
                : O.ooO0OOoO(new byte[]{}, 76);
        String extra = O.ooO0OOoO(new byte[]{}, 128);
        ImagePreloader.reportEvent(action2, keyExtra, descExtra, clickButton, packageName, extra, null, null);

        // Both branches cancel the same notification id. They differ only in whether the package
        // name or the job id is handed to the download library first.
        if (isInstalled) {
            com.ss.android.downloadlib.uv.v.vf(packageName);
            notifyManager.cancel(toNotificationId(jobId));
        } else {
            com.ss.android.socialbase.appdownloader.qv_2.vf(context, jobId);
            notifyManager.cancel(toNotificationId(jobId));
        }
    }

    /**
     * Sets a listener builder on the stored slot. A null builder is passed through as is.
     */
    private void setSlotListener(int id, com.ss.android.vf.vf.s.ei listenerBuilder) {
        com.ss.android.s.vf.vf.vf slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.vf(listenerBuilder);
    }

    /**
     * A missing event always gives false. Otherwise, when the two looked-up strings compare equal,
     * the answer depends on isVersionSupported; when they differ, the answer is true.
     */
    private static boolean shouldHandle(kk event) {
        if (event == null) {
            return false;
        }
        if (TextUtils.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 0), ooO0OOoO.ooO0OOoO(new byte[]{}, 4))) {
            return isVersionSupported();
        }
        return true;
    }

    /**
     * DownloadHelper is initialized before the host function is fetched, so the host registration
     * inside getApiFunction runs after the helper is ready.
     */
    public void initPlugin(Bundle args) {
        DownloadHelper.init(context);
        getApiFunction();
    }

    /**
     * Request builder used by setRequestParams. Two builder flags are fixed to true, the URI
     * resolver callback is attached, and the optional strings are applied only when non-empty. The
     * creative reuses the first argument as its id, so the same long goes to both s(long) and
     * buildCreative.
     */
    private com.ss.android.s.vf.vf.m.vf buildInfo(long id, String name, boolean flag1, boolean flag2, String icon,
                                                  JSONObject jsonA, JSONObject jsonB, String tag1, String tag2, String tag3, String key1,
                                                  boolean flag3, String keyB, String partA16, String partB16) {
        com.ss.android.s.vf.vf.m.vf requestBuilder = new com.ss.android.s.vf.vf.m.vf()
                .s(id)
                .qv(name)
                .m(flag1)
                .x(flag2)
                .s(icon)
                .vf(jsonA)
                .ei(true)
                .vf(true)
                .vf(new bz() {
                    @Override
                    public Uri vf(String uriStr, String key) {
                        return resolveUri(uriStr, key);
                    }
                });

        if (jsonB != null) {
            requestBuilder.s(jsonB);
        }
        if (!TextUtils.isEmpty(tag1)) {
            requestBuilder.v(tag1);
        }
        if (!TextUtils.isEmpty(tag2)) {
            requestBuilder.cy(tag2);
        }
        if (!TextUtils.isEmpty(tag3)) {
            requestBuilder.uv(tag3);
        }
        if (!TextUtils.isEmpty(key1)) {
            requestBuilder.m(key1);
        }

        // flag3 is applied unconditionally, like flag9 in parseRequestMap.
        requestBuilder.cy(flag3);

        com.ss.android.vf.vf.cy.s creative = buildCreative(id, keyB, partA16, partB16);
        requestBuilder.vf(creative);

        return requestBuilder;
    }

    /**
     * Forwards params to the host with call 161 and posts the returned Notification. Without a
     * host function it logs and returns, and a null result map posts nothing.
     */
    private void showNotification(Map<String, Object> params) {
        Function<SparseArray<Object>, Object> function = getApiFunction();
        if (function == null) {
            LogUtils.log(ooO0OOoO.ooO0OOoO(new byte[]{}, 235),
                    O.ooO0OOoO(new byte[]{}, 26));
            return;
        }

        SparseArray<Object> params2 = CallParamsBuilder.create()
                .setCallId(161)
                .setResultType(Map.class)
                .put(0, params)
                .build();

        Map<?, ?> apiResult = (Map<?, ?>) function.apply(params2);
        if (apiResult != null) {
            // The Notification is taken from the result map without a check, so a missing entry
            // passes null to notify.
            Notification notification = (Notification) apiResult.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 141));
            // This uses SdkContext's context, not the bridge's own field, to get the system
            // service.
            NotificationManager notifyManager = (NotificationManager) SdkContext.getContext().getSystemService(
                    O.ooO0OOoO(new byte[]{}, 177));

            Object jobIdObj = params.get(O.ooO0OOoO(new byte[]{}, 169));
            // The cast from Object to int needs a boxed Integer. A missing key gives job id 0 and
            // so notification id 1.
            int jobId2 = jobIdObj != null ? (int) jobIdObj : 0;
            notifyManager.notify(toNotificationId(jobId2), notification);
        }
    }

    /**
     * Wraps the object in a one-entry map and sends it to the host with call 156. The result is
     * the host's Map, or null when no host function is available.
     */
    public Map<String, Object> sendObjectToHost(Object obj) {
        Map<String, Object> request = new HashMap<>();
        request.put(O.ooO0OOoO(new byte[]{}, 27), obj);

        Function<SparseArray<Object>, Object> function = getApiFunction();
        if (function == null) {
            return null;
        }

        SparseArray<Object> params = CallParamsBuilder.create()
                .setCallId(156)
                .setResultType(Map.class)
                .put(0, request)
                .build();
        return (Map<String, Object>) function.apply(params);
    }

    /**
     * Resolves two strings into a Uri with host call 155. This is the callback target of the
     * request builders' resolver, so it returns null whenever getApiFunction returns null.
     */
    public Uri resolveUri(String part1, String part2) {
        Map<String, Object> params = new HashMap<>();
        params.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 179), part1);
        params.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 203), part2);

        Function<SparseArray<Object>, Object> function = getApiFunction();
        if (function == null) {
            return null;
        }

        SparseArray<Object> ctx = CallParamsBuilder.create()
                .setCallId(155)
                .setResultType(Uri.class)
                .put(0, params)
                .build();
        return (Uri) function.apply(ctx);
    }

    /**
     * Copies four values onto a new creative object. Each call creates a separate instance, with
     * null strings passed through unchanged.
     */
    private com.ss.android.vf.vf.cy.s buildCreative(long id, String name, String brief, String detail) {
        com.ss.android.vf.vf.cy.s creative = new com.ss.android.vf.vf.cy.s();
        creative.vf(id);
        creative.s(name);
        creative.m(brief);
        creative.vf(detail);
        return creative;
    }

    /**
     * Applies three texts to the stored builder and stores its fresh build result as the request.
     * The builder keeps every earlier value, so only these three texts change in the new request,
     * and the slot and info entries stay untouched.
     */
    private void setRequestTexts(int id, String topText, String centerText, String bottomText) {
        com.ss.android.s.vf.vf.m.vf requestBuilder = getRequestBuilder(id);
        if (requestBuilder == null) {
            return;
        }

        com.ss.android.s.vf.vf.m request = requestBuilder
                .qv(topText)
                .uv(centerText)
                .m(bottomText)
                .vf();

        requests.put(id, request);
    }

    /**
     * Used by case 25. The builder's two boolean setters here always receive true and false. The
     * autoPlay argument only decides whether muted and corner are applied; when it is false both
     * are ignored.
     */
    private void createSlot(int id, int width, int height, boolean autoPlay, boolean muted, boolean corner) {
        com.ss.android.s.vf.vf.vf.vf_2 slotBuilder = new com.ss.android.s.vf.vf.vf.vf_2()
                .vf(width)
                .s(height)
                .vf(true)
                .s(false);

        // The builder is stored before the conditional setters run. Because the map holds the same
        // object, the stored builder still ends up with those values.
        slotBuilders.put(id, slotBuilder);

        if (autoPlay) {
            slotBuilder.ei(muted);
            slotBuilder.v(corner);
        }

        // Replaces any slot previously stored for the id, including one from setSlotParams.
        com.ss.android.s.vf.vf.vf slot = slotBuilder.vf();
        slots.put(id, slot);
    }

    /**
     * Returns 0 when no slot is stored, otherwise the slot's own value. Case 33 exposes it.
     */
    public int getSlotIndex(int id) {
        vf_2 slot = getSlot(id);
        return slot == null ? 0 : slot.vf();
    }

    public void setSlotInt(int id, int value) {
        vf_2 slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.s(value);
    }

    public void setSlotFlagV(int id, boolean flag) {
        vf_2 slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.vf(flag);
    }

    public void setSlotObject(int id, Object obj) {
        com.ss.android.s.vf.vf.vf slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.vf(obj);
    }

    public void setSlotJson(int id, JSONObject json) {
        com.ss.android.s.vf.vf.vf slot = getSlot(id);
        if (slot == null) {
            return;
        }
        slot.vf(json);
    }

    /**
     * Applies the builder first and the flag second inside one try. If the first call throws, the
     * flag is never set and the Throwable is swallowed, so the caller sees no error.
     */
    private void setSlotListenerAndFlag(int id, boolean flag, com.ss.android.vf.vf.s.ei builder) {
        com.ss.android.s.vf.vf.vf slot = getSlot(id);
        if (slot == null) {
            return;
        }
        try {
            slot.vf(builder);
            slot.qv(flag);
        } catch (Throwable ignored) {}
    }

    public void setInfoStr(int id, String text) {
        com.ss.android.s.vf.vf.s info = getInfo(id);
        if (info == null) {
            return;
        }
        info.s(text);
    }

    public void setRequestLongV(int id, long value) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        if (request == null) {
            return;
        }
        request.vf(value);
    }

    public com.ss.android.s.vf.vf.m setRequestList(int id, List<String> labels) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.vf(labels);
    }

    public com.ss.android.s.vf.vf.m setRequestMap(int id, Map<String, String> map) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.vf(map);
    }

    public com.ss.android.s.vf.vf.m setRequestMaterial(int id, com.ss.android.vf.vf.cy.x material) {
        com.ss.android.s.vf.vf.m request = getRequest(id);
        return request == null ? null : request.vf(material);
    }

    /**
     * Collects the download path and enabled state from DownloadHelper's static fields at keys 0
     * and 1. Each call reflects the current static values.
     */
    public PluginValueSet createPluginValues() {
        o00o0o0O_2 builder = o00o0o0O_2.ooOo0000();
        String downloadPath = DownloadHelper.downloadPath;
        builder.ooO0OOoO.put(0, downloadPath);
        Boolean enabled = DownloadHelper.enabled;
        builder.ooO0OOoO.put(1, enabled);
        builder.O0000(10000, 3);
        return builder.ooO0OOoO();
    }

    /**
     * Shifts job ids by one to form notification ids. For example, job 7 becomes notification 8
     * and the default -1 becomes 0, while Integer.MAX_VALUE wraps around to Integer.MIN_VALUE.
     */
    private int toNotificationId(int jobId) {
        return jobId + 1;
    }
}
