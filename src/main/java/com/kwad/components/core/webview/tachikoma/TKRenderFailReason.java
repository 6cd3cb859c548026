package com.kwad.components.core.webview.tachikoma;

/**
 * Why a Tachikoma card did not render: a code and a message.
 */
public final class TKRenderFailReason {
    /** No Tachikoma engine is loaded to render the card. */
    public static final int CODE_ENGINE_UNAVAILABLE = 1;
    /** The ad names no template for the card. */
    public static final int CODE_NO_TEMPLATE = 2;

    public final int code;
    public final String msg;

    public TKRenderFailReason(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
