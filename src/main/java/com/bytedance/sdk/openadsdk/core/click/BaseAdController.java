/*
 * Carries an ad click from load to open. loadAd registers a stats listener once and may wait for
 * AdClickHandler; LiveManager can then take the click. Otherwise the click tries, in order, a deep
 * link, the plain target URL, a direct launch of the download task's open URL, and then a download
 * dialog that depends on the state. Subclasses supply the support check and the refresh, enable
 * and reset hooks, and the shared atomic state decides whether a click continues opening or shows
 * the dialog. The host is reached through the requestCallback bridge with typed SparseArray
 * requests, and another process through the stub that AidlManager returns for binder code 3. A
 * main-thread message sent 3 seconds after a direct launch checks whether that launch worked, and
 * onDestroy releases listeners, pending types and the context reference.
 */
package com.bytedance.sdk.openadsdk.core.click;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.bridge.compat.VersionCompat;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.IDownloadListener;
import com.bytedance.sdk.openadsdk.core.PlayableUtils;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionHandler;
import com.bytedance.sdk.openadsdk.core.fc.download.action.ActionStrategy;
import com.bytedance.sdk.openadsdk.core.download.click.action.BlockedActionStrategy;
import com.bytedance.sdk.openadsdk.core.download.click.action.DefaultActionStrategy;
import com.bytedance.sdk.openadsdk.core.download.click.action.VideoActionStrategy;
import com.bytedance.sdk.openadsdk.core.download.compat.EventCallbackWrapper;
import com.bytedance.sdk.openadsdk.core.download.event.callback.EventCallback;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.download.listener.EventCollector;
import com.bytedance.sdk.openadsdk.core.deeplink.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.ads.LiveCallback;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.AidlManager;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast.BaseCallbackStub;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.listener.RemoteDownloadListener;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.json.JSONObject;

/**
 * 广告控制器
 * 负责完整的状态更新和生命周期
 */
public abstract class BaseAdController extends ClickBase implements MessageHandler.MessageCallback {

    /**
     * Listener stubs registered in the remote process under cacheKey. queueCallback adds to this
     * list and sendPendingCallbacks unregisters each stub and empties it, both while holding a
     * lock on the list.
     */
    private List<IDownloadListener> pendingCallbacks;
    /**
     * Built lazily by getActionHandler with double-checked locking; volatile so that the null
     * check outside the lock sees a fully built instance. onDestroy sets it back to null, so a
     * later call builds a new handler.
     */
    private volatile ActionHandler actionHandler;
    /**
     * A supported controller always gets the blocking strategy and never reports errors through
     * reportError.
     */
    @Override
    public abstract boolean isSupported();

    /**
     * Starts at 1, which handleAdState treats as the case that checks the network and goes on
     * opening. After the dialog, states 3 and 4 clear finished and 6 sets it; 3 and 4 also
     * suppress the open-failure report in openDeeplink.
     */
    public final AtomicInteger state = new AtomicInteger(1);
    /**
     * Set once a click path counts as done: a launched deep link, a direct launch or continueOpen.
     * After the first open-failure report, openDeeplink sends that report again only while this is
     * true.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set whenever openDeeplink sends its failure report, so the report repeats only while
     * finished is true.
     */
    public boolean hasRetried = false;
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Delivers the 3-second check message from tryDirectOpen to handleMessage on the main thread.
     */
    public final MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper(), this);
    // 深链打开失败后是否继续处理点击
    public boolean autoNotify = true;
    // 标记监听器是否已经注册，防止重复注册
    public boolean listenerRegistered = false;

    /**
     * Taken from the ad at construction and not updated by loadAd. When it is null the constructor
     * returns early, leaving eventCollector null and skipping the first onStateChanged.
     */
    public final DownloadTask2 adInfo;
    public String slotId;
    public BaseCallbackStub remoteService;
    /**
     * The ad's hash code joined with its request id as a string, for example 123 and "abc" give
     * "123abc". It names this controller in the remote process for listener registration,
     * unregistration and stats events.
     */
    public final String cacheKey;
    /**
     * Local listener collection. It stays null when the ad has no download task and is cleared by
     * onDestroy.
     */
    public EventCollector eventCollector;
    /**
     * Weak so that the controller does not keep an activity alive; attachActivity replaces it and
     * onDestroy clears it and sets it to null.
     */
    public WeakReference<Context> contextRef;
    /**
     * Each call passes a SparseArray built by CallParamsBuilder, holding a request type and the
     * expected result class, and returns the host's answer. When the bridge is null, every method
     * here that uses it skips its request.
     */
    public Function<SparseArray<Object>, Object> requestCallback;

    // 标记是否为视频广告
    public volatile boolean isVideoAd = false;
    /**
     * Replaced by loadAd, while adInfo keeps the task taken from the constructor's ad.
     */
    public AdInfo4 adModel;
    /**
     * Handed to the activity tracker by scheduleFlush. It stays non-null until it runs, so
     * repeated deferrals add only one runnable.
     */
    public volatile Runnable pendingRunnable;
    public volatile boolean suspended;
    public boolean enabled;
    /**
     * Reused by scheduleStats for every stats event; its fields are overwritten in place before
     * each submission.
     */
    public StatsTask updateTask = new StatsTask();
    public int status = 0;

    /**
     * slotId falls back first to the ad's type name and then to a constant when both are empty.
     * onStateChanged runs last, after eventCollector exists, because it calls the abstract hooks.
     */
    public BaseAdController(Context context, AdInfo4 ad, String slot, boolean flag) {
        this.pendingCallbacks = new CopyOnWriteArrayList<>();
        this.contextRef = new WeakReference<>(context);
        this.adModel = ad;
        this.adInfo = ad.getDownloadTask();
        this.slotId = TextUtils.isEmpty(slot) ? AdUtils.getAdTypeName(ad) : slot;
        this.slotId = TextUtils.isEmpty(this.slotId) ? ooO0OOoO.ooO0OOoO(new byte[]{}, 4) : this.slotId;
        this.cacheKey = ad.hashCode() + ad.getRequestId();
        this.requestCallback = AdSdkManager.getInstance().getBridge();

        if (adInfo == null) {
            return;
        }

        // Sets the SDK-wide context only when none is set yet, so the fallback in getContext has
        // something to return.
        if (SdkContext.getContext() == null) {
            SdkContext.setContext(context);
        }
        this.eventCollector = new EventCollector();
        onStateChanged(flag);
    }

    /**
     * The handler is created with whatever context getContext returns at the first call after
     * creation or after onDestroy.
     */
    public ActionHandler getActionHandler() {
        if (actionHandler == null) {
            synchronized (this) {
                if (actionHandler == null) {
                    actionHandler = new ActionHandler(getContext(), adModel);
                }
            }
        }
        return actionHandler;
    }

    /**
     * Reports one of two constant events. It is called with false when a direct launch fails, and
     * with either value from handleMessage after the 3-second check.
     */
    public void reportDeeplinkResult(boolean success) {
        if (success) {
            EventReporter.reportSimpleEvent(adModel, slotId, O.ooO0OOoO(new byte[]{}, 34));
        } else {
            EventReporter.reportSimpleEvent(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 243));
        }
    }

    /**
     * The order of the checks matters: a supported controller gets the blocking strategy even for
     * a video ad. Otherwise video ads get the video strategy and all others the default one.
     */
    public ActionStrategy createActionStrategy() {
        if (isSupported()) {
            return new BlockedActionStrategy();
        }
        if (isVideoAd) {
            return new VideoActionStrategy();
        }
        return new DefaultActionStrategy();
    }

    /**
     * Used by continueOpen for state 1; it only forwards to showDialog.
     */
    private void runDeferred(JSONObject extra, boolean detail) {
        showDialog(extra, detail);
    }

    /**
     * Does nothing when the SDK has no activity tracker, and in that case no unregistering is
     * scheduled for this activity.
     */
    private void scheduleFlush(Activity activity) {
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getActivityTracker();
        if (tracker == null) {
            return;
        }
        if (pendingRunnable == null) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // Clears the field after flushing so that a later deferral can schedule a new
                    // runnable.
                    sendPendingCallbacks();
                    pendingRunnable = null;
                }
            };
            tracker.addPendingRunnable(activity, pendingRunnable);
        }
    }

    /**
     * 刷新状态
     */
    @Override
    public void onStart() {
        if (SdkContext.getContext() == null) {
            SdkContext.setContext(getContext());
        }
        onRefresh();
    }

    public abstract void onRefresh();

    /**
     * The enabled flag reaches the subclass before the refresh that may read it.
     */
    @Override
    public void onStateChanged(boolean enabled) {
        onEnabledChanged(enabled);
        onRefresh();
    }

    public abstract void onEnabledChanged(boolean enabled);

    /**
     * 注销监听器与异步任务
     */
    @Override
    public void onDestroy() {
        if (eventCollector != null) {
            eventCollector.clear();
        }

        onReset();
        // Copies and clears pendingTypes first, so the background task works on a snapshot. It
        // then posts a task that sends a type-3 request with each type and the scene type,
        // removing each type from the copy as it goes.
        if (pendingTypes != null && pendingTypes.size() > 0) {
            final HashSet<Integer> types = new HashSet<>();
            types.addAll(pendingTypes);
            pendingTypes.clear();
            final Iterator<Integer> iterator = types.iterator();
            NamedRunnable callback = new NamedRunnable(ooO0OOoO.ooO0OOoO(new byte[]{}, 163)) {
                @Override
                public void run() {
                    while (iterator.hasNext()) {
                        int type = iterator.next();
                        // The bridge is read again on every pass, so if it becomes null the
                        // remaining types are dropped without a request while the iterator still
                        // drains.
                        Function<SparseArray<Object>, Object> bridge = requestCallback;
                        if (bridge != null) {
                            SparseArray<Object> params = CallParamsBuilder.create().type(3).resultType(Void.class)
                                    .param(0, new ParamMap()
                                            .put(O.ooO0OOoO(new byte[]{}, 78), Integer.valueOf(type))
                                            .put(O.ooO0OOoO(new byte[]{}, 228), Integer.valueOf(getSceneType())))
                                    .build();
                            bridge.apply(params);
                        }
                        iterator.remove();
                    }
                }
            };
            ThreadPool.post(callback);
        }

        // 断开 Context 引用
        if (contextRef != null) {
            // After this, getContext returns the SDK-wide context and tryOpenTarget returns at
            // once.
            contextRef.clear();
            contextRef = null;
        }

        // A getActionHandler call after destroy builds a fresh handler with the fallback context.
        actionHandler = null;
    }

    public abstract void onReset();

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 上报统计/事件，可由子类重写
     */
    public void reportError(AdInfo4 model, String slot, String event, Throwable error) {
        // Subclasses may override this; the base version reports only when the controller is not
        // supported.
        if (!isSupported()) {
            EventReporter.reportError(model, slot, event, error);
        }
    }

    /**
     * 通知外部对象，返回外部是否已处理
     */
    public boolean notifyRequest(String slot, String event, AdInfo4 model) {
        // Sends a type-2 request with the slot, event name, scene type and the ad's log extra as a
        // string. Only a non-null true answer counts as handled, so a null or false result, or a
        // missing bridge, gives false.
        if (requestCallback != null) {
            SparseArray<Object> params = CallParamsBuilder.create().type(2).resultType(Boolean.class)
                    .param(0, new ParamMap()
                            .put(ooO0OOoO.ooO0OOoO(new byte[]{}, 15), slot)
                            .put(O.ooO0OOoO(new byte[]{}, 6), event)
                            .put(O.ooO0OOoO(new byte[]{}, 237), Integer.valueOf(getSceneType()))
                            .put(ooO0OOoO.ooO0OOoO(new byte[]{}, 66), model.getLogExtra().toString()))
                    .build();
            Object result = requestCallback.apply(params);
            if (result != null && (Boolean) result) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否允许点击
     */
    public boolean isBlockedByRule() {
        // Returns true without asking the host when there is no bridge, when the settings mode for
        // the ad is 1, or when the settings report clicks enabled for it. Otherwise it sends a
        // type-6 request with the download URL and scene type. A true answer posts a toast through
        // the thread pool and returns false; any other answer returns true.
        if (requestCallback == null) {
            return true;
        }
        if (SettingsConfig.getMode(adModel) == 1) {
            return true;
        }
        if (SettingsConfig.isClickEnabled(adModel)) {
            return true;
        }
        final ParamMap map = new ParamMap()
                .put(ooO0OOoO.ooO0OOoO(new byte[]{}, 14), adInfo.getUrl())
                .put(O.ooO0OOoO(new byte[]{}, 244), Integer.valueOf(getSceneType()));
        SparseArray<Object> params = CallParamsBuilder.create().type(6).resultType(Boolean.class)
                .param(0, map)
                .build();
        final Object blocked = requestCallback.apply(params);
        if (blocked != null && (Boolean) blocked) {
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getContext(), O.ooO0OOoO(new byte[]{}, 100), 0);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Does nothing unless multi-process mode is on or when the listener is null. A stub is added
     * to pendingCallbacks only after register succeeds, so after a RemoteException there is
     * nothing to unregister later.
     */
    public void queueCallback(final TTAppDownloadListener callback) {
        if (!MultiProcessHelper.isEnabled()) return;
        if (callback == null) return;

        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AidlManager manager = AidlManager.getInstance(SdkContext.getContext());
                RemoteDownloadListener stub = new RemoteDownloadListener(callback);

                // Binder code 3 is also used for unregistering and for stats events; a null binder
                // skips the registration without any report.
                BaseCallbackStub aidl = (BaseCallbackStub) manager.queryBinder(3);
                if (aidl != null) {
                    try {
                        aidl.register(cacheKey, stub);
                        synchronized (pendingCallbacks) {
                            pendingCallbacks.add(stub);
                        }
                    } catch (RemoteException ex) {
                        LogUtils.error(ex);
                    }
                }
            }
        });
    }

    @Override
    public void addDownloadListener(TTAppDownloadListener listener) {
        // Always mirrors the listener into the remote process as well.
        registerDownloadListener(listener, true);
    }

    @Override
    public void registerDownloadListener(TTAppDownloadListener listener, boolean syncRemote) {
        // Ignores a null listener. When the constructor returned early, the local collector is
        // skipped, but the remote registration and the refresh still happen.
        if (listener == null) {
            return;
        }
        EventCollector collector = this.eventCollector;
        if (collector != null) {
            collector.add(listener);
        }
        if (syncRemote) {
            queueCallback(listener);
        }
        onRefresh();
    }

    /**
     * 是否有下载信息
     */
    public boolean hasDownloadInfo() {
        // True only for interaction type 3 with a non-null open URL; tryDirectOpen depends on this
        // check before it launches.
        return adModel != null && adInfo != null && AdUtils.getInteractionType(adModel) == 3 && adInfo.getOpenUrl() != null;
    }

    /**
     * 设置是否为视频广告
     *
     * @param isVideo
     */
    public void setVideoAd(boolean isVideo) {
        this.isVideoAd = isVideo;
    }

    /**
     * 移除远程进程中挂起的下载监听，需要时等待 Activity 回调后再执行
     */
    public void tryOpenTarget() {
        // After onDestroy the reference is null and nothing is flushed. A context that is not an
        // Activity never defers; otherwise the host decides whether unregistering waits for the
        // tracker.
        if (contextRef == null) {
            return;
        }
        Context context = getContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && AdSdkManager.getInstance().shouldDefer(activity)) {
            scheduleFlush(activity);
        } else {
            sendPendingCallbacks();
        }
    }

    private void sendPendingCallbacks() {
        // The loop runs while holding the lock on pendingCallbacks, so a concurrent queueCallback
        // waits before adding. A RemoteException during the loop skips the clear, so the list
        // keeps all its stubs, including any already unregistered.
        if (!MultiProcessHelper.isEnabled()) return;
        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AidlManager manager = AidlManager.getInstance(SdkContext.getContext());
                BaseCallbackStub aidl = (BaseCallbackStub) manager.queryBinder(3);

                try {
                    synchronized (pendingCallbacks) {
                        if (aidl != null && pendingCallbacks.size() > 0) {
                            for (IDownloadListener cb : pendingCallbacks) {
                                aidl.unregister(cacheKey, cb);
                            }
                            pendingCallbacks.clear();
                        }
                    }
                } catch (RemoteException ex) {
                    LogUtils.error(ex);
                }
            }
        });
    }

    /**
     * checkLive may finish through the callback. Results 1 and 2 leave the load to that callback,
     * and any other result loads at once.
     */
    private void tryLiveLoad(final JSONObject params, final boolean flag) {
        int res = LiveManager.getInstance().checkLive(adModel, new LiveCallback() {
            @Override
            public void onResult(int result) {
                loadAdNow(params, flag);
            }
        }, slotId);
        if (res != 1 && res != 2) {
            loadAdNow(params, flag);
        }
    }

    private void loadAdNow(final JSONObject params, final boolean flag) {
        // Capacity 1 because only the slot is passed.
        HashMap<String, Object> extra = new HashMap<>(1);
        extra.put(O.ooO0OOoO(new byte[]{}, 193), slotId);
        int ret = LiveManager.getInstance().openLive(getContext(), adModel, extra);
        // A zero low byte in the result means the live room took the click. The time, slot and log
        // extra are stored and no other open path is tried. For example, 0x100 has low byte 0 and
        // counts as taken, while 0x101 does not.
        if ((ret & 255) == 0) {
            // 存储拦截信息
            PrefsStore.getInstance().putLong(ooO0OOoO.ooO0OOoO(new byte[]{}, 202), System.currentTimeMillis());
            PrefsStore.getInstance().putString(O.ooO0OOoO(new byte[]{}, 129), slotId);
            PrefsStore.getInstance().putString(O.ooO0OOoO(new byte[]{}, 158), adModel.getLogExtra().toString());
            return;
        }

        // 调用 ActionHandler 处理
        getActionHandler().bindStrategy(createActionStrategy(), adModel);

        // 尝试 deeplink 打开
        boolean isDeeplinkSwitch = DeepLinkOpener.isEnabled();
        // The switch is used once: when it is set, it is turned off and this click skips the
        // deep-link opener and goes straight to openOrLoad. When it is not set, the opener runs.
        if (isDeeplinkSwitch) {
            DeepLinkOpener.setEnabled(false);
        }

        if (!isDeeplinkSwitch) {
            DeepLinkOpener opener = new DeepLinkOpener(adModel, getContext());
            // isVideoAd decides whether the opener asks for confirmation. When openAd returns
            // false, openOrLoad runs right here; a later failure reaches it through onFailure
            // instead.
            boolean opened = opener.setAppName(slotId)
                    .setSource(AdUtils.getAdTypeFromString(slotId))
                    .setNeedConfirm(isVideoAd)
                    .openAd(new DeepLinkOpener.OpenCallback() {
                        @Override
                        public void onSuccess() {
                            // A successful open stores the time, slot and log extra under keys
                            // separate from those used by the live-room and direct-launch paths.
                            PrefsStore.getInstance().putLong(ooO0OOoO.ooO0OOoO(new byte[]{}, 240), System.currentTimeMillis());
                            PrefsStore.getInstance().putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 56), slotId);
                            PrefsStore.getInstance().putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 189), adModel.getLogExtra().toString());
                        }

                        @Override
                        public void onFailure() {
                            openOrLoad(params, flag);
                        }
                    });
            if (!opened) {
                openOrLoad(params, flag);
            }
            return;
        }
        openOrLoad(params, flag);
    }

    /**
     * 下载地址可用时处理点击
     */
    public void loadIfReady(JSONObject params, final boolean flag) {
        // Without a download task or URL the click ends here without any report.
        DownloadTask2 task2 = this.adInfo;
        if (task2 != null && task2.getUrl() != null) {
            handleAdState(params, flag);
        }
    }

    /**
     * Returns false with no side effects when there is no download task, or no open URL for
     * interaction type 3.
     */
    public boolean tryDirectOpen(boolean flag) {
        if (adInfo == null) {
            return false;
        }
        if (!hasDownloadInfo()) {
            return false;
        }

        // The launch counts as a success as soon as startActivity does not throw; the delayed
        // message later checks whether the app actually went to the background.
        boolean success = launchIntent(getContext(), adInfo.getOpenUrl(), adModel, slotId, isVideoAd);

        if (success) {
            // 发送 3 秒延迟检测消息
            Message m = Message.obtain();
            // handleMessage acts only on code 0x9; obj carries the flag so that the fallback load
            // can reuse it.
            m.what = 0x9;
            m.obj = flag;
            // The check waits 3000 ms so the launched app has time to move this app to the
            // background.
            mainHandler.sendMessageDelayed(m, 3000);
            PrefsStore.getInstance().putLong(ooO0OOoO.ooO0OOoO(new byte[]{}, 253), System.currentTimeMillis());
            PrefsStore.getInstance().putString(O.ooO0OOoO(new byte[]{}, 99), slotId);
            PrefsStore.getInstance().putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 182), adModel.getLogExtra().toString());
        } else {
            reportDeeplinkResult(false);
        }

        return success;
    }

    /**
     * 主线程/延迟检测消息处理
     */
    @Override
    public void handleMessage(Message msg) {
        // If the manager is missing or the app is in the background when the check runs, the
        // launch is reported as a success. Otherwise a failure is reported and, when autoNotify is
        // on, the click falls back to loadIfReady with the ad's JSON and the saved flag; an obj
        // that is not a Boolean gives false.
        if (msg.what != 0x9) {
            return;
        }
        if (AdSdkManager.getInstance() == null || AdSdkManager.getInstance().isAppInBackground()) {
            reportDeeplinkResult(true);
        } else {
            reportDeeplinkResult(false);
            if (autoNotify) {
                Object obj = msg.obj;
                boolean flag = obj instanceof Boolean && (Boolean) obj;
                loadIfReady(AdUtils.getJsonObject(adModel), flag);
            }
        }
    }

    public int getState() {
        return state.get();
    }

    /**
     * 核心逻辑：打开目标或加载广告
     *
     * @param params 参数
     * @param flag
     */
    public boolean handleAdState(JSONObject params, boolean flag) {
        // 获取当前广告状态
        int currentState = state.get();
        // In state 1 the network is checked first. Network type 0 shows a toast from a string
        // resource, swallows any exception from it, and returns true without opening.
        if (currentState == 1) {
            int networkState = DeviceUtils.getNetworkType(getContext());
            if (networkState == 0) {
                try {
                    ToastUtils.show(getContext(), ResourceUtils.getString(getContext(), O.ooO0OOoO(new byte[]{}, 218)), 0);
                } catch (Exception e) {
                }
                return true;
            }
            // In both branches the click time is marked only when AdUtils says so for this
            // context.
            if (AdUtils.shouldMarkClick(getContext())) {
                AdInfo4.markClickTime(adModel);
            }
            continueOpen(params, flag);
            return true;
        } else {
            if (AdUtils.shouldMarkClick(getContext())) {
                AdInfo4.markClickTime(adModel);
            }
            // For any state but 1 the dialog is shown and the method returns false. The state is
            // read again after showDialog, so a change made by the dialog is seen: 3 and 4 clear
            // finished, 6 sets it, and other states leave it as it was.
            showDialog(params, flag);
            if (state.get() == 3 || state.get() == 4) {
                finished.set(false);
            } else if (state.get() == 6) {
                finished.set(true);
            }
        }
        return false;
    }

    /**
     * After the deferred dialog call, the click is marked finished.
     */
    public void continueOpen(JSONObject params, boolean flag) {
        runDeferred(params, flag);
        finished.set(true);
    }

    public void openOrLoad(final JSONObject params, final boolean flag) {
        // Tries each fallback in order. A deep link that launches ends the click. Next, a
        // non-video ad with no download task but a target URL, and with downloads allowed, opens
        // that URL. Next comes a direct launch of the open URL, and last, unless downloads are
        // disabled, the download path through loadIfReady.
        if (openDeeplink()) {
            finished.set(true);
            return;
        }
        if (!isVideoAd && adModel.getDownloadTask() == null && adModel.getTargetUrl() != null && !adModel.isDownloadDisabled()) {
            PlayableUtils.openUrl(getContext(), adModel.getTargetUrl(), adModel, slotId);
            return;
        }
        if (tryDirectOpen(flag)) {
            finished.set(true);
            return;
        }

        if (adModel.isDownloadDisabled()) {
            return;
        }

        loadIfReady(params, flag);
    }

    public boolean openDeeplink() {
        // A null deep link goes straight to the failure report at the end. An empty one does too,
        // but without the error report that depends on the ad type.
        if (adModel.getDeepLink() == null) {
            return false;
        }
        String url = adModel.getDeepLink();
        if (!TextUtils.isEmpty(url)) {
            // Clears a config key before building an intent whose data is the deep link.
            PluginConfig.setConfigKey((String) null);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(ooO0OOoO.ooO0OOoO(new byte[]{}, 117));
            intent.setData(uri);
            AdUtils.addLaunchFlags(intent);

            if (isVideoAd) {
                EventReporter.reportWithValue(adModel, slotId, O.ooO0OOoO(new byte[]{}, 233), getUrlScheme(url));
            }

            // Launches only when an activity can resolve the intent. Otherwise it reports an error
            // event chosen by isVideoAd and falls through to the failure report.
            if (AdUtils.canResolve(getContext(), intent)) {
                try {
                    AdInfo4.markClickTime(adModel);

                    // When the host does not handle the event, a default event with one extra
                    // entry is sent locally.
                    boolean notified = notifyRequest(slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 39), adModel);
                    if (!notified) {
                        HashMap<String, Object> extras = new HashMap<>();
                        extras.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 244), ooO0OOoO.ooO0OOoO(new byte[]{}, 40));
                        EventReporter.sendEvent(adModel, slotId, O.ooO0OOoO(new byte[]{}, 225), extras);
                    }
                    Context activity = getContext();
                    Intent targetIntent = intent;

                    ActivityStarter.startActivity(activity, targetIntent, TextUtils.equals(O.ooO0OOoO(new byte[]{}, 228), ooO0OOoO.ooO0OOoO(new byte[]{}, 77)));

                    // 统计上报
                    PlayableReporter.getInstance().recordAsync(adModel, slotId, isVideoAd);
                    // Video ads report two events and other ads one, all through
                    // EventReporter.reportError with no throwable.
                    if (isVideoAd) {
                        EventReporter.reportError(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 195), (Throwable) null);
                        EventReporter.reportError(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 214), (Throwable) null);
                    } else {
                        EventReporter.reportError(adModel, slotId, O.ooO0OOoO(new byte[]{}, 178), (Throwable) null);
                    }
                    return true;
                } catch (Throwable ex) {
                    if (!TextUtils.isEmpty(adModel.getTargetUrl())) {
                        PlayableUtils.openUrl(getContext(), adModel.getTargetUrl(), adModel, slotId);
                    }
                    if (isVideoAd) {
                        EventReporter.reportSimpleEvent(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 159));
                        reportError(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 36), ex);
                    } else {
                        reportError(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 111), ex);
                    }
                    return false;
                }
            }
            if (isVideoAd) {
                EventReporter.reportSimpleEvent(adModel, slotId, O.ooO0OOoO(new byte[]{}, 119));
                reportError(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 217), null);
            } else {
                reportError(adModel, slotId, ooO0OOoO.ooO0OOoO(new byte[]{}, 28), null);
            }
        }

        // 打开失败处理
        if (state.get() != 4 && state.get() != 3 && (!hasRetried || finished.get())) {
            hasRetried = true;
            boolean notified = notifyRequest(slotId, O.ooO0OOoO(new byte[]{}, 235), adModel);
            if (!notified) {
                EventReporter.sendEvent(adModel, slotId, O.ooO0OOoO(new byte[]{}, 134), null);
            }
        }
        return false;
    }

    public String getUrlScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }

        if (TextUtils.isEmpty(uri.getScheme())) {
            return "";
        }

        return uri.getScheme().toLowerCase(Locale.US);
    }

    /**
     * Prefers the attached context and falls back to the SDK-wide one when the reference was
     * cleared or collected, or when reading it throws. The result can still be null if no SDK
     * context is set.
     */
    public Context getContext() {
        try {
            WeakReference<Context> ref = this.contextRef;
            if (ref == null) {
                return SdkContext.getContext();
            }
            Context ctx = ref.get();
            return ctx == null ? SdkContext.getContext() : ctx;
        } catch (Throwable t) {
            return SdkContext.getContext();
        }
    }

    /**
     * Sends a type-16 request with the map as given and ignores the result.
     */
    public void postParams(Map<String, Object> params) {
        Function<SparseArray<Object>, Object> bridge = this.requestCallback;
        if (bridge == null) {
            return;
        }
        SparseArray<Object> request = CallParamsBuilder.create().type(16).resultType(Void.class)
                .param(0, params)
                .build();
        bridge.apply(request);
    }

    /**
     * Marks the click time before parsing, so the time is recorded even when the launch then
     * fails. NEW_TASK is added because the context may not be an Activity, and any throwable gives
     * false.
     */
    public boolean launchIntent(Context context, String url, AdInfo4 ad, String slot, boolean video) {
        if (context == null) {
            return false;
        }
        try {
            AdInfo4.markClickTime(ad);

            final Uri uri = Uri.parse(url);
            final Intent intentByUri = new Intent(ooO0OOoO.ooO0OOoO(new byte[]{}, 212));
            intentByUri.setData(uri);
            intentByUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentByUri.putExtra(ooO0OOoO.ooO0OOoO(new byte[]{}, 3), url);
            context.startActivity(intentByUri);
            return true;
        } catch (Throwable ex) {
        }
        return false;
    }

    @Override
    public void attachActivity(Activity activity) {
        // Replaces the context with this activity, so later launches and toasts use it, then
        // refreshes.
        if (activity == null) {
            return;
        }
        this.contextRef = new WeakReference<>(activity);
        onRefresh();
    }

    /**
     * Event types registered through onPendingType; created on first use and drained by onDestroy.
     */
    public HashSet<Integer> pendingTypes;

    @Override
    public Map<String, Object> getParams() {
        // Returns a new empty map on each call; subclasses may supply their own.
        return new HashMap<>();
    }

    @Override
    public void onPendingType(int type, final EventCallback callback) {
        // The type is recorded before the bridge check, so onDestroy still lists it for release.
        // The type-9 request carries the type under two keys, plus the callback and the scene
        // type. When VersionCompat does not support the SDK version, the callback is first wrapped
        // in EventCallbackWrapper.
        if (pendingTypes == null) {
            pendingTypes = new HashSet<>();
        }

        pendingTypes.add(type);

        if (requestCallback == null) {
            return;
        }

        Object obj = callback;
        boolean support = VersionCompat.isSupported(SdkVersion.VERSION);
        if (!support) {
            obj = new EventCallbackWrapper(callback);
        }
        SparseArray<Object> request = CallParamsBuilder.create().type(9).resultType(Void.class)
                .param(0, new ParamMap()
                        .put(O.ooO0OOoO(new byte[]{}, 0), Integer.valueOf(type))
                        .put(O.ooO0OOoO(new byte[]{}, 243), Integer.valueOf(type))
                        .put(O.ooO0OOoO(new byte[]{}, 168), obj)
                        .put(ooO0OOoO.ooO0OOoO(new byte[]{}, 223), Integer.valueOf(getSceneType())))
                .build();
        requestCallback.apply(request);
    }

    /**
     * 注册监听器
     */
    private void registerStatsListener() {
        // The flag makes repeated loadAd calls register type 4 only once.
        if (listenerRegistered) {
            return;
        }
        listenerRegistered = true;
        onPendingType(4, new EventCallback() {
            @Override
            public boolean onEvent(int event, String key, String value, String extra, Object obj) {
                // Only event 4 with one of two extra values stores the time, value and key; every
                // event returns true.
                if (event != 4) {
                    return true;
                }
                if (ooO0OOoO.ooO0OOoO(new byte[]{}, 158).equals(extra) || ooO0OOoO.ooO0OOoO(new byte[]{}, 156).equals(extra)) {
                    // 存储跳转信息
                    PrefsStore.getInstance().putLong(ooO0OOoO.ooO0OOoO(new byte[]{}, 2), System.currentTimeMillis());
                    PrefsStore.getInstance().putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 15), value);
                    PrefsStore.getInstance().putString(ooO0OOoO.ooO0OOoO(new byte[]{}, 108), key);
                }
                return true;
            }
        });
    }

    /**
     * Runnable that sends one stats event to the remote service under cacheKey. It holds the event
     * fields so that scheduleStats can set them and pass the task to the executor. run swallows
     * any failure, including a null remote service.
     */
    public class StatsTask extends NamedRunnable {
        public String eventName;
        public long startTime;
        public long endTime;
        public String extra;
        public String detail;

        public StatsTask() {
            super(ooO0OOoO.ooO0OOoO(new byte[]{}, 133));
        }

        public StatsTask(String name, long start, long end, String detail, String content) {
            super(ooO0OOoO.ooO0OOoO(new byte[]{}, 194));
            this.eventName = name;
            this.startTime = start;
            this.endTime = end;
            this.extra = detail;
            this.detail = content;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        @Override
        public void run() {
            try {
                getRemoteService().notifyEvent(cacheKey, eventName, startTime, endTime, extra, detail);
            } catch (Throwable e) {
            }
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Caches the binder for code 3 once a lookup returns non-null; a null result is looked up
     * again on the next call.
     */
    public BaseCallbackStub getRemoteService() {
        if (remoteService == null) {
            remoteService = (BaseCallbackStub) AidlManager.getInstance(SdkContext.getContext()).queryBinder(3);
        }
        return remoteService;
    }

    /**
     * The same task object is reused for every call, so the values sent are whatever the fields
     * hold when run executes.
     */
    public void scheduleStats(String name, long start, long end, String extra, String detail) {
        if (updateTask == null) {
            updateTask = new StatsTask(name, start, end, extra, detail);
        } else {
            updateTask.setEventName(name);
            updateTask.setStartTime(start);
            updateTask.setEndTime(end);
            updateTask.setExtra(extra);
            updateTask.setDetail(detail);
        }
        TaskExecutor.getExecutor().execute(updateTask);
    }

    @Override
    public void loadAd(final AdInfo4 model, final boolean flag) {
        // Returns when no context is available at all. Otherwise adModel is replaced while adInfo
        // keeps the constructor's task. For an ad that AdClickHandler reports ready and that has
        // no Ugeno style or template info, the click waits for AdClickHandler's load before
        // tryLiveLoad.
        if (getContext() == null) {
            return;
        }
        this.adModel = model;

        registerStatsListener();

        if (AdClickHandler.checkAdReady(adModel, false) && adModel.getUgenoStyleInfo() == null && adModel.getUgenoTemplateInfo() == null) {
            AdClickHandler tracker = new AdClickHandler(adModel, getContext());
            tracker.setTag(slotId).loadAd(new AdClickHandler.DoneCallback() {
                @Override
                public void onDone() {
                    tryLiveLoad(AdUtils.getJsonObject(model), flag);
                }
            });
            return;
        }
        tryLiveLoad(AdUtils.getJsonObject(model), flag);
    }

    // A download the landing page itself asks for goes on without the confirm check
    public void setDirectMode(boolean direct) {
        // Passes the setting to the lazily built action handler, creating it if needed.
        getActionHandler().setIgnoreCheck(direct);
    }
}
