package com.bytedance.sdk.component.adexpress.loader;

/**
 * What a rendered page reports back: whether it is shown, its size (dp), and the code and message that go to
 * the listener when it is not.
 */
public class AdData {
    private final boolean fullScreen;
    private final double width;
    private final double height;
    private final int renderMode;
    private final String sizeMode;

    public AdData(boolean fullScreen, double width, double height, int renderMode, String sizeMode) {
        this.fullScreen = fullScreen;
        this.width = width;
        this.height = height;
        this.renderMode = renderMode;
        this.sizeMode = sizeMode;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public String getSizeMode() {
        return sizeMode;
    }
}
