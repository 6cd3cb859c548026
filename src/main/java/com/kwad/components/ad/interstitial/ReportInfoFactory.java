package com.kwad.components.ad.interstitial;

import com.kwad.sdk.utils.TimerHelper;

/**
 * The interstitial's page as its presenter drives it: closed on demand, timing how long it is on screen.
 */
public interface ReportInfoFactory {
    void dismiss();

    TimerHelper getTimerHelper();
}
