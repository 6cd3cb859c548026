/*
 * Receives Android activity lifecycle callbacks and, except for create and save-instance-state,
 * posts each one to a single handler, so the handle* methods run one after another on that
 * handler's thread. Those methods share several pieces of state: a set of resumed activity hash
 * codes, a list of started activity strings that marks the app as backgrounded when it becomes
 * empty, weak references to the last resumed and last stopped activity, and per-activity runnables
 * that run on destroy. Every event is forwarded to an optional delegate. Foreground and background
 * changes go to a primary listener and then to a listener list. Stop and start events also trigger
 * session and pending-stat reporting on pool threads.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.component.config.LocationReporter;
import com.bytedance.sdk.component.service.CipherProvider;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.core.ActivityTracker;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.lifecycle.state.AppStateNotifier;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import app.codec.Base64DecoderKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/**
 * Activity 生命周期追踪器，用于管理应用 Activity 的生命周期回调，并分发给外部监听器。
 * 特点：
 * 处理 Activity 的创建、启动、恢复、暂停、停止、销毁等生命周期事件；
 * 管理恢复状态的 Activity ID 集合，用于快速判断 Activity 是否处于恢复状态；
 * 维护销毁监听的弱引用列表，在 Activity 销毁时通知它们；
 * 提供前台/后台状态监听器，支持多监听器管理；
 * 维护每个 Activity 的待执行 Runnable 队列，在 Activity 销毁时执行。
 *
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 恢复状态监听器接口
     * 用于监听 Activity 的恢复（resume）事件。
     */
    public interface ResumeListener {
        /**
         * Activity 恢复时调用
         */
        void onResume();
    }

    /**
     * 前后台监听器接口
     */
    public interface ForegroundListener {
        /**
         * 应用进入前台时调用
         */
        void onForeground();
        /**
         * 应用进入后台时调用
         */
        void onBackground();
    }

    /**
     * Static, so it is shared across instances. It is set by the first handled resume of a session
     * and cleared by the session report task, so the next resume after a background report starts
     * a new session.
     */
    public static boolean hasStarted;
    /** 会话中首次 onResume 时记录的当前时间 */
    public static long sessionStartMillis;
    /**
     * Stamped by the session report task. Both session times are divided by 1000 before reporting,
     * so whole seconds are sent.
     */
    public static long sessionEndMillis;
    /**
     * Locally tracked background flag. It becomes true when the last started activity stops and
     * false when an unlisted activity starts, and it is the fallback answer when the bridge
     * function gives none.
     */
    private final AtomicBoolean inBackground = new AtomicBoolean(false);
    /** 当前正在恢复的 Activity ID 集合，用于快速判断 Activity 是否处于恢复状态 */
    private final HashSet<Integer> resumedIds = new HashSet<>();
    /**
     * Held weakly so the tracker never keeps the activity alive. It is replaced on each resume and
     * cleared on destroy only if it still points at the destroyed activity.
     */
    private volatile WeakReference<Activity> resumedActivityRef;
    /** 恢复状态监听器 */
    private volatile ResumeListener resumeListener;
    /** 前后台监听器，主监听器 */
    private volatile ForegroundListener foregroundListener;
    /** 当前停止的 Activity 弱引用，用于管理 Activity 的停止状态 */
    private volatile WeakReference<Activity> stoppedActivityRef;
    /** 外部 Activity 生命周期回调委托，生命周期事件会分发给这个 delegate */
    private volatile Application.ActivityLifecycleCallbacks delegate;
    /** 在 Activity destroy 时需要通知的对象列表 */
    private volatile CopyOnWriteArrayList<WeakReference<com.bytedance.sdk.component.adexpress.ActivityDestroyCallback>> webViewRefs = new CopyOnWriteArrayList<>();
    /** 前后台监听器 */
    private volatile CopyOnWriteArrayList<ForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    /** 记录当前已 onStarted 的 Activity 列表 */
    private final ArrayList<String> startedActivities = new ArrayList<>();
    /**
     * Runnables keyed by activity hash code, run and dropped when that activity is destroyed. The
     * SparseArray object itself is the lock for every access.
     */
    private SparseArray<Set<Runnable>> pendingRunnables = new SparseArray<>();


    /** 用于分发 Activity 生命周期回调的 Handler */
    private Handler mainHandler;

    @Override
    public void onActivityCreated(@ForbidWrapParam Activity activity, Bundle savedInstanceState) {
         ResumeListener resumeListener = this.resumeListener;

        // Creation is forwarded synchronously on the caller's thread instead of being posted, and
        // it changes no tracker state.
        if (this.delegate != null) {
            this.delegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    /**
     * 当 Activity 销毁时调用，通过 Handler 异步处理。
     *
     * @param activity 被销毁的 Activity（可能为 null）
     * @see #handleDestroyed(Activity) 实际的销毁处理逻辑
     */
    @Override
    public void onActivityDestroyed(@ForbidWrapParam Activity activity) {
        // Posting moves the work to the getMainHandler thread, so all tracked state is touched
        // from that one thread rather than from each caller.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.this.handleDestroyed(activity);
            }
        });
    }

    @Override
    public void onActivityPaused(@ForbidWrapParam Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.this.handlePaused(activity);
            }
        });
    }

    @Override
    public void onActivityResumed(@ForbidWrapParam Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.this.handleResumed(activity);
            }
        });
    }



    /**
     * Saved instance state is neither tracked nor forwarded to the delegate.
     */
    @Override
    public void onActivitySaveInstanceState(@ForbidWrapParam Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(@ForbidWrapParam Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.this.handleStarted(activity);
            }
        });
    }

    @Override
    public void onActivityStopped(@ForbidWrapParam Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.this.handleStopped(activity);
            }
        });
    }

    /**
     * 获取用于分发 Activity 生命周期回调的 Handler，按配置选择工作 Handler 或主线程 Handler。
     *
     * @return Handler 对象
     */
    private Handler getMainHandler() {
        // The handler is chosen once, on the first call. Changing the setting later does not
        // switch handlers.
        if(this.mainHandler==null) {
            if(SdkContext.getSettings().useWorkerHandler()) {
                this.mainHandler = MainThreadHandler.getWorkerHandler();
            }else {
                this.mainHandler = MainThreadHandler.getMainHandler();
            }
        }
        return this.mainHandler;
    }

    /**
     * 处理 Activity 销毁回调的实际逻辑。
     *
     * @param activity 被销毁的 Activity
     */
    private void handleDestroyed(@ForbidWrapParam Activity activity) {
        if (activity != null) {
            // Ids are removed only here, not on pause, so an activity counts as resumed from its
            // first handled resume until its destroy is handled.
            this.resumedIds.remove(activity.hashCode());
        }
        ResumeListener resumeListener = this.resumeListener;
        if (this.delegate != null) {
            this.delegate.onActivityDestroyed(activity);
        }
        CopyOnWriteArrayList<WeakReference<com.bytedance.sdk.component.adexpress.ActivityDestroyCallback>> webViewRefs = this.webViewRefs;
        // Each callback is reached through its weak reference. Collected references are skipped
        // but stay in the list, and an exception from one callback is logged so the remaining
        // callbacks still run.
        if (webViewRefs != null && webViewRefs.size() > 0) {
            CopyOnWriteArrayList<WeakReference<com.bytedance.sdk.component.adexpress.ActivityDestroyCallback>> webViewRefs2 = this.webViewRefs;
            for (WeakReference<com.bytedance.sdk.component.adexpress.ActivityDestroyCallback> webViewRef : webViewRefs2) {
                if (webViewRef != null && webViewRef.get() != null) {
                    try {
                        webViewRef.get().onActivityDestroyed(activity);
                    } catch (Throwable e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
        WeakReference<Activity> ref = this.resumedActivityRef;
        // Identity check, so destroying some other activity does not clear the reference to a
        // different, still-resumed one.
        if (ref != null && ref.get() == activity) {
            this.resumedActivityRef = null;
        }
        if (activity != null) {
            int actId = activity.hashCode();
            // The runnables run while the lock is held, on the handler thread. The whole set for
            // this id is then removed, so each registered runnable runs once.
            synchronized (pendingRunnables) {
                Set<Runnable> set = pendingRunnables.get(actId);
                if (set != null) {
                    for (Runnable r : set) {
                        if (r != null) {
                            r.run();
                        }
                    }
                    pendingRunnables.remove(actId);
                }
            }
        }
    }

    /**
     * 处理 Activity 恢复回调的实际逻辑。
     *
     * @param activity 恢复的 Activity
     */
    private void handleResumed(@ForbidWrapParam Activity activity) {
        if (activity != null) {
            // Keyed by hashCode, the same key used by isResumed and handleDestroyed.
            this.resumedIds.add(activity.hashCode());
        }
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onResume();
        }
        if (this.delegate != null) {
            this.delegate.onActivityResumed(activity);
        }
        LocationReporter.refreshForContext(SdkContext.getContext(),
                Integer.parseInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82)));


        // Only the first resume after hasStarted was cleared stamps the start time. Switching
        // between activities within the same session keeps the original start.
        if(!hasStarted){
            sessionStartMillis=System.currentTimeMillis();
            hasStarted=true;
        }
        ActivityTracker.update();
        this.resumedActivityRef = new WeakReference<>(activity);
        // When the feature switch is off, per-activity timing and launch intent recording are
        // skipped. The start recorded here by class name is closed by endTiming in handlePaused
        // under the same name.
        if (!AdSdkManager.getInstance().isFeatureDisabled()) {
            if (activity != null && activity.getComponentName() != null) {
                AdEventStats.getInstance().recordStart(activity.getComponentName().getClassName());
            }
            if (activity != null && activity.getIntent() != null) {
                LaunchIntentRecorder.getInstance().record(activity.getIntent());
            }
        }
    }

    private void handlePaused(@ForbidWrapParam Activity activity){
        ResumeListener resumeListener = this.resumeListener;
        if (this.delegate != null) {
            this.delegate.onActivityPaused(activity);
        }
        if (!AdSdkManager.getInstance().isFeatureDisabled() && activity != null && activity.getComponentName() != null) {
            AdEventStats.getInstance().endTiming(activity.getComponentName().getClassName());
        }
    }

    private void handleStarted(@ForbidWrapParam Activity activity){
        // Foreground listeners are told before the started list changes, whenever the local flag
        // still says background. That happens on the first start after every started activity had
        // stopped.
        if (this.inBackground.get()) {
            dispatchForegroundChange(true);
        }
        // Activities are identified here by toString, not hashCode. A new entry clears the
        // background flag and notifies AppStateNotifier, while a repeated start of an already
        // listed activity changes nothing here.
        if (!this.startedActivities.contains(activity.toString())) {
            this.startedActivities.add(activity.toString());
            this.inBackground.set(false);
            AppStateNotifier.notifyForeground();

        }

        // Pending stats are reported only when the very activity instance that was last stopped
        // starts again.
        if (stoppedActivityRef != null && stoppedActivityRef.get() != null) {
            WeakReference<Activity> previousActivityRef = stoppedActivityRef;
            Activity previousActivity = previousActivityRef.get();
            if (previousActivity == activity) {
                reportPendingStats();
            }
        }
        ResumeListener resumeListener = this.resumeListener;
        if (this.delegate != null) {
            this.delegate.onActivityStarted(activity);
        }
        DisplayUtils.updateImmersiveState(activity);
    }

    private void reportPendingStats() {
        if(AdSdkManager.getInstance().isFeatureDisabled()){
            return;
        }
        // The work runs on a pool thread, so the disk-backed reads stay off the handler thread.
        ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 178)) {
            @Override
            public void run() {
                DiskCache prefs =   PrefsStore.getDiskCache();
               long startTs = prefs.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166), 0L);
               // A missing timestamp reads as the default 0, which means nothing is pending.
               if(startTs<=0){
                   return;
               }
               long now=System.currentTimeMillis();
               // Example: a record stored 1,000 ms ago gives diff 1000 and is processed. A record
               // 86,400,000 ms (24 h) old or older, or one stamped at or after now, returns before
               // anything is removed.
               long diff=now-startTs;
               // 只处理一天之内的记录
               if(diff>=86400000||diff<=0){
                   return;
               }
               String dataId = prefs.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), "");
               String payload = prefs.getString(StringDecoder.decode(new byte[]{}, 110), "");

               // Both stored strings must be non-empty; otherwise the method returns before any
               // removal or report.
               if(TextUtils.isEmpty(dataId) || TextUtils.isEmpty(payload)){
                   return;
               }
                prefs.remove(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));

                // diff, the age of the record in milliseconds, is reported together with the two
                // stored strings.
                EventReporter.reportFromString(diff, dataId, payload);
            }
        });
    }

    private void reportForegroundSession(){
        if(AdSdkManager.getInstance().isFeatureDisabled()){
            return;
        }
        // Reports only when isInBackground says the app is backgrounded. With the local flag, that
        // means the stop just handled removed the last started activity.
        if(isInBackground()){
            TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12)) {
                @Override
                public void run() {
                    // Clearing hasStarted lets the next resume stamp a fresh start time. The times
                    // are converted to seconds by integer division, so 5,999 ms becomes 5.
                    hasStarted=false;
                    sessionEndMillis=System.currentTimeMillis();
                    // The last report argument is 1 when sessionFlag was false and 0 when it was
                    // true. The flag is then reset to false for the next session.
                    boolean onBackground=!AdGlobalState.sessionFlag.get();
                    AdEventReporter.getInstance().reportDuration(sessionStartMillis/1000,sessionEndMillis/1000,onBackground?1:0);
                    AdGlobalState.sessionFlag.set(false);
                }
            });
        }
    }

    private void handleStopped(@ForbidWrapParam Activity activity){
        // Removing the last started entry is what flips the app to background. The local flag,
        // AppStateNotifier and the listeners are updated in that order.
        if (this.startedActivities.contains(activity.toString())) {
            this.startedActivities.remove(activity.toString());
            if (this.startedActivities.size() == 0) {
                this.inBackground.set(true);
                AppStateNotifier.notifyBackground();
                dispatchForegroundChange(false);
            }
        }
        // Remembered so that handleStarted can tell when this same instance starts again.
        this.stoppedActivityRef = new WeakReference<>(activity);
        ResumeListener resumeListener = this.resumeListener;
        if (this.delegate != null) {
            this.delegate.onActivityStopped(activity);
        }
        // The session report runs after the delegate has seen the stop, and it acts only if the
        // app is now in the background.
        reportForegroundSession();
        AutoService.get(CipherProvider.class).refresh();
    }

    /**
     * True from the activity's first handled resume until its destroy is handled; null gives
     * false. Because updates are posted, a call made right after a lifecycle callback may not
     * reflect that callback yet.
     */
    public boolean isResumed(@ForbidWrapParam Activity activity) {
        if (activity == null) {
            return false;
        }
        return this.resumedIds.contains(activity.hashCode());
    }

    public void flushStartCounts() {
        AdEventStats.getInstance().countSingleStarts();
    }

    public void setResumeListener(ResumeListener listener) {
        this.resumeListener = listener;
    }

    /**
     * Only one delegate is held. Setting another replaces it, and null stops forwarding.
     */
    public void setDelegate(Application.ActivityLifecycleCallbacks callback) {
        this.delegate = callback;
    }




    /**
     * Held weakly, so a callback with no other references can be collected and is then skipped on
     * destroy. Duplicates are not checked, so an object added twice is notified twice.
     */
    public void addWebViewRef(com.bytedance.sdk.component.adexpress.ActivityDestroyCallback webView) {
        WeakReference<com.bytedance.sdk.component.adexpress.ActivityDestroyCallback> ref = new WeakReference<>(webView);
        this.webViewRefs.add(ref);
    }
    /**
     * Duplicates are rejected using equals. The list is copy-on-write, so dispatchForegroundChange
     * can iterate while listeners are being added.
     */
    public void addForegroundListener(ForegroundListener listener) {
        if (this.foregroundListeners.contains(listener)) {
            return;
        }
        this.foregroundListeners.add(listener);
    }


    /**
     * Returns false for a null activity, or when the same runnable is already queued for that
     * activity (HashSet rules). Queued runnables run when handleDestroyed processes that activity.
     */
    public boolean addPendingRunnable(Activity act, Runnable r) {
        if(act==null) {
            return false;
        }
        int actId = act.hashCode();
        synchronized (pendingRunnables) {
            Set<Runnable> set = pendingRunnables.get(actId);
            if (set == null) {
                set = new HashSet<>();
                pendingRunnables.put(actId, set);
            }
            return set.add(r);
        }
    }

    /**
     * 分发前后台状态变化
     *
     * @param isForeground true 表示进入前台，false 表示进入后台
     */
    private void dispatchForegroundChange(boolean isForeground) {
        // The primary listener is called before the list. An Exception from any listener is
        // swallowed and ends the dispatch, so listeners after it do not hear this change.
        try {
            if (isForeground) {
                if (this.foregroundListener != null) {
                    this.foregroundListener.onForeground();
                }
                for (ForegroundListener listener : this.foregroundListeners) {
                    if (listener != null) {
                        listener.onForeground();
                    }
                }
            } else {
                if (this.foregroundListener != null) {
                    this.foregroundListener.onBackground();
                }
                for (ForegroundListener listener : this.foregroundListeners) {
                    if (listener != null) {
                        listener.onBackground();
                    }
                }
            }
        }catch (Exception e) {

        }
    }

    public void clearResumeListener() {
        if (this.resumeListener != null) {
            this.resumeListener = null;
        }
    }

    /** 获取当前恢复的 Activity 弱引用 */
    public WeakReference<Activity> getResumedActivity() {
        return this.resumedActivityRef;
    }

    /**
     * Falls back to defaultFocused when there is no resumed activity, when it was collected, or
     * when it has no window; otherwise the decor view answers. The reference is not cleared on
     * pause, so the answer can come from a paused activity that is not yet destroyed.
     */
    public boolean isWindowFocused(boolean defaultFocused) {
        WeakReference<Activity> ref = this.resumedActivityRef;
        if (ref == null) {
            return defaultFocused;
        }
        Activity activity = ref.get();
        if (activity == null) {
            return defaultFocused;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return defaultFocused;
        }
        View decor = window.getDecorView();
        return decor.hasWindowFocus();
    }



    /**
     * 判断应用是否处于后台：优先通过外部桥接函数查询，否则使用本地记录的状态。
     *
     * @return 是否处于后台
     */
    private boolean computeInBackground() {
        // The bridge is called with code 2 and expects a Boolean. A null result counts as not in
        // background. An Exception, such as a ClassCastException from a non-Boolean result, falls
        // through to the local flag.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction();
        if (function != null) {
            try {
                CallParamsBuilder builder = CallParamsBuilder.create()
                        .setCode(2)
                        .setResultType(Boolean.class);
                Object result = function.apply(builder.build());
                return (result != null) && ((Boolean)result).booleanValue();
            } catch (Exception ignored) {

            }
        }
        return this.inBackground.get();
    }

    public boolean isInBackground() {
        return computeInBackground();
    }

    /**
     * Removes only the first reference that points at this exact object (identity comparison) and
     * returns whether it was removed. A second registration of the same object stays in the list.
     */
    public boolean removeWebViewRef(com.bytedance.sdk.component.adexpress.ActivityDestroyCallback webView) {
        for (WeakReference<com.bytedance.sdk.component.adexpress.ActivityDestroyCallback> ref : this.webViewRefs) {
            if (ref != null && ref.get() == webView) {
                return this.webViewRefs.remove(ref);
            }
        }
        return false;
    }


    /**
     * The primary listener is separate from the list and is notified first. Replacing it leaves
     * listeners added through addForegroundListener untouched.
     */
    public void setForegroundListener(ForegroundListener listener) {
        this.foregroundListener = listener;
    }

}
