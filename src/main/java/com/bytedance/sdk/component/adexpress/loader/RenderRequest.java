package com.bytedance.sdk.component.adexpress.loader;

import org.json.JSONObject;

/**
 * One render of an ad: its tag, whether it is a dynamic (native) render, its time limit in milliseconds, and
 * where its timings and errors go; for a dynamic render also its payload (template, data, size and render
 * config), the screen width (dp) and orientation, whether it builds on the caller's thread (mode 1), and the
 * video and sensor settings its widgets read.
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
    private JSONObject payload;
    private double screenWidth;
    private int orientation;
    private int mode;
    private String templateName;
    private int offset;
    private boolean enabled;
    private boolean canUseSensor;
    private JSONObject config;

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

    public JSONObject getPayload() {
        return payload;
    }

    public double getScreenWidth() {
        return screenWidth;
    }

    /** The screen orientation the layout is built for. */
    public int getTemplateId() {
        return orientation;
    }

    public int getMode() {
        return mode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCanUseSensor() {
        return canUseSensor;
    }

    public JSONObject getConfig() {
        return config;
    }
}
