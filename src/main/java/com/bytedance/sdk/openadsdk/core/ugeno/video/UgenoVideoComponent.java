/*
 * Loads and renders a templated list of ads with embedded video, and runs a timer that starts
 * auto-play after the view has been idle. loadData picks PlayableAdLoader or DynamicTemplateLoader
 * and retries while clickCounter is positive; on success, loadAdList builds the child components
 * and renders the loaded template. A main-looper handler chains two messages: 10081 fires once
 * after 5 s to start eventListener, then 10082 repeats a toast every 6 s while playing is true.
 * trackStart, reportShowStats, scroll changes and visibility changes cancel these messages. Video
 * commands go to the VideoComponent found in bindVideoState, which also receives the
 * pauseFromExpress flag stored before binding.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.video;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.OO.OOO.oo.O;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.playable.PlayableAdLoader;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.EventTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.template.DynamicTemplateLoader;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.base.BaseUgenoView;
import com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateLoader;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频视图组件类，用于处理视频广告的展示、播放控制和用户交互
 */
public class UgenoVideoComponent extends BaseUgenoView  implements MessageHandler.MessageCallback {

    // 是否由外部视图暂停
    private boolean pauseFromExpress = false;
    // 消息处理器，用于处理定时消息
    private final Handler handler = new MessageHandler(Looper.getMainLooper(), this);

    /**
     * Set only by bindVideoState; onVideoControl and setPauseFromExpress act on it and do nothing
     * to video while it is null.
     */
    private com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent videoComponent;


    // 广告数据监听器
    private com.bytedance.sdk.openadsdk.core.load.AdLoadListener dataListener;

    /**
     * Passes every argument to BaseUgenoView unchanged; the container, context and adModel used
     * below come from there.
     */
    public UgenoVideoComponent(Context context, ViewGroup nativeExpressView,
                               EventTracker eventTracker, AdInfo4 adInfo, String codeId, int renderType) {
        super(context, nativeExpressView, eventTracker, adInfo, codeId, renderType);
    }


    

    /**
     * 按广告配置延迟发送定时消息
     */
    public void startPlayMonitor() {
        // Only ads with auto-scroll enabled get the timer. Each call queues another 10081 message
        // without removing earlier ones, so two calls start eventListener twice.
        if (UgenoConfigManager.isAutoScrollEnabled(this.adModel)) {
            handler.sendEmptyMessageDelayed(10081, 5000L);
        }
    }




    
    /**
     * 创建引导视图
     */
    public void createGuideView() {
        // Builds a vertical column of two full-width images inside a ScrollView, so content taller
        // than the container can scroll.
        android.widget.ScrollView scrollView = new android.widget.ScrollView(context);
        android.widget.LinearLayout linearLayout = new android.widget.LinearLayout(context);
        linearLayout.setOrientation(android.widget.LinearLayout.VERTICAL);

        android.widget.ImageView imageView = new android.widget.ImageView(context);
        // 加载引导图片
        ResourceUtils.loadImage(context, ooO0OOoO.ooO0OOoO(new byte[]{}, 72), imageView);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        android.widget.LinearLayout.LayoutParams imageLayoutParams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置边距
        imageLayoutParams.topMargin = DisplayUtils.dp2px(context, 10);
        imageLayoutParams.leftMargin = DisplayUtils.dp2px(context, 10);
        imageLayoutParams.rightMargin = DisplayUtils.dp2px(context, 10);
        linearLayout.addView(imageView, imageLayoutParams);


        android.widget.ImageView imageView1 = new android.widget.ImageView(context);
        imageView1.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        ResourceUtils.loadImage(context, O.ooO0OOoO(new byte[]{}, 0), imageView1);
        android.widget.LinearLayout.LayoutParams imageLayoutParams1 = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        imageLayoutParams1.topMargin = DisplayUtils.dp2px(context, 10);
        imageLayoutParams1.leftMargin = DisplayUtils.dp2px(context, 10);
        imageLayoutParams1.rightMargin = DisplayUtils.dp2px(context, 10);
        linearLayout.addView(imageView1, imageLayoutParams1);

        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The ScrollView fills the container in both directions, so container must already exist
        // when this is called.
        container.addView(scrollView, new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 通知加载器广告已展示，并取消所有定时消息
     */
    @Override
    public void trackStart() {
        // The base tracking runs first. The loader is told the ad was shown, and then both timer
        // messages are dropped so auto-play cannot start after the show.
        super.trackStart();
        PlayableAdLoader.getInstance().onAdShown(this.adModel);
        cancelTimers();
        
    }
    
    /**
     * 取消重复提示消息
     */
    public void cancelRetryTimer() {
        // Removes only the repeating toast; a pending 10081 can still fire and schedule a new
        // 10082.
        handler.removeMessages(10082);
    }

    /**
     * 取消所有定时消息
     */
    public void cancelTimers() {
        if (handler != null) {
            // Both message codes used by handleMessage must be removed here, or a queued 10081
            // would restart the 10082 chain.
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }
    }
    
    /**
     * Flipped to false on the first reportShowStats, so the report goes out at most once per
     * instance.
     */
    private boolean reportPending = true;
    /**
     * True between a 10081 start and the next non-idle scroll state; the 10082 loop checks it to
     * decide whether to keep rescheduling.
     */
    private AtomicBoolean playing = new AtomicBoolean();

    /**
     * Captured when the instance is constructed, so the report holds the time from creation to the
     * report call.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * 上报一次时间打点
     */
    public void reportShowStats() {
        // Timers are cancelled on every call, even after the report has already been sent.
        cancelTimers();
        if (reportPending) {
            reportPending = false;
            final JSONObject extra = new JSONObject();
            try {
                // 记录创建时间
                extra.put(O.ooO0OOoO(new byte[]{}, 11), startTime);
                // 记录当前时间
                extra.put(O.ooO0OOoO(new byte[]{}, 152), System.currentTimeMillis());
            } catch (JSONException e) {
            
                // A failed put is only logged; the report is still sent with whatever fields were
                // added.
                LogUtils.logException(e);

            }
            // 发起上报
            EventReporter.sendWithListener(adModel, ooO0OOoO.ooO0OOoO(new byte[]{}, 74), O.ooO0OOoO(new byte[]{}, 27), new ReportListener() {
                // fill runs when the report is built and nests the two timestamps as one object
                // inside the event parameters.
                @Override
                public void fill(JSONObject param) throws JSONException {
                    // 追加扩展字段
                    param.put(O.ooO0OOoO(new byte[]{}, 63), extra);
                }
            });
            
        }
    }
    
    /**
     * 加载广告列表数据并渲染
     * @param ads 广告数据列表
     */
    private void loadAdList(@NonNull List<AdInfo4> ads) {
        // Both counts start at the list size. renderMode takes getRemainingCount() right after,
        // and onItemExpose compares view types against it.
        shownCount = ads.size();
        totalCount = ads.size();
        renderMode = getRemainingCount();
        // Callers pass a non-empty list, so index 0 exists. If the first entry is null, dataJson
        // keeps its earlier value.
        AdInfo4 adInfo = ads.get(0);
        if (adInfo != null) {
            dataJson = adInfo.getOpenAdJson();
        }


        childComponents = buildComponents(ads);
        // The callback parameter shadows the templateData field; a null result means the template
        // could not be loaded.
        TemplateLoader.load(templateData, new TemplateLoader.Callback() {
            @Override
            public void onLoaded(JSONObject templateData) {
                // Reports error -1 and stops without rendering; otherwise the parsed template is
                // rendered with the child components built just above.
                if (templateData == null) {
                    // 模板化失败
                    adLogger.reportError(-1, ooO0OOoO.ooO0OOoO(new byte[]{}, 218));

                    if (loadCallback != null) {
                        loadCallback.onError(-1);
                    }
                    return;
                } else {
                    // 渲染模板数据
                    renderData(templateData,childComponents);
                }
            }

        });
    }

    // 根据视图编号绑定视频状态
    @Override
    public void bindVideoState(ViewComponent<View> viewComponent) {
        // Finds the video child named by a number in the item data. optInt returns 0 when the key
        // is missing, so cn = 3 searches for the fixed prefix followed by "3", and a missing key
        // searches for the prefix plus "0".
        if (viewComponent == null) {
            return;
        }
        JSONObject data = viewComponent.getData();
        if (data == null) {
            return;
        }

        int cn = data.optInt(O.ooO0OOoO(new byte[]{}, 253));

        ViewComponent<View> viewComponent1 = viewComponent.findByText(ooO0OOoO.ooO0OOoO(new byte[]{}, 81) + String.valueOf(cn));
        // Only a VideoComponent is kept. The stored pause flag is applied before bind() so a pause
        // requested earlier takes effect on binding.
        if ((Object) viewComponent1 instanceof com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent) {
            videoComponent = (com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent) (Object) viewComponent1;
            videoComponent.setPauseFromExpress(pauseFromExpress);
            videoComponent.bind();
        }
    }

    /**
     * 设置是否从外部表达视图暂停
     */
    public void setPauseFromExpress(boolean pause) {
        // The flag is stored even when no video is bound yet, so bindVideoState can apply it
        // later.
        this.pauseFromExpress = pause;
        if (videoComponent != null) {
            videoComponent.setPauseFromExpress(pause);
        }
    }

    @Override
    public List<com.bytedance.sdk.openadsdk.core.ugeno.component.item.ComponentItem> createComponents() {
        // Replaces any earlier list with exactly one item: the ad JSON with the Ugeno config
        // added, keyed by the hash code of a fixed string.
        childComponents = new ArrayList<com.bytedance.sdk.openadsdk.core.ugeno.component.item.ComponentItem>();
        // 获取广告模型的JSON数据
        JSONObject adJson = this.adModel.toJson();

        // 获取Ugeno配置信息
        JSONObject ugenoConfig = UgenoConfigManager.getConfig();
        
        try {
            // 将Ugeno配置添加到广告数据中
            adJson.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 202), ugenoConfig);
        } catch (JSONException e) {
        
            // If the put fails, the item is still created, but without the config entry.
            LogUtils.logException(e);

        }
        // 创建新的组件对象并添加到列表中
        childComponents.add(new com.bytedance.sdk.openadsdk.core.ugeno.component.item.ComponentItem(adJson, O.ooO0OOoO(new byte[]{}, 130).hashCode()));
        return childComponents;
    }


    /**
     * 加载广告数据
     */
    @Override
    public void loadData() {
        try {
            // visibleLimit is set before any load starts, so it is in place when a list arrives.
            visibleLimit = UgenoConfigManager.getVisibleLimit(this.adModel);

            JSONObject renderInfo = this.adModel.getOpenAdJson();
            // 创建广告数据监听器
            dataListener = new com.bytedance.sdk.openadsdk.core.load.AdLoadListener() {
                @Override
                public void onLoaded(boolean success, List<AdInfo4> ads, boolean flag) {
                    // A non-empty list goes to loadAdList. An empty list or a failure retries
                    // while clickCounter is positive, decrementing it each time; with a counter of
                    // 2 there are two reloads before the error is reported.
                    if (success) {
                        // 加载成功
                        if (ads != null && ads.size() > 0) {
                            loadAdList(ads);
                        } else {
                            // An empty success ends with callback code -2 and no adLogger report,
                            // unlike the failure path.
                            if (clickCounter.get() <= 0) {
                                // 没有广告数据
                                if (loadCallback != null) {
                                    loadCallback.onError(-2);
                                }
                            } else {
                                // 再次尝试加载
                                clickCounter.get();
                                clickCounter.decrementAndGet();
                                loadData();
                            }
                        }
                    } else {
                        // A failed load reports -3 through both adLogger and loadCallback once the
                        // retries are used up.
                        if (clickCounter.get() <= 0) {
                            // 加载失败
                            adLogger.reportError(-3, O.ooO0OOoO(new byte[]{}, 173));
                            if (loadCallback != null) {
                                loadCallback.onError(-3);
                            }
                        } else {
                            // 再次尝试加载
                            clickCounter.get();
                            clickCounter.decrementAndGet();
                            loadData();
                        }
                    }
                }
            };

            // The playable loader is tried unless the dynamic template config exists and its value
            // for the key is not 1. A missing key defaults to 0, so a config without it also skips
            // the playable loader.
            boolean isFileLoaded = true;
            if (this.adModel != null
                    && this.adModel.getDynamicTemplate() != null
                    && this.adModel.getDynamicTemplate().getConfig() != null
                    && this.adModel.getDynamicTemplate().getConfig().optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 128), 0) != 1) {
                isFileLoaded = false;
            }
            // 根据广告配置决定加载方式
            if (isFileLoaded) {
                // A false return means PlayableAdLoader did not take the load, so
                // DynamicTemplateLoader handles it with the same listener.
                isFileLoaded = PlayableAdLoader.getInstance().loadAd(this.adModel, dataListener);
            }

            if (!isFileLoaded) {
                DynamicTemplateLoader.load(this.adModel, renderInfo, dataListener, this.adModel.getAdRenderInfo());
            }
        } catch (Exception e) {
            // Any exception thrown while setting up the load uses the same retry budget as a
            // failed load, and reports the exception message once that budget reaches 0.
            if (clickCounter.get() <= 0) {
                adLogger.reportError(-3, e.getMessage());
                // 加载失败
                if (loadCallback != null) {
                    loadCallback.onError(-3);
                }
            } else {
                // 再次尝试加载
                clickCounter.get();
                clickCounter.decrementAndGet();
                loadData();
            }
        }
    }



    // 根据视图编号播放视频
    @Override
    public void playVideo(ViewComponent<View> viewComponent) {
        // Uses the same lookup as bindVideoState with its own key and prefix, but plays the match
        // directly and leaves the videoComponent field unchanged.
        if (viewComponent == null) {
            return;
        }
        JSONObject data = viewComponent.getData();
        if (data == null) {
            return;
        }
        int cn = data.optInt(O.ooO0OOoO(new byte[]{}, 54));

        ViewComponent<View> viewComponent1 = viewComponent.findByText(ooO0OOoO.ooO0OOoO(new byte[]{}, 47) + String.valueOf(cn));
        if ((Object) viewComponent1 instanceof com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent) {
           com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent video = (com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent) (Object) viewComponent1;
            video.play();
        }
    }

    @Override
    public void onScrollChanged(int direction, int level) {
        // Any positive level sets clickCount to 1, which onItemExpose requires before sending its
        // exposure event; nothing here resets it.
        if (level > 0) {
            clickCount.set(1);
        }
    }
    /**
     * state is compared with View.VISIBLE, which is 0. When it comes from onScrollStateChanged,
     * RecyclerView.SCROLL_STATE_IDLE is also 0, so being idle schedules the 5 s start, while
     * dragging or settling stops playback and clears both messages.
     */
    public void handleVisibility(int state) {
        if (state == View.VISIBLE) {
            if (!playing.get()) {
                handler.sendEmptyMessageDelayed(10081, 5000L);
            }
        } else {
            if (playing.get()) {
                if (eventListener != null) {
                    eventListener.stop();
                }
                playing.set(false);
            }
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // Scroll states drive the timer only for ads with auto-scroll enabled; other ads ignore
        // them.
        if (UgenoConfigManager.isAutoScrollEnabled(adModel)) {
            handleVisibility(state);
        }
    }

    @Override
    public void onItemExpose(ViewComponent viewComponent, int viewType, View view, com.bytedance.sdk.openadsdk.core.ugeno.component.item.ComponentItem data) {
        // Each item is handled once: its data hash code is recorded in visibilityMap, and a later
        // exposure of an item already marked true returns early.
        if (data != null && data.getData() != null ) {
            int cn = data.getData().hashCode();

            if (visibilityMap.get(cn) != null) {
                if  (visibilityMap.containsKey(cn)) {
                    if (visibilityMap.get(cn)) {
                        return;
                    }
                }
            }
            sendEvent(data.getData());
            // postUpdate runs only for the view type that equals renderMode, which loadAdList set.
            if (viewType == renderMode) {
                postUpdate(viewComponent);
            }
            visibilityMap.put(cn, true);
            JSONObject event = new JSONObject();
            try {
                event.put(O.ooO0OOoO(new byte[]{}, 66), System.currentTimeMillis());
                event.put(O.ooO0OOoO(new byte[]{}, 190), 1);
            } catch (JSONException e) {
            
                LogUtils.logException(e);

            }
            // The exposure event is sent only after a scroll has set clickCount to 1. The item is
            // still marked as exposed, so it is not sent later.
            if (clickCount.get() == 1) {
               EventReporter.sendEventWithObject(adModel, adTag, O.ooO0OOoO(new byte[]{}, 48), event);
            }
        }
    }

    @Override
    public void bindItemData(ViewComponent viewComponent) {
        if (viewComponent == null) {
            return;
        }
        AdInfo4 adInfoAllData;
        // When the item data holds a wrapper key, the ad is parsed from a nested object; otherwise
        // the whole data object is parsed. If parsing returns null, the item action is skipped.
        if (viewComponent.getData().has(ooO0OOoO.ooO0OOoO(new byte[]{}, 224))) {
             adInfoAllData = AdInfoParser.parse(viewComponent.getData().
                    optJSONObject(O.ooO0OOoO(new byte[]{}, 217)));
        } else {
             adInfoAllData = AdInfoParser.parse(viewComponent.getData());
        }

        if (adInfoAllData != null) {
            handleItemAction(adInfoAllData, viewComponent);
        }
    }

    @Override
    public void onVideoControl(int action) {
        // Without a bound video the call is logged and dropped. Action 2 resumes, 3 pauses, and
        // any other value is ignored.
        if (videoComponent == null) {
            LogUtils.log(ooO0OOoO.ooO0OOoO(new byte[]{}, 58), O.ooO0OOoO(new byte[]{}, 131));
            return;
        }
        if (action == 2) {
            videoComponent.resume();
        } else if (action == 3) {
            videoComponent.pause();
        }
    }


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // The start happens only when eventListener is set; if it is null, nothing is
            // rescheduled. Example: idle at t = 0, start at 5 s, toasts at 11 s, 17 s and every 6
            // s after.
            case 10081: {
                if (eventListener != null) {
                    eventListener.start();
                    playing.set(true);
                    showToast(ResourceUtils.getString(context, ooO0OOoO.ooO0OOoO(new byte[]{}, 92)));
                    handler.sendEmptyMessageDelayed(10082, 6000L);
                }
                
            }break;
            case 10082: {
                // Once playing turns false, the loop ends here instead of rescheduling.
                if (playing.get()) {
                    showToast(ResourceUtils.getString(context, ooO0OOoO.ooO0OOoO(new byte[]{}, 18)));
                    handler.sendEmptyMessageDelayed(10082, 6000L);
                } else {
                    handler.removeMessages(10082);
                }
            }break;
        }
    }

    /**
     * 显示提示信息
     */
    public void showToast(String message) {
        // isShown() requires the container and its ancestors to be visible, so no toast appears
        // while the view is hidden. The toast sits top-center, 60 px down.
        if (this.container != null && this.container.isShown()) {
            ToastUtils.show(context, message, 0,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 60);
        }
    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void updateComponent(ViewComponent<View> viewComponent) {

    }

    @Override
    public void closeVideo() {

    }

    @Override
    public int getVideoType() {
        return 0;
    }

    @Override
    public void replayVideo() {

    }

    @Override
    public int getVideoState() {
        return 0;
    }

    @Override
    public void setVolume(float v) {

    }

    @Override
    public void onVideoStateChanged(int i) {

    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void releaseVideo() {

    }

    @Override
    public void showEndCard() {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void skipVideo() {

    }

    @Override
    public void onVideoError(int i, String s) {

    }

    @Override
    public void onVideoClick(float v, float v1, float v2, float v3, int i) {

    }

    @Override
    public long getVideoProgress() {
        return 0;
    }

    @Override
    public long getActualPlayDuration() {
        return 0;
    }

    @Override
    public void setLooping(boolean isLooping) {

    }

    @Override
    public void setPauseFromExpressView(boolean pause) {

    }
}
