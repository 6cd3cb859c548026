package com.kwad.sdk.matrix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.kwad.sdk.core.lifecycle.TestSdkStart;
import com.kwad.sdk.matrix.config.ExtraInfo;
import com.kwad.sdk.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each created activity the offline config names is counted: by its own class name, or, for a class under a
 * configured prefix, by the class of the field the config names.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRecorderTest {
    public static class HostActivity extends Activity {
        public final List<String> content = new ArrayList<>();
    }

    private static ExtraInfo extra(String primary, String secondary) {
        ExtraInfo info = new ExtraInfo();
        info.primaryValue = primary;
        info.secondaryValue = secondary;
        return info;
    }

    @Test
    public void countsConfiguredActivitiesAsTheyAreCreated() {
        TestSdkStart.start();
        ConfigSource config = new ConfigSource();
        config.extraInfoList = new ArrayList<>();
        config.extraInfoList.add(extra(Activity.class.getName(), ""));
        config.extraInfoList.add(extra(ActivityRecorderTest.class.getName(), "content"));
        ActivityRecorder.register(config);

        Robolectric.buildActivity(Activity.class).create();
        Robolectric.buildActivity(Activity.class).create();
        Robolectric.buildActivity(HostActivity.class).create();

        // The preference file's name is a hidden string: it reads back as "".
        assertEquals(2, TimeUtils.getInt("", Activity.class.getName(), 0));
        assertEquals(1, TimeUtils.getInt("", ArrayList.class.getName(), 0));
        assertEquals(0, TimeUtils.getInt("", HostActivity.class.getName(), 0));
    }
}
