package com.bytedance.sdk.openadsdk.core.ugeno.base;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.text.codec.table.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.widget.image.BaseImageWidget;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.component.image.LoadCallback;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.appinfo.DownloadContextCallback;
import com.bytedance.sdk.openadsdk.core.appinfo.TokenHelper;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.deeplink.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.click.handler.download.VideoHelper;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.VideoStatsReporter;
import com.bytedance.sdk.openadsdk.core.device2.AdStatsRecorder;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.MaterialLoader;
import com.bytedance.sdk.openadsdk.core.download.AdDownloadManager;
import com.bytedance.sdk.openadsdk.core.frequency2.ComponentFactory;
import com.bytedance.sdk.openadsdk.core.frequency2.task.DownloadListener2;
import com.bytedance.sdk.openadsdk.core.frequency2.task.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.vendor.DeviceGate;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressContainer;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.EventTracker;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;
import com.bytedance.sdk.openadsdk.core.settings.TouchInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.TemplateErrorCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.component.list.ComponentItem;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.RecyclerComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData2;
import com.bytedance.sdk.openadsdk.core.ugeno.video.DismissTouchListener;
import com.bytedance.sdk.openadsdk.core.ugeno.video.VideoParams;
import com.bytedance.sdk.openadsdk.core.ugeno.video.VideoUgenoView;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseUgenoView implements ExpressContainer, TimeoutListener, ComponentListener, RenderListener {

    private boolean checkClickCount = true;
    public int renderMode;
    public int shownCount;
    public int visibleLimit;
    public int totalCount;
    public Map<String, Object> extraParams;

    public interface ReadyCallback {
        void onReady();
    }

    private boolean firstShow = true;
    public AtomicInteger clickCounter = new AtomicInteger(2);
    public JSONObject dataJson;
    public EventListener eventListener;
    public Context context;
    public String adTag;
    public AdInfo4 adModel;
    public TemplateErrorCallback loadCallback;
    public AtomicInteger clickCount;
    public EventTracker adLogger;
    public ViewGroup container;
    public List<ComponentItem> childComponents;
    public TemplateData2 templateData;
    public ReadyCallback readyCallback;
    public ViewComponent<View> rootWidget;
    public ViewComponent<View> contentWidget;
    public Map<Integer, Boolean> visibilityMap;
    private Renderer renderer;
    private boolean showGuide;
    private FrameLayout guideLayout;

    public BaseUgenoView(Context context, ViewGroup container, EventTracker adLogger, AdInfo4 adModel, String adTag, int renderMode) {
        this.context = context;
        this.container = container;
        this.adLogger = adLogger;
        this.adModel = adModel;
        this.adTag = adTag;
        this.templateData = adModel.getDynamicRenderInfo();
        this.clickCount = new AtomicInteger();
        this.visibilityMap = new HashMap<>();
        this.renderer = new Renderer(context, adLogger, adModel, adTag, renderMode);
        this.renderer.setRenderListener(this);
        this.renderer.setComponentListener(this);
        if (adModel.getConfigJson() != null) {
            this.renderer.setTimeoutListener(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createGuideView() {
        guideLayout = new FrameLayout(context);
        GradientDrawable drawableBg = new GradientDrawable();
        drawableBg.setCornerRadius(18f);
        drawableBg.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 253)));
        drawableBg.setShape(GradientDrawable.RECTANGLE);
        guideLayout.setBackground(drawableBg);

        GifView gifView = new GifView(context);
        final GifView finalGifView = gifView;
        AdRequestFactory.create(TokenHelper.resolve(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45)))
            .setResultType(3)
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .execute(new LoadCallback() {
                @ATSMethod(1)
                @Override
                public void onSuccess(AdError2 adError) {
                    Object result = adError.getData();
                    try {
                        if (result instanceof byte[]) {
                            byte[] imageData = (byte[]) result;
                            if (adError.isGif()) {
                                finalGifView.setData(imageData, false);
                            } else {
                                Drawable d = MaterialLoader.decodeDrawable(imageData, 0);
                                finalGifView.setImageDrawable(d);
                            }
                        }
                    } catch (Throwable t) {
                    }
                }

                @ATSMethod(2)
                @Override
                public void onFailed(int state, String errorMsg, Throwable error) {
                }
            });
        int size = DisplayUtils.dp2px(context, 120f);
        FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams(size, size);
        gifParams.gravity = Gravity.CENTER;
        gifParams.bottomMargin = DisplayUtils.dp2px(context, 10f);
        gifView.setLayoutParams(gifParams);
        guideLayout.addView(gifView);

        TextView hintTv = new TextView(context);
        hintTv.setText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44));
        hintTv.setTextSize(14f);
        hintTv.setTypeface(Typeface.SERIF, Typeface.BOLD);
        hintTv.setTextColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)));
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        hintParams.gravity = Gravity.CENTER;
        hintParams.topMargin = DisplayUtils.dp2px(context, 70f);
        hintTv.setLayoutParams(hintParams);
        guideLayout.addView(hintTv);

        DismissTouchListener dismissListener = new DismissTouchListener(context, new DismissTouchListener.Callback() {
            @Override
            public void onHide() {
                BaseUgenoView.getGuideLayout(BaseUgenoView.this).setVisibility(View.GONE);
            }

            @Override
            public void onDismiss() {
                ViewComponent<View> contentWidget = BaseUgenoView.this.contentWidget;
                if (contentWidget instanceof RecyclerComponent) {
                    View contentView = contentWidget.getView();
                    if (contentView != null) {
                        ((RecyclerView) contentWidget.getView()).scrollToPosition(1);
                    }
                }
                BaseUgenoView baseUgenoView = BaseUgenoView.this;
                baseUgenoView.postUpdate(baseUgenoView.contentWidget);
                BaseUgenoView.getGuideLayout(BaseUgenoView.this).setVisibility(View.GONE);
                EventReporter.sendWithListener(BaseUgenoView.this.adModel, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109),
                    StringDecoder.decode(new byte[]{}, 223), (ReportListener) null);
            }
        }, 200);
        guideLayout.setOnTouchListener(dismissListener);

        guideLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseUgenoView.getGuideLayout(BaseUgenoView.this).setVisibility(View.GONE);
            }
        }, 3000);
        return guideLayout;
    }

    public int getRemainingCount() {
        int maxShow = Math.max(shownCount < visibleLimit ? totalCount - shownCount : totalCount - visibleLimit, 0);
        return maxShow;
    }

    public boolean isMediaVisible() {
        boolean visible = false;
        ViewComponent<View> component = rootWidget;
        if (component != null) {
            ViewComponent mediaWidget = component.findByText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61));
            if (mediaWidget != null) {
                View mediaView = mediaWidget.getView();
                if (mediaView != null && mediaView.getVisibility() == View.VISIBLE) {
                    visible = true;
                }
            }
        }
        return visible;
    }

    public void loadData() {
        try {
            this.childComponents = createComponents();
            ConfigListener.fetch(this.templateData, new ConfigListener.Callback() {
                @Override
                public void onResult(JSONObject config) {
                    if (config == null) {
                        BaseUgenoView.this.adLogger.reportError(-1, StringDecoder.decode(new byte[]{}, 55));
                        if (BaseUgenoView.this.loadCallback != null) {
                            BaseUgenoView.this.loadCallback.onError(-1);
                        }
                    } else {
                        BaseUgenoView.this.renderData(config, BaseUgenoView.this.childComponents);
                    }
                }
            });
        } catch (Exception e) {
            this.adLogger.reportError(-3, e.getMessage());
            if (this.loadCallback != null) {
                this.loadCallback.onError(-3);
            }
        }
    }

    public void trackStart() {
        AdStatsRecorder.start(adModel != null ? adModel.getFallbackType() : 0);
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    /**
     * Forwards download state changes to the progress reporter as a status code and a percentage.
     */
    private static final class SpeedCallback implements DownloadListener2 {

        private final String uniqueKey;

        public SpeedCallback(String uniqueKey) {
            this.uniqueKey = uniqueKey;
        }

        @Override
        public void onIdle() {
            AdDownloadManager.DownloadProgressReporter.updateProgress(uniqueKey, 1, 0);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
            if (totalBytes > 0) {
                int percentage = (int) (currentBytes * 100 / totalBytes);
                AdDownloadManager.DownloadProgressReporter.updateProgress(uniqueKey, 4, percentage);
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
            if (totalBytes > 0) {
                int percentage = (int) (currentBytes * 100 / totalBytes);
                AdDownloadManager.DownloadProgressReporter.updateProgress(uniqueKey, 2, percentage);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
            if (totalBytes > 0) {
                int percentage = (int) (currentBytes * 100 / totalBytes);
                AdDownloadManager.DownloadProgressReporter.updateProgress(uniqueKey, 3, percentage);
            }
        }

        @Override
        public void onDownloadFinished(long totalSize, String fileName, String appName) {
            AdDownloadManager.DownloadProgressReporter.updateProgress(uniqueKey, 5, 100);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AdDownloadManager.DownloadProgressReporter.updateProgress(uniqueKey, 6, 100);
        }
    }

    public static void callSetupAdListener(BaseUgenoView baseUgenoView, AdInfo4 adInfo, ViewComponent widget) {
        baseUgenoView.setupAdListener(adInfo, widget);
    }

    private void setupAdListener(AdInfo4 adInfo, ViewComponent widget) {
        String adTypeStr = AdUtils.getAdTypeName(adModel);
        int adType = AdUtils.getAdTypeFromString(adTypeStr);
        AdClickListener listener = new AdClickListener(context, adInfo, adTypeStr, adType);
        Map<String, Object> extras = listener.getHandler(VideoStatsReporter.class).getExtraParams();
        extras.put(StringDecoder.decode(new byte[]{}, 156), widget.getText());

        if (extraParams != null) {
            extras.putAll(extraParams);
        }

        String uniqueKey = adInfo.getUniqueKey();
        DownloadTask2 task = ComponentFactory.createDownloadTask(context, adInfo, adTypeStr, false);
        listener.getHandler(VideoHelper.class).setDownloadTask(task);
        listener.bind(null, new ClickRecord());
        if (task != null) {
            task.setDownloadListener(new SpeedCallback(uniqueKey));
        }
        if (context instanceof DownloadContextCallback) {
            ((DownloadContextCallback) context).onAction(2);
        }
    }

    public static View getGuideView(BaseUgenoView baseUgenoView) {
        return baseUgenoView.createGuideView();
    }

    public static FrameLayout getGuideLayout(BaseUgenoView baseUgenoView) {
        return baseUgenoView.guideLayout;
    }

    public static boolean isGuideShown(BaseUgenoView baseUgenoView) {
        return baseUgenoView.showGuide;
    }

    public static Renderer getRenderer(BaseUgenoView baseUgenoView) {
        return baseUgenoView.renderer;
    }

    public void setReadyCallback(ReadyCallback callback) {
        this.readyCallback = callback;
    }

    public void setLoadCallback(TemplateErrorCallback callback) {
        this.loadCallback = callback;
    }

    public void renderData(JSONObject config, List<ComponentItem> components) {
        adLogger.reportStart();
        renderer.setExpressContainer(this);
        renderer.load(config, components, new TemplateResultCallback() {
            @Override
            public void onError(int errorCode, String message) {
                if (BaseUgenoView.this.loadCallback != null) {
                    BaseUgenoView.this.loadCallback.onError(errorCode);
                }
            }

            @Override
            public void onSuccess(ViewComponent<View> rootWidget) {
                BaseUgenoView.this.rootWidget = rootWidget;
                BaseUgenoView.this.contentWidget = getRenderer(BaseUgenoView.this).getRootComponent();

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        rootWidget.getWidthInt(), rootWidget.getHeightInt());
                container.addView(rootWidget.getView(), params);

                if (isGuideShown(BaseUgenoView.this)) {
                    FrameLayout.LayoutParams guideParams = new FrameLayout.LayoutParams(
                            DisplayUtils.dp2px(context, 200f), DisplayUtils.dp2px(context, 200f));
                    guideParams.gravity = Gravity.CENTER;
                    container.addView(getGuideView(BaseUgenoView.this), guideParams);
                }

                if (loadCallback != null) {
                    loadCallback.onSuccess(rootWidget.getView());
                }
                EventReporter.sendWithListener(adModel, adTag, StringDecoder.decode(new byte[]{}, 1), (ReportListener) null);
            }
        });
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
        if (renderer != null) {
            renderer.setEventListener(listener);
        }
    }

    public void postUpdate(ViewComponent widget) {
        TaskExecutor.execute(new PostUpdateTask(this, StringDecoder.decode(new byte[]{}, 243), widget));
    }

    public abstract List<ComponentItem> createComponents();

    public List<ComponentItem> buildComponents(List<AdInfo4> ads) {
        if (ads == null || ads.size() <= 0) {
            return null;
        }
        ArrayList<ComponentItem> components = new ArrayList<>();
        for (AdInfo4 ad : ads) {
            ComponentItem component = new ComponentItem();
            JSONObject data = ad.toJson();
            try {
                data.put(StringDecoder.decode(new byte[]{}, 237), AdConfig2.getPriority(this.adModel));
            } catch (JSONException ignored) {
            }
            component.setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75).hashCode());
            component.setData(data);
            components.add(component);
        }
        return components;
    }

    @Override
    public void onComponentCreated(ViewComponent component) {
        if (adModel != null && adModel.getConfigJson() != null) {
            component.setVisibilityWithParent(View.VISIBLE);
        }
    }

    public void handleItemAction(AdInfo4 adInfo, ViewComponent widget) {
        if (TextUtils.equals(widget.getText(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227))) {
            ViewComponent videoWidget = widget.getParent();
            if (videoWidget != null) {
                StringBuilder vn = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85)).append(adInfo.getAdCategory());
                ViewComponent vn2 = videoWidget.findByText(vn.toString());
                if (vn2 instanceof VideoComponent) {
                    VideoComponent sv = (VideoComponent) vn2;
                    if (sv.isPlaying()) {
                        sv.setPlaying(false);
                        if (widget instanceof BaseImageWidget) {
                            ((BaseImageWidget) widget).setImage(ResourceUtils.getDrawableId(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147)));
                        }
                    } else {
                        sv.setPlaying(true);
                        if (widget instanceof BaseImageWidget) {
                            ((BaseImageWidget) widget).setImage(ResourceUtils.getDrawableId(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2)));
                        }
                    }
                }
            }
        } else {
            if (firstShow) {
                if (!UgenoConfigManager.shouldSkipClickReport(this.adModel)) {
                    sendReportWithParams(this.adModel, extraParams);
                }
                EventReporter.sendWithListener(adInfo, adTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87), (ReportListener) null);
                EventReporter.sendWithListener(adInfo, adTag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), (ReportListener) null);
                firstShow = false;
            }
            applyVideoConfig(adInfo);
            if (this instanceof VideoUgenoView) {
                adInfo.setClickDelay(1);
                if (adModel != null) {
                    adInfo.setDynamicRenderInfo(adModel.getDynamicRenderInfo());
                }
            }
            if (AdClickHandler.checkAdReady(adInfo, true)) {
                AdClickHandler handler = new AdClickHandler(adInfo, context);
                handler.setListener(new AdClickAction(this, adInfo, widget));
                handler.loadAd(new AdClickHandler.DoneCallback() {
                    @Override
                    public void onDone() {
                    }
                });
            } else {
                setupAdListener(adInfo, widget);
            }
        }
    }

    private void applyVideoConfig(AdInfo4 adInfo4) {
        if (adInfo4 != null) {
            VideoParams videoParams = adInfo4.getDynamicTemplate();
            if (videoParams != null) {
                JSONObject json = videoParams.getJson();
                if (json != null) {
                    AdInfo2 videoConfig = AdInfo2.fromJson(json);
                    if (videoConfig != null && (videoConfig.getStatus() == 0 || videoConfig.getStatus() == 5)) {
                        adInfo4.setDpInfo(videoConfig);
                    }
                }
            }
        }
    }

    public void sendEvent(JSONObject extraJson) {
        if (extraJson == null) {
            return;
        }
        AdInfo4 adInfo = AdInfoParser.parse(extraJson);
        if (adInfo == null) {
            return;
        }
        String adTypeName = AdUtils.getAdTypeName(adModel);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(new byte[]{}, 100), clickCount);
        EventReporter.postEventAsync(adInfo, adTypeName, extras, null);
        DeviceGate.getInstance().resolveStrategy();
        AdStatsRecorder.finish(adModel != null ? adModel.getFallbackType() : 0);
        JSONObject data = new JSONObject();
        try {
            if (checkClickCount && clickCount.get() == 0) {
                return;
            }
            data.put(StringDecoder.decode(new byte[]{}, 135), clickCount);
            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2), System.currentTimeMillis());
            EventReporter.sendWithObjectAndListener(adInfo, adTypeName, StringDecoder.decode(new byte[]{}, 247), data, null);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    public void setExtraParams(Map<String, Object> params) {
        extraParams = params;
    }

    private void sendReportWithParams(AdInfo4 adModel, Map<String, Object> params) {
        if (adModel == null) {
            return;
        }
        String adTypeName = AdUtils.getAdTypeName(adModel);
        int dpi = DisplayUtils.getDensityDpi(SdkContext.getContext());
        float density = DisplayUtils.getDensity(SdkContext.getContext());
        float scaledDensity = DisplayUtils.getScaledDensity(SdkContext.getContext());
        TouchInfo touchInfo = new TouchInfo.Builder()
                .setDownX(-1.0F)
                .setDownY(-1.0F)
                .setUpX(-1.0F)
                .setUpY(-1.0F)
                .setDownTime(-1L)
                .setUpTime(-1L)
                .setPressure(-1)
                .setTapCount(-1)
                .setTouchSize(-1024)
                .setAreaType(AdSdkManager.getInstance().isEnabled() ? 1 : 2)
                .setDisplayType(dpi)
                .setScale(density)
                .setDensity(scaledDensity).build();
        String reportEventName = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141);
        EventReporter.reportAdEventFull(reportEventName, adModel, touchInfo, adTypeName, true, params, -1, false);
    }
}
