package com.kwad.components.core.webview.jshandler.clipboard;

/**
 * Closes what the page asked to close.
 */
public interface CloseListener {
    void close();
}
