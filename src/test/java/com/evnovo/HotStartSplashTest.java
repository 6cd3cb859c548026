package com.evnovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import tasks.serial.RouteStore;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HotStartSplashTest {
    @Test
    public void aLinkNamingARouterPathIsHandedToTheRouterAndTheSplashCloses() {
        // The splash reads its mode, address and title under hidden extra names, which all read as "":
        // the link's one extra is all three. No mode is named by it, so the splash goes straight to the address.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdjyyb://open")).putExtra("", "/weather/today");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertEquals(Boolean.TRUE, RouteStore.getInstance().get(""));
    }
}
