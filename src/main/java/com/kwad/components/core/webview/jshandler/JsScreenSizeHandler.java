package com.kwad.components.core.webview.jshandler;

/**
 * Answers a card's script with the size of the screen it lays itself out in.
 */
public final class JsScreenSizeHandler {
    /** The screen size in dp that the card's host fills in. */
    public static final class ScreenSizeParams {
        public int width;
        public int height;
    }
}
