package com.kwad.components.core.webview.jshandler;

/**
 * The page lifecycle a Tachikoma card's script hears: the card's host tells it when the page starts, shows, pauses,
 * resumes, hides and goes away.
 */
public interface JsBridgeEvent {
    void notifyPageStart();

    void notifyPageShow();

    void notifyPagePause();

    void notifyPageResume();

    void notifyPageHide();

    void notifyPageDestroy();
}
