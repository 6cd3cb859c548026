/*
 * Clicks an app ad whose conversion info turns on the second-confirmation switch, and checks
 * through Robolectric's shadows that AdClickHandler opens nothing and calls no callback until the
 * dialog is answered. The shared click helper builds a fresh activity and template each time,
 * asserts that the click is held, and returns the latest shown dialog. Each test then presses one
 * dialog button and idles the main looper before checking the started activity, the click count
 * and SecondConfirmManager's showing flag.
 */
package com.kwad.components.core.secondconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A click on an app ad that asks for a second confirmation opens nothing until the user confirms in the dialog;
 * cancel opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondConfirmTest {
    /**
     * Counts onAdClicked calls; JUnit makes a new instance for each test, so the count starts at 0
     * in each.
     */
    private final int[] clicked = {0};
    private Activity activity;

    private Dialog click() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        // These fields make up the ad the test expects to be held for confirmation; the h5Url is
        // the address the confirm test later finds in the started intent.
        adInfo.adBaseInfo.adOperationType = 1;
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.appSecondConfirmationSwitch = true;
        adInfo.adConversionInfo.h5Url = "https://ads.example/app";
        AdTemplate adTemplate = new AdTemplate();
        adTemplate.adInfoList.add(adInfo);

        boolean opened = AdClickHandler.handleClick(new AdClickHandler.AdClickHandlerBuilder(activity)
                .setAdTemplate(adTemplate).setCallback(new AdClickHandler.AdClickCallback() {
                    @Override
                    public void onAdClicked() {
                        clicked[0]++;
                    }
                }));
        // Idling runs any posted work, so the dialog is up before the showing flag and the latest
        // dialog are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(opened);
        assertEquals(0, clicked[0]);
        assertTrue(SecondConfirmManager.getInstance().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmOpensTheAd() {
        Dialog dialog = click();

        dialog.findViewById(R.id.ksad_second_confirm_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicked[0]);
        // Confirming starts an activity for the h5Url from the activity that was passed to the
        // builder.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://ads.example/app", opened.getDataString());
        assertFalse(SecondConfirmManager.getInstance().isShowing());
    }

    @Test
    public void cancelOpensNothing() {
        Dialog dialog = click();

        dialog.findViewById(R.id.ksad_second_confirm_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, clicked[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SecondConfirmManager.getInstance().isShowing());
    }
}
