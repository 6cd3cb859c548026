/*
 * attach starts the test SDK and keeps one activity controller across calls. It then attaches an
 * ActivityOverlay with a recording callback and checks that the overlay was reported shown and
 * added as the content view's last child. The test removes the first overlay with a click, then
 * attaches a second and ends the activity through pause, stop and destroy. Both paths must report
 * dismissed. tearDown clears the AppContextService entry in ServiceProvider so later tests start
 * without it.
 */
package com.kwad.components.core.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.core.lifecycle.TestSdkStart;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad overlay covers the current activity; a tap closes it, and so does the activity's end.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityOverlayTest {
    private final List<String> events = new ArrayList<>();
    private ActivityController<Activity> controller;
    private ViewGroup content;

    @After
    public void tearDown() {
        ServiceProvider.put(AppContextService.class, null);
    }

    private void attach() {
        TestSdkStart.start();
        // The controller is kept, so the second attach covers the same activity that the test
        // later destroys.
        if (controller == null) {
            controller = Robolectric.buildActivity(Activity.class).setup();
        }
        content = controller.get().findViewById(android.R.id.content);
        boolean attached = new ActivityOverlay().attachToActivity(new AdTemplate(), new OverlayCallback() {
            @Override
            public void onOverlayShown() {
                events.add("shown");
            }

            @Override
            public void onOverlayDismissed() {
                events.add("dismissed");
            }
        });
        assertTrue(attached);
        assertEquals(List.of("shown"), events);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdOverlayView);
    }

    @Test
    public void tapClosesTheOverlayAndTheActivityEndClosesIt() {
        attach();
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(List.of("shown", "dismissed"), events);
        // The click removes the overlay view, leaving the content view empty.
        assertEquals(0, content.getChildCount());

        events.clear();
        attach();
        // Ending the activity dismisses the overlay with no click.
        controller.pause().stop().destroy();
        assertEquals(List.of("shown", "dismissed"), events);
    }
}
