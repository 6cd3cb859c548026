package com.bytedance.sdk.component.adexpress.loader;

/**
 * One render of an ad: its tag, whether it is a dynamic (native) render, its time limit in milliseconds, and
 * where its timings and errors go.
 */
public class RenderRequest {

    /** Receives the render's timing points. */
    public interface RenderSettings {
        void setWebViewReused(boolean reused);

        void onLoadStart();

        void onLayout();
    }

    /** Receives the render's errors. */
    public interface RenderMonitor {
        void onRenderError(int code, String msg);
    }

    private final String renderTag;
    private final boolean dynamic;
    private final int timeout;
    private final RenderSettings renderSettings;
    private final RenderMonitor monitor;

    public RenderRequest(String renderTag, boolean dynamic, int timeout, RenderSettings renderSettings,
                         RenderMonitor monitor) {
        this.renderTag = renderTag;
        this.dynamic = dynamic;
        this.timeout = timeout;
        this.renderSettings = renderSettings;
        this.monitor = monitor;
    }

    public String getRenderTag() {
        return renderTag;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public int getTimeout() {
        return timeout;
    }

    public RenderSettings getRenderSettings() {
        return renderSettings;
    }

    public RenderMonitor getMonitor() {
        return monitor;
    }
}
