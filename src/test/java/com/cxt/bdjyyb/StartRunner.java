package com.cxt.bdjyyb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The README's start command: {@code mvn -B -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false}
 * starts the app from its manifest and prints the screen it ends on. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartRunner {
    @Test
    public void start() throws Exception {
        System.out.println(AppStart.describe(AppStart.run(10)));
    }
}
