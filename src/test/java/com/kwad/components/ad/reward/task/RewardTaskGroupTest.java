package com.kwad.components.ad.reward.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwad.components.ad.reward.task.group.RewardTaskGroup;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The install-and-play reward completes when the ad loaded, the app is installed and the play ran its time.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTaskGroupTest {

    @Test
    public void groupCompletesAfterLoadInstallAndPlay() {
        RewardTaskGroup group = new RewardTaskGroup();
        final List<Object> heard = new ArrayList<>();
        group.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object completed) {
                heard.add(completed);
            }
        });
        assertEquals(2, group.getIncompleteCount());

        group.onLoadFinished();
        group.onPlayFinished();
        assertFalse(group.isCompleted());
        assertTrue(heard.isEmpty());

        group.onInstallFinished();
        assertTrue(group.isCompleted());
        assertEquals(0, group.getIncompleteCount());
        assertEquals(1, heard.size());
        assertEquals(Boolean.TRUE, heard.get(0));

        // The app isn't on the device (the ad names no package): the install step is undone.
        RewardTaskGroup.checkAppInstalled(group, RuntimeEnvironment.getApplication(), new AdTemplate());
        assertFalse(group.isInstallCompleted());
        assertFalse(group.isCompleted());
        assertEquals(Boolean.FALSE, heard.get(1));
    }
}
