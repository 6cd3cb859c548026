/*
 * splash builds an ad with an h5 URL, the click-button switch on and the given full-screen click
 * switch. It binds SplashFullScreenActionPresenter to that ad, on a root holding the action bar,
 * and returns the root and the bar. The test clicks the root and the bar and reads Robolectric's
 * record of started activities to see whether a click opened the ad. Each getNextStartedActivity
 * call takes the intent off that record, so one click's intent is not seen again by the next
 * check.
 */
package com.kwad.components.ad.splashscreen.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.components.ad.splashscreen.SplashContext;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash's full-screen action bar shows when the splash asks for it; a click on the bar opens the ad, a click
 * on the screen around it only when the splash's full-screen click switch is on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashFullScreenActionPresenterTest {

    private static View[] splash(Application app, int fullScreenClick) {
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        // The intent opened by a bar click must carry exactly this URL as its data.
        adInfo.adConversionInfo.h5Url = "https://example.com/splash";
        adInfo.adSplashInfo = new AdInfo.AdSplashInfo();
        adInfo.adSplashInfo.splashShowClickButtonSwitch = 1;
        adInfo.adSplashInfo.fullScreenClickSwitch = fullScreenClick;
        SplashContext context = new SplashContext();
        context.mAdTemplate = new AdTemplate();
        context.mAdTemplate.adInfoList.add(adInfo);

        FrameLayout root = new FrameLayout(app);
        View bar = new View(app);
        bar.setId(R.id.ksad_splash_actionbar_full_screen);
        // The bar starts GONE; binding this ad must make it visible.
        bar.setVisibility(View.GONE);
        root.addView(bar);
        Presenter screen = new Presenter();
        screen.addPresenter(new SplashFullScreenActionPresenter());
        screen.create(root);
        screen.bind(context);
        return new View[]{root, bar};
    }

    @Test
    public void barClicksOpenTheAdAndTheScreenOnlyWithFullScreenClick() {
        Application app = RuntimeEnvironment.getApplication();
        View[] off = splash(app, 0);
        assertEquals(View.VISIBLE, off[1].getVisibility());
        // With the full-screen switch at 0, a click on the root around the bar starts nothing.
        off[0].performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        off[1].performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("https://example.com/splash", opened.getDataString());

        // With the switch at 1, a click on the root alone opens the ad.
        View[] on = splash(app, 1);
        on[0].performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
