/*
 * Builds a template holding one app ad, shows it through InstallDialog.show on a fresh Robolectric
 * activity, and lets each test press one view of the dialog. The listener passed to show records
 * every button code the dialog reports in buttons. The install test also reads back the intent the
 * application started, which must carry the apk path set on the ad.
 */
package com.kwad.sdk.install.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The install prompt of a downloaded app ad: names the app, hands the apk to the system installer on install, and
 * closes on cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallDialogTest {
    /**
     * One entry per click the dialog reports, in order; JUnit builds a new test instance per
     * method, so each test starts with an empty list.
     */
    private final List<Integer> buttons = new ArrayList<>();
    private Activity activity;

    private InstallDialog show() {
        ServiceProvider.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        // The tests check this name in the tips text ("Install Weather now?") and the path below
        // as the data path of the started intent.
        adInfo.adBaseInfo.appName = "Weather";
        adInfo.downloadFilePath = "/sdcard/weather.apk";
        AdTemplate adTemplate = new AdTemplate();
        adTemplate.adInfoList.add(adInfo);
        // show must answer true, or the test stops here before any dialog is looked up.
        assertTrue(InstallDialog.show(activity, adTemplate, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                buttons.add(which);
            }
        }));
        // Runs what is queued on the main looper, so work the show call posted has happened before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the most recent dialog is not an InstallDialog.
        return (InstallDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void installHandsTheApkToTheInstaller() {
        InstallDialog dialog = show();
        assertEquals("Install Weather now?",
                ((TextView) dialog.findViewById(R.id.ksad_install_tips_content)).getText().toString());

        dialog.findViewById(R.id.ksad_install_tv).performClick();

        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), buttons);
        // getNextStartedActivity gives null when nothing was started, so started.getAction() would
        // throw instead of failing an assertion.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("/sdcard/weather.apk", started.getData().getPath());
    }

    @Test
    public void cancelClosesThePrompt() {
        InstallDialog dialog = show();

        dialog.findViewById(R.id.ksad_install_cancel).performClick();

        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), buttons);
        // Checks the static showing state through InstallDialog, not the dialog instance held
        // here.
        assertFalse(InstallDialog.isDialogShowing());
    }
}
