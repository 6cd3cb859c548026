package com.kwad.components.core.webview.tachikoma.controller;

/**
 * The interstitial's web part, when it has one.
 */
public class WebViewController {
}
