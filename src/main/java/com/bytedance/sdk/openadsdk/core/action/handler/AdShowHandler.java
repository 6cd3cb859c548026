/*
 * Base handler in an action chain that decides whether an ad action for a slot may proceed and
 * then passes it to a host-side dispatcher. handle checks the required fields, and tryLoad screens
 * blocked slots, missing slot ids and no network. loadAd then asks the dispatcher (call code 6)
 * whether an outside interceptor takes the action. If not, it binds a strategy from createLoader
 * to adLoader, builds show data through the subclass, and either routes it through adLoader's
 * click flow or posts it to dispatchShow. dispatchShow ends in showAd (code 17) or reportFailure
 * (code 16) and clears the loading flag.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.codec.table.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.click.AdActionUtils;
import com.bytedance.sdk.openadsdk.core.interaction.click.callback.ClickCallback;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.frequency2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.interaction.listener.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.interaction.listener.AdItemListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse2;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.settings.cache.SettingsLoader;
import com.bytedance.sdk.openadsdk.core.action.handler.chain.ActionHandler;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.bridge.param.ParamSerializer;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.ss.android.ad.show.model.AdShowCallbackInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class AdShowHandler implements ActionHandler {

    /**
     * Dispatcher taken from the SDK manager when the instance is created; each call here passes it
     * a parameter array from CallParamsBuilder, where a numeric code selects the operation and the
     * expected return type.
     */
    public Function<SparseArray<Object>, Object> bridge = AdSdkManager.getInstance().getDispatcher();

    /**
     * Only consulted in createLoader for action types the subclass does not match: true picks the
     * direct strategy instead of the default one.
     */
    public volatile boolean useAltLoader = false;
    public boolean flag;
    /**
     * Selects the branch in dispatchByMode: 1 shows a toast, 2 fetches a response in the
     * background first, and any other value dispatches at once.
     */
    private int showMode = 0;

    public AdShowCallbackInfo showCallbackInfo;

    public Context context;
    public AdInfo4 adSlot;
    public String slotId;
    public String requestId;

    public com.bytedance.sdk.openadsdk.core.interaction.click.strategy.ActionHandler adLoader;

    /**
     * Consulted by loadWithCallback after adLoader allows the action; if it handles the call,
     * adLoader's click flow is not started.
     */
    private ActionHandler nextHandler;
    // 是否正在加载中
    private volatile boolean loading;
    /**
     * Optional; when set and either getFlagA returns 1 or isAllowed is true, shouldSkipLoad lets
     * the action through without asking the dispatcher.
     */
    private SettingsConfig adConfig;

    /**
     * 判断当前类型是否需要处理
     */
    public abstract boolean matchesType(int type);

    /**
     * 创建显示回调
     */
    public abstract AdItemListener createShowInfo(Map<String, Object> data);

    /**
     * 创建加载信息
     */
    public abstract AdItemClickListener createLoadInfo(Map<String, Object> data, ParamMap<String, Object> params);

    /**
     * 状态变更通知
     */
    public abstract void onStateChanged(boolean enable, int action);


    /**
     * 加载并处理广告动作，会先尝试外部拦截
     *
     * @param data 广告数据
     */
    private void loadAd(Map<String, Object> data) {
        int action = readType(data);
        // Runs before the null checks, so a matching subclass is notified with the current loading
        // flag even when the method returns early.
        updateState(loading, action);

        // Rechecked here because tryLoad is public and can reach loadAd without handle having run
        // isReady.
        if (context == null || TextUtils.isEmpty(slotId)) {
            return;
        }
        // A false result means the dispatcher's interceptor took the action, so nothing more
        // happens.
        if (!shouldSkipLoad(data)) {
            return;
        }

        // The strategy must be bound before loadWithCallback, which asks adLoader whether showing
        // is allowed and then starts its action.
        var strategy = createLoader(action);
        adLoader.bindStrategy(strategy, adSlot);


        // A fresh map holding the slot id and two values copied from the incoming data; this map,
        // not the caller's, is passed on to the subclass and the show path.
        Map<String, Object> ext = new ParamMap<String, Object>()
                .with(Base64DecoderKt.decode(new byte[]{}, 27), slotId);

        ext.put(Base64DecoderKt.decode(new byte[]{}, 205), data.get(Base64DecoderKt.decode(new byte[]{}, 79)));
        ext.put(StringDecoder.decode(new byte[]{}, 208), data.get(StringDecoder.decode(new byte[]{}, 61)));

        var loadInfo = createShowInfo(ext);
        // A subclass returns null to drop the action with no further calls.
        if (loadInfo == null) {
            return;
        }

        // When adLoader accepts the action, its click callback drives the rest; otherwise the
        // state is set to enabled and the show is posted directly.
        if (loadWithCallback(null, loadInfo, ext)) return;
        updateState(true, action);
        postShow(ext, loadInfo);
    }

    /**
     * 返回 false 表示已被外部拦截
     *
     * @param data 结构
     */
    private boolean shouldSkipLoad(Map<String, Object> data) {
        // Without a dispatcher there is no interceptor to ask, so loading proceeds.
        if (bridge == null) {
            return true;
        }
        if (adConfig != null && adConfig.getFlagA() == 1) {
            return true;
        }
        if (adConfig != null && adConfig.isAllowed()) {
            return true;
        }
        int action = readType(data);
        // The interceptor query carries the action type and slot id under two keys; call code 6
        // expects a Boolean back.
        Map<String, Object> p1 = new ParamMap<String, Object>()
                .with(StringDecoder.decode(new byte[]{}, 24), action)
                .with(StringDecoder.decode(new byte[]{}, 44), slotId);
        // 调用外部的拦截器
        Object result = bridge.apply(CallParamsBuilder.create().setCode(6).setReturnType(Boolean.class).setParam(0, p1).build());
        // Only a non-null true counts as intercepted; the toast is posted through the thread pool,
        // and false tells loadAd to stop.
        if (result != null && (boolean) result) {
            ThreadPool.execute(() -> {
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, 22), 0);
            });
            return false;
        }
        return true;
    }

    /**
     * 尝试进行拦截
     *
     * @param data 广告信息
     * @return 是否处理完成
     */
    public boolean tryLoad(Map<String, Object> data) {
        // Returning false lets the caller treat the action as not handled, whereas the offline
        // case below returns true because a message was shown.
        if (adSlot.isBlocked()) {
            return false;
        }
        if (TextUtils.isEmpty(slotId)) {
            return false;
        }
        // Network type 0 is treated as offline; any exception while looking up or showing the
        // message string is ignored, and the action still counts as handled.
        if (DeviceUtils.getNetworkType(context) == 0) {
            try {
                ToastUtils.show(context, ResourceUtils.getString(context, StringDecoder.decode(new byte[]{}, 171)), 0);
            } catch (Exception e) {

            }
            return true;
        }

        // Reports handled once loadAd is reached, even if loadAd returns early.
        loadAd(data);
        return true;
    }

    /**
     * 静态调用 postShow
     *
     * @param info 回调
     * @param data 数据
     */
    public static void invokeShow(AdShowHandler view, Map<String, Object> data, AdItemListener info) {
        view.postShow(data, info);
    }

    @Override
    public boolean handle(Map<String, Object> data) {
        // handle is the chain entry point and fails fast when any required field is missing.
        if (!isReady()) {
            return false;
        }
        return tryLoad(data);
    }

    /**
     * True only when adSlot, context, bridge and adLoader are non-null and both slotId and
     * requestId are non-empty.
     */
    public boolean isReady() {
        if (adSlot == null) {
            return false;
        }

        if (context == null) {
            return false;
        }

        if (bridge == null) {
            return false;
        }

        if (TextUtils.isEmpty(slotId)) {
            return false;
        }

        if (TextUtils.isEmpty(requestId)) {
            return false;
        }

        if (adLoader == null) {
            return false;
        }
        return true;
    }

    /**
     * 对应的处理逻辑
     *
     * @param listener 显示的回调
     */
    private void showAd(AdItemListener listener, Map<String, Object> data) {
        if (bridge == null) return;
        // Parameters for call code 17 are a key with a null value, the serialized listener and the
        // action type, followed by the caller's data merged in.
        var params = new ParamMap<String, Object>().with(StringDecoder.decode(new byte[]{}, 247), null)
                .with(Base64DecoderKt.decode(new byte[]{}, 56), ParamSerializer.serialize(listener))
                .with(StringDecoder.decode(new byte[]{}, 52), readType(data));

        params.with(data);

        // The subclass builds its load info from the data and the partly built map, and the result
        // is serialized into that same map before the call.
        var loadInfo = createLoadInfo(data, params);
        params.put(Base64DecoderKt.decode(new byte[]{}, 203), ParamSerializer.serialize(loadInfo));

        bridge.apply(CallParamsBuilder.create()
                .setCode(17)
                .setReturnType(Void.class)
                .setParam(0, params)
                .build());
    }

    /**
     * 尝试调用点击跳转
     *
     * @param data     广告信息
     * @param listener 结果回调
     */
    public boolean loadWithCallback(AdResponse2 response, AdItemListener listener, Map<String, Object> data) {
        // A setting read from the data, together with adLoader, decides whether the action may
        // start; returning false lets loadAd post the show directly.
        boolean readBoolean = SettingsLoader.readBoolean(data);

        int action = readType(data);

        if (!adLoader.allowShow(readBoolean)) {
            return false;
        }

        // The next handler receives an empty map rather than the data; if it handles that map,
        // this handler stops here.
        if (nextHandler != null && nextHandler.handle(new HashMap<>())) {
            return true;
        }

        // The action type is captured before starting. On click, a matched type is enabled and
        // posted through postShow, while any other type is dispatched immediately.
        adLoader.startAction(response, requestId, slotId, new ClickCallback() {
            @Override
            public void onClick() {
                if (matchesType(action)) {
                    updateState(true, action);
                    invokeShow(AdShowHandler.this, data, listener);
                } else {
                    dispatchShow(listener, data);
                }
            }
        });
        // True means the action was handed to adLoader or to the next handler, not that it has
        // completed.
        return true;
    }

    public com.bytedance.sdk.openadsdk.core.fc.download.action.ActionStrategy createLoader(int type) {
        com.bytedance.sdk.openadsdk.core.fc.download.action.ActionStrategy loader2 = null;
        // Example: a type the subclass matches always gets the dialog strategy, whatever
        // useAltLoader holds; other types get the direct strategy when useAltLoader is true and
        // the default one when it is false.
        if (matchesType(type)) {
            loader2 = new com.bytedance.sdk.openadsdk.core.interaction.click.strategy.DialogStrategy();
        } else if (useAltLoader) {
            loader2 = new com.bytedance.sdk.openadsdk.core.interaction.click.strategy.DirectStrategy();
        } else {
            loader2 = new com.bytedance.sdk.openadsdk.core.interaction.click.strategy.DefaultStrategy();
        }
        return loader2;
    }

    public void updateState(boolean enable, int action) {
        // Subclass notifications are suppressed when the SDK version code is below 5400 and for
        // action types the subclass does not match.
        if (SdkVersion.versionCode < 5400) {
            return;
        }
        if (!matchesType(action)) {
            return;
        }
        onStateChanged(enable, action);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 获取加载回调
     *
     * @param response 广告响应
     */
    private AdItemListener buildCallback(AdResponse2 response, Map<String, Object> data) {
        // On success, onResult retries loadWithCallback with the response and no listener. If
        // success is false or adLoader refuses, dispatchShow with a null listener reports failure
        // through the dispatcher. onCancel does nothing.
        return new AdItemListener() {
            @Override
            public void onResult(boolean success) {
                if (!success || !loadWithCallback(response, null, data)) {
                    dispatchShow(null, data);
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    public void setUseAltLoader(boolean useAltLoader) {
        this.useAltLoader = useAltLoader;
    }

    public void setShowCallbackInfo(AdShowCallbackInfo showCallbackInfo) {
        this.showCallbackInfo = showCallbackInfo;
    }

    public void setAdConfig(SettingsConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setNextHandler(ActionHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    /**
     * 对应的处理逻辑
     *
     * @param listener 显示的回调
     * @param data     发送的数据
     */
    private void postShow(Map<String, Object> data, AdItemListener listener) {
        // The runnable is queued by AdActionHelper for the slot, and loading is cleared as soon as
        // it is queued, not when dispatchShow later runs.
        AdActionHelper.postDownloadRunnable(new Runnable() {
            @Override
            public void run() {
                dispatchShow(listener, data);
            }
        }, adSlot);
        loading = false;
    }

    /**
     * 分发显示
     *
     * @param data     参数
     * @param listener 显示的回调
     */
    public void dispatchShow(AdItemListener listener, Map<String, Object> data) {
        // Any Throwable from reporting or showing is swallowed; in that case loading is not
        // cleared by this call.
        try {
            // A null listener is the failure path: the dispatcher is told through reportFailure
            // instead of being asked to show.
            if (listener == null) {
                reportFailure(data);
                loading = false;
                return;
            }

            showAd(listener, data);
            loading = false;

        } catch (Throwable e) {

        }
    }

    /**
     * load chooses between building a callback that retries through loadWithCallback and reporting
     * failure straight away.
     */
    public void dispatchByMode(Map<String, Object> data, boolean load) {
        switch (showMode) {
            case 1:
                AdActionUtils.showToast(SdkContext.getContext());
                break;
            case 2:
                // The request manager's fetch runs synchronously inside this task, off the
                // caller's thread; a null or invalid response only shows a toast.
                TaskExecutor.submit(new NamedRunnable(Base64DecoderKt.decode(new byte[]{}, 163)) {
                    @Override
                    public void run() {
                        var adRequest = SdkContext.getRequestManager();
                        AdResponse2 response = adRequest.fetch(adSlot, slotId);
                        if (response == null || !response.isValid()) {
                            AdActionUtils.showToast(SdkContext.getContext());
                            return;
                        }
                        if (load) {
                            loadAndDispatch(response, data);
                        } else {
                            dispatchShow(null, data);
                        }
                    }
                });
                break;
            default:
                // Without a fetched response, the built callback passes null to loadWithCallback.
                if (load) {
                    loadAndDispatch(null, data);
                } else {
                    dispatchShow(null, data);
                }
                break;
        }
    }

    private void loadAndDispatch(AdResponse2 response, Map<String, Object> data) {
        // The callback from buildCallback is never null, so dispatchShow takes the showAd branch
        // here.
        AdItemListener listener = buildCallback(response, data);
        dispatchShow(listener, data);
    }

    /**
     * 自显示失败的通知
     *
     * @param data 参数
     */
    private void reportFailure(Map<String, Object> data) {
        if (bridge != null) {
            int action = readType(data);
            // The action type is written into the caller's own map, so the caller sees the extra
            // key afterwards; with null data the dispatcher receives null.
            if (data != null) {
                data.put(StringDecoder.decode(new byte[]{}, 116), action);
            }

            bridge.apply(CallParamsBuilder.create()
                    .setCode(16)
                    .setReturnType(Void.class)
                    .setParam(0, data)
                    .build());
        }
    }

    /**
     * Returns the value under the type key only when it is boxed as Integer; a missing key, a null
     * map or another numeric type such as Long yields 0.
     */
    public static int readType(Map<String, Object> data) {
        if (data != null) {
            Object param = data.get(StringDecoder.decode(new byte[]{}, 177));
            if (param instanceof Integer) {
                return (int) param;
            }
        }
        return 0;
    }

}
