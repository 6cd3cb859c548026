/*
 * Interactive video-layer component. It loads a layout config for the ad, renders it on the
 * group's UI thread and keeps the rendered view's visibility in step with the host's show and hide
 * callbacks. render takes the template's title, URL and type from RenderConfig. It uses a cached
 * config when it is non-empty and otherwise fetches one; both routes end in postRender. The static
 * accessors let InteractVideoView$3 and InteractVideoView$3$3 read and set the private view,
 * express view and showing state. The view becomes visible only when a rendered view exists and
 * showing is true, whichever of the two arrives second.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.codec.Base64DecoderKt;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.interaction.web.js.bridge.JsBridgeListener;
import com.bytedance.sdk.openadsdk.core.jsbridge.JsPayloadSender;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.RenderConfig;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressView;

import java.util.HashMap;

import org.json.JSONObject;

public class InteractVideoView extends InteractComponent {

    private View view;
    private ExpressView expressView;
    /**
     * Set by the listener's onShow and onHide and by the static setShowing.
     */
    private boolean showing = false;

    /**
     * Stays 2 until render overwrites it with the layout's template type.
     */
    private int renderType = 2;

    /**
     * Created once per instance; setAdCallback attaches its listener, and onReady uses it to send
     * the ad state.
     */
    private final JsPayloadSender playController;

    public InteractVideoView(AdInfo4 adInfo, boolean fixed, InteractContext context, InteractReporter reporter) {
        super(adInfo, context, reporter);
        playController = new JsPayloadSender(adInfo);
        this.fixed = fixed;
    }

    // 供内部类访问字段与私有方法的静态方法
    public static ExpressView getExpressView(InteractVideoView videoView) {
        return videoView.expressView;
    }

    public static JsPayloadSender getPlayController(InteractVideoView videoView) {
        return videoView.playController;
    }

    public static int getRenderType(InteractVideoView videoView) {
        return videoView.renderType;
    }

    public static View getView(InteractVideoView videoView) {
        return videoView.view;
    }

    public static View setView(InteractVideoView videoView, View view) {
        videoView.view = view;
        return view;
    }

    public static ExpressView setExpressView(InteractVideoView videoView, ExpressView expressView) {
        videoView.expressView = expressView;
        return expressView;
    }

    public static void showViewIfReady(InteractVideoView videoView) {
        videoView.showViewIfVisible();
    }

    public static void requestRender(InteractVideoView videoView, JSONObject json, ViewGroup group,
                                     View interactView, boolean clickUpload) {
        videoView.postRender(json, group, interactView, clickUpload);
    }

    public static boolean setShowing(InteractVideoView videoView, boolean showing) {
        videoView.showing = showing;
        return showing;
    }

    public boolean isAvailable() {
        return RenderConfig.hasLayout(adInfo);
    }

    /**
     * The allowed sizes come from the ad's layout in RenderConfig.
     */
    @Override
    public boolean isSizeAllowed(int width, int height) {
        return RenderConfig.getLayout(adInfo).isSizeAllowed(width, height);
    }

    public void render(final ViewGroup group, final View interactView, final boolean clickUpload) {
        // Without a container nothing is rendered; a not-clicked event is reported with this
        // component's type and the code 100.
        if (group == null) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), getType());
            extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), 100);
            reporter.reportWithParams(false, extra);
            return;
        }

        final String title = RenderConfig.getLayout(adInfo).getTitle();
        final String url = RenderConfig.getLayout(adInfo).getUrl();
        // The render type is updated before the config lookup, so getRenderType reflects the
        // template even while a fetch is pending.
        renderType = RenderConfig.getLayout(adInfo).getTemplateType();

        JSONObject cached = UgenoConfigManager.getCachedConfig(title, url);
        // An empty cached object is treated like a miss and triggers a fetch.
        if (cached != null && cached.length() > 0) {
            postRender(cached, group, interactView, clickUpload);
        } else {
            // Any Throwable in the callback is swallowed, including a parse failure of the result.
            // In that case nothing is rendered and nothing is reported.
            UgenoConfigManager.fetchConfig(title, url, new UgenoCallback() {
                @Override
                public void onResult(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        requestRender(InteractVideoView.this, json, group, interactView, clickUpload);
                    } catch (Throwable t) { // 捕获所有异常（包括 Error）
                    }
                }
            });
        }
    }

    private void postRender(final JSONObject json, final ViewGroup group,
                            final View interactView, final boolean clickUpload) {
        // View.post queues the render task on the UI thread, so it runs after the current work
        // rather than inside render.
        group.post(new InteractVideoView$3(this, interactView, json, group, clickUpload));
    }

    public void setAdCallback(JsBridgeListener callback) {
        playController.setListener(callback);
    }

    @Override
    public ViewListener getListener() {
        return listener;
    }

    @Override
    public int getType() {
        // This value is what failure reports record as the component type.
        return 1;
    }

    /**
     * Only the view reference is cleared, not showing. A later onShow finds no view and changes
     * nothing.
     */
    public void release() {
        view = null;
        if (expressView != null) {
            expressView.release();
        }
    }

    private void showViewIfVisible() {
        if (view != null && showing) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private final ViewListener listener = new ViewListener() {
        @Override
        public void onShow() {
            // Setting the flag before the check lets an already rendered view appear at once.
            showing = true;
            showViewIfVisible();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onHide() {
            // Hiding applies immediately; a view rendered later stays GONE because showing is now
            // false.
            showing = false;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onMuteChanged(boolean muted) {
        }

        @Override
        public void onReady() {
            // The ad state is sent only when RenderConfig reports the version as supported.
            if (!RenderConfig.isVersionSupported()) return;
            if (playController != null) {
                playController.sendAdState(adInfo);
            }
        }
    };
}
