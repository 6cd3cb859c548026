/*
 * Coordinates the template view and the id-keyed component views shown inside one
 * TTBaseVideoActivity for one ad. initialize stores the ad and page url once and builds the
 * template view only for creative type 4. Later calls pass resume, release, callbacks, web actions
 * and play-state listeners on to that view. showComponent creates or rebinds entries in
 * componentMap, and the nested DownloadHandler routes a web download start to it, using the
 * download url as the component id. resumeLoad also hands targetUrl to a remote service on a
 * background task.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import app.runtime.collect.maps.TextBuilder;

import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;

import com.guard.runtime.strings.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.click.AdActionUtils;
import com.bytedance.sdk.openadsdk.core.click.AdClickBase;
import com.bytedance.sdk.openadsdk.core.click.BaseAdController;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.frequency2.ComponentFactory;
import com.bytedance.sdk.openadsdk.core.frequency2.view.DownloadListener2;
import com.bytedance.sdk.openadsdk.core.frequency2.view.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.frequency2.web.action.ActionCallback;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.GhostServiceManagerHolder;
import com.bytedance.sdk.openadsdk.core.multipro.config.Callback2;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.RemoteAdService;

import java.util.Map;

import org.json.JSONObject;

import app.codec.Base64DecoderKt;

/**
 * 所有TemplateView和Component控制类
 */
public class VideoRewardController {
    /**
     * Set only by initialize and null before it, so createTemplateView, ensureTemplateView and
     * showComponent see no ad until then.
     */
    private AdInfo4 material;
    private TTBaseVideoActivity videoActivity;
    /**
     * Passed to ComponentFactory for both the template view and every component it creates.
     */
    private String pageUrl;

    public VideoRewardController(TTBaseVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    //模版视图
    public DownloadTask2 templateView;

    /**
     * Handed to onViewClick when a matching web action arrives and cleared right after, so a
     * second such action reports null unless something sets it again.
     */
    public View clickedView = null;

    /**
     * Keyed by component id; showComponent is the only method here that adds entries, and every
     * loop skips null values.
     */
    public final Map<String, DownloadTask2> componentMap = TextBuilder.newMap();

    /**
     * Millisecond stamps of the last play event of each kind that passed the interval check;
     * starting at 0 makes the first event's elapsed time equal to the whole current epoch time.
     */
    private long lastCloseTime = 0l;
    private long lastPlayTime = 0l;
    private long lastCompleteTime = 0l;
    private long lastSkipTime = 0l;
    private long lastPauseTime = 0l;
    private long lastErrorTime = 0l;

    /**
     * Copied into every component by showComponent; nothing in this class changes it from true.
     */
    private boolean soundEnabled = true;

    //---------目标网页------------------
    private String targetUrl;

    private final DownloadHandler downloadHandler = new DownloadHandler();

    /**
     * Makes initialize take effect once per controller.
     */
    private boolean initialized = false;

    /**
     * 检查注册的组件
     */
    public void checkComponents() {
        for (Map.Entry<String, DownloadTask2> entry : componentMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            DownloadTask2 componentView = entry.getValue();
        }
    }

    /**
     * 是否含有模板视图
     */
    public boolean hasTemplateView() {
        return this.templateView != null;
    }

    /**
     * 释放所有组件
     */
    public void releaseComponents() {
        // The template view is detached from the activity and then released; map components are
        // only released, and their entries stay in componentMap.
        if (this.templateView != null) {
           this.templateView.detachActivity(videoActivity);
            this.templateView.release();
        }
        for (Map.Entry<String, DownloadTask2> entry : componentMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            DownloadTask2 componentView = entry.getValue();
            componentView.release();
        }
    }

    /**
     * 获取模板视图
     */
    public DownloadTask2 getTemplateView() {
        return this.templateView;
    }

    /**
     * 初始化所有执行交互的类
     */
    public void initialize(AdInfo4 ad, String url, String targetUrl) {
        // Only the first call counts; later calls with another ad, url or targetUrl are ignored.
        if (initialized) {
            return;
        }
        initialized = true;
        this.material = ad;
        this.pageUrl = url;
        createTemplateView();
        this.targetUrl = targetUrl;
    }

    /**
     * 创建模板View
     */
    private void createTemplateView() {
        // Only creative type 4 gets a template view; for type 3, for example, templateView stays
        // null, so hasTemplateView returns false and setCallback and setPlayStateListener do
        // nothing.
        if (material != null && material.getCreativeType() == 4) {
            this.templateView = ComponentFactory.createTemplateView(this.videoActivity, this.material,
                    pageUrl, false);
        }
    }

    /**
     * 恢复所有组件并处理目标网页
     */
    public void resumeLoad() {
        // Resumes the template view first, then each non-null component, then starts the target
        // url work.
        if (this.templateView != null) {
            templateView.resume();
        }
        for (Map.Entry<String, DownloadTask2> entry : componentMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            DownloadTask2 componentView = entry.getValue();
            componentView.resume();
        }
        try {
            // targetUrl is null until initialize runs and is passed on as it is; a failure while
            // scheduling is logged so resumeLoad returns normally.
            loadTargetUrl(targetUrl);
        } catch (Throwable u) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 64), u);
        }
    }

    /**
     * 获取下载handler
     */
    public DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    /**
     * 初始化模板视图
     */
    public void ensureTemplateView() {
        //创建模版视图类
        if (this.templateView == null && material != null && material.getCreativeType() == 4) {
            // Unlike createTemplateView, this keeps an existing template view instead of replacing
            // it.
            this.templateView = ComponentFactory.createTemplateView(this.videoActivity, this.material,
                    pageUrl, false);
        }
    }

    /**
     * 在后台线程通过远程服务处理目标网页
     */
    private void loadTargetUrl(String url) {
        // The remote call runs on a TaskExecutor thread, passed 5 as its second argument, so
        // resumeLoad never waits for it, and errors inside run are logged there rather than
        // reaching the caller.
        TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157)) {
            @Override
            public void run() {
                try {
                    // If no binder is registered for type 3, asInterface yields null and the
                    // notifyEvent call throws into the catch below.
                    RemoteAdService remoteAdService = getServiceByType(3);
                    remoteAdService.notifyEvent(url,
                            StringDecoder.decode(new byte[]{}, 66), 0L, 0L, "",
                            "");
                } catch (Throwable t) {
                    LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), t);
                }
            }
        }, 5);
    }

    /**
     * 根据类型获取RemoteAdService
     */
    public RemoteAdService getServiceByType(int type) {
        // Looks up the binder for the given type through GhostServiceManagerHolder, using the
        // SdkContext context, and wraps it with the AIDL Stub.asInterface.
        return RemoteAdService.Stub.asInterface(GhostServiceManagerHolder.getInstance(SdkContext.getContext()).getBinder(type));
    }

    /**
     * 设置回调
     */
    public void setCallback(Callback2 callback) {
        // Has no effect when no template view exists.
        if (templateView != null) {
            templateView.setCallback(callback);
        }
    }

    /**
     * 设置播放状态监听器
     */
    public void setPlayStateListener(PlayStateListener listener) {
        // Without a template view no play listener is installed, so the given listener never
        // receives events.
        if (templateView == null) {
            return;
        }
        // Each callback sets status to true only when more than CALLBACK_INTERVAL ms have passed
        // since its own last accepted stamp, and then restamps. With an interval of 1000 and a
        // stamp at 5000, an event at 5600 gives 600, so status is false and the stamp stays; one
        // at 6100 gives 1100, so status is true and the stamp becomes 6100. The listener is called
        // either way.
        templateView.setPlayListener(new DownloadListener2() {
            @Override
            public void onVideoComplete() {
                boolean status = false;
                // Completion events are timed against lastCloseTime.
                if (System.currentTimeMillis() - lastCloseTime > NativeExpressView.CALLBACK_INTERVAL) {
                    status = true;
                    lastCloseTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onVideoComplete(status);
                }
            }

            @Override
            public void onVideoResume(long currentPlayTime, long duration, String videoUrl, String i) {
                boolean status = false;
                // Resume events are timed against lastPlayTime.
                if (System.currentTimeMillis() - lastPlayTime > NativeExpressView.CALLBACK_INTERVAL) {
                    status = true;
                    lastPlayTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onVideoResume(status, currentPlayTime, duration, videoUrl, i);
                }
            }

            @Override
            public void onVideoPause(long currentPlayTime, long duration, String videoUrl, String i) {
                boolean status = false;
                // Pause events are timed against lastSkipTime.
                if (System.currentTimeMillis() - lastSkipTime > NativeExpressView.CALLBACK_INTERVAL) {
                    status = true;
                    lastSkipTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onVideoPause(status, currentPlayTime, duration, videoUrl, i);
                }
            }

            @Override
            public void onVideoStart(long currentPlayTime, long duration, String videoUrl, String i) {
                boolean status = false;
                // Start events are timed against lastCompleteTime.
                if (System.currentTimeMillis() - lastCompleteTime > NativeExpressView.CALLBACK_INTERVAL) {
                    status = true;
                    lastCompleteTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onVideoStart(status, currentPlayTime, duration, videoUrl, i);
                }
            }

            @Override
            public void onVideoError(String errorCode, String i) {
                boolean status = false;
                if (System.currentTimeMillis() - lastErrorTime > NativeExpressView.CALLBACK_INTERVAL) {
                    status = true;
                    lastErrorTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onVideoError(status, errorCode, i);
                }
            }

            @Override
            public void onVideoSkip(long progress, String duration, String i) {
                boolean status = false;
                // Skip events are timed against lastPauseTime.
                if (System.currentTimeMillis() - lastPauseTime > NativeExpressView.CALLBACK_INTERVAL) {
                    status = true;
                    lastPauseTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onVideoSkip(status, progress, duration, i);
                }
            }
        });
    }

    /**
     * 展示指定组件
     */
    public void showComponent(String componentId, boolean isHtml) {
        // A known id is rebound to the ad, while an unknown id is built by ComponentFactory,
        // stored and then bound.
        if (componentMap.containsKey(componentId)) {
            DownloadTask2 componentView = componentMap.get(componentId);
            // An id stored with a null value is never recreated; the call just returns.
            if (componentView == null) {
                return;
            }
            // For HTML sources the click type comes from the ad through AdActionUtils.
            if (isHtml) {
                componentView.setClickType(AdActionUtils.getClickType(material));
            }
            // The sound flag goes through the action handler or the click handler;
            // BaseAdController is checked first, so it wins if a view is both.
            if (componentView instanceof BaseAdController) {
                ((BaseAdController) componentView).getActionHandler().setSoundEnabled(soundEnabled);
            } else if (componentView instanceof AdClickBase) {
                ((AdClickBase) componentView).getClickHandler().setSoundEnabled(soundEnabled);
            }
            componentView.bindData(AdUtils.getJsonObject(material), false);
        } else {
            DownloadTask2 c = ComponentFactory.createComponent(this.videoActivity, componentId,
                    material, pageUrl);
            if (isHtml) {
                c.setClickType(AdActionUtils.getClickType(material));
            }
            if (c instanceof BaseAdController) {
                ((BaseAdController) c).getActionHandler().setSoundEnabled(soundEnabled);
            } else if (c instanceof AdClickBase) {
                ((AdClickBase) c).getClickHandler().setSoundEnabled(soundEnabled);
            }
            // The component is stored before bindData, so it stays in the map even if binding
            // throws.
            componentMap.put(componentId, c);
            c.bindData(AdUtils.getJsonObject(material),false);
        }
    }

    /**
     * 注册web事件监听
     */
    public void registerWebActionListener(final WebActionListener listener) {
        // templateView is used directly here, so call this only when hasTemplateView returns true.
        templateView.registerActionCallback(1, new ActionCallback() {
            @Override
            public boolean onAction(int i, String action,
                              String desc, String value, Object extra) {
                // Only type 1 is handled, and every path returns true.
                if (i != 1) {
                    return true;
                }
                // An action whose action, desc or value is empty is ignored.
                if (TextUtils.isEmpty(action)
                        || TextUtils.isEmpty(desc)
                        || TextUtils.isEmpty(value)) {
                    return true;
                }
                // For the first pair of desc values and a matching value, the stored clickedView
                // goes to onViewClick with a new ClickRecord, and handling stops.
                if (desc.equals(StringDecoder.decode(new byte[]{}, 31))
                        || desc.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0))) {
                    if (value.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242))) {
                        listener.onViewClick(clickedView, new ClickRecord());
                        clickedView = null;
                        return true;
                    }
                }
                // For the second pair of desc values, one of two labels is logged for the ad with
                // desc as the tag; other values log nothing.
                if (desc.equals(StringDecoder.decode(new byte[]{}, 55))
                        || desc.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242))) {
                    if (value.equals(StringDecoder.decode(new byte[]{}, 184))) {
                        EventReporter.logEventWithParams(material, desc,
                                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90),
                                (Map) null);
                    } else if (value.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17))) {
                        EventReporter.logEventWithParams(material, desc,
                                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3),
                                (Map) null);
                    }
                }
                return true;
            }
        });
    }

    /**
     * 处理点击事件
     */
    public void handleClick(View view, final WebActionListener listener, ClickRecord record) {
        // Without a template view or a view, the click goes straight to onViewClick with the
        // caller's record.
        if (templateView == null || view == null) {
            listener.onViewClick(view, record);
            return;
        }
        // Otherwise the view id picks one of four JS events, each sent with null extra; other ids
        // lead to no call.
        if (view.getId() == 2114387615) {
            listener.onJsEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), null);
        } else if (view.getId() == 2114387636) {
            listener.onJsEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190), null);
        } else if (view.getId() == 2114387881) {
            listener.onJsEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), null);
        } else if (view.getId() == 2114387799) {
            listener.onJsEvent(StringDecoder.decode(new byte[]{}, 189), null);
        }
    }

    /**
     * 下载监听，开始下载时展示对应组件
     */
    public class DownloadHandler implements DownloadListener {
        /**
         * Starts true and changes only through setAllowed.
         */
        private boolean allowed = true;

        public void setAllowed(boolean allowed) {
            this.allowed = allowed;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            setAllowed(allowed);
            // The download url becomes the component id and is shown with the HTML click type, and
            // then the activity is told that a download started, with 1.
            showComponent(url, true);
            videoActivity.onDownloadStart(1);
        }
    }

    /**
     * 回调接口
     */
    public interface PlayStateListener {
        /**
         * In every method, status is the interval flag worked out in setPlayStateListener.
         */
        void onVideoStart(boolean status, long currentPlayTime, long duration, String videoUrl, String i);

        void onVideoComplete(boolean status);

        void onVideoPause(boolean status, long currentPlayTime, long duration, String videoUrl, String i);

        void onVideoError(boolean status, String errorCode, String i);

        void onVideoResume(boolean status, long currentPlayTime, long duration, String videoUrl, String i);

        void onVideoSkip(boolean status, long progress, String videoUrl, String i);
    }

    /**
     * web事件处理接口
     */
    public interface WebActionListener {
        /**
         * mClickView may be null here, since it is the stored clickedView for web actions or the
         * raw view from handleClick.
         */
        void onViewClick(View mClickView, ClickRecord clickRecord);

        void onJsEvent(String event, JSONObject extra);
    }
}
