/*
 * Sets CrashConfig's include and exclude tags before each test and empties them after, because the
 * config is a shared instance. Throwables get hand-made stack traces: one frame from the named
 * class above an android.os.Handler frame, optionally wrapped by throwables from an app class. The
 * tests check when CrashFilter.shouldIgnoreThrowable answers true: for the SDK prefix, for a stack
 * that also holds an excluded class, and at each depth of a cause chain. They also check how
 * isIgnoredString treats messages.
 */
package com.kwad.sdk.crash.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.crash.CrashConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which crashes the SDK's handler takes as its own: a stack through an included package, unless an excluded class
 * is on it, looking five throwables deep into the causes.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashFilterTest {

    @Before
    public void setUp() {
        CrashConfig.getInstance().includeTags = new String[]{"com.kwad."};
        CrashConfig.getInstance().excludeTags = new String[]{"com.kwad.host."};
    }

    @After
    public void tearDown() {
        CrashConfig.getInstance().includeTags = new String[0];
        CrashConfig.getInstance().excludeTags = new String[0];
    }

    /**
     * Uses a two-frame stack whose second frame matches no tag, so the first frame's class decides
     * the match unless a test swaps that second frame.
     */
    private static Throwable thrownBy(String className) {
        Throwable t = new IllegalStateException();
        t.setStackTrace(new StackTraceElement[]{
                new StackTraceElement(className, "run", "A.java", 1),
                new StackTraceElement("android.os.Handler", "dispatchMessage", "Handler.java", 2)});
        return t;
    }

    /** A chain whose last throwable (at the given depth) was thrown by the class. */
    private static Throwable causedAtDepth(int depth, String className) {
        Throwable t = thrownBy(className);
        // Depth 4 gives five throwables with the named class only on the innermost; each wrapper's
        // own stack is from com.example.App.
        for (int i = 0; i < depth; i++) {
            Throwable wrapper = thrownBy("com.example.App");
            wrapper.initCause(t);
            t = wrapper;
        }
        return t;
    }

    @Test
    public void sdkStackIsTakenAndExcludedClassIsNot() {
        assertTrue(CrashFilter.shouldIgnoreThrowable(thrownBy("com.kwad.sdk.Player")));
        assertFalse(CrashFilter.shouldIgnoreThrowable(thrownBy("com.example.App")));

        Throwable both = thrownBy("com.kwad.sdk.Player");
        StackTraceElement[] stack = both.getStackTrace();
        stack[1] = new StackTraceElement("com.kwad.host.Bridge", "call", "Bridge.java", 3);
        both.setStackTrace(stack);
        assertFalse(CrashFilter.shouldIgnoreThrowable(both));
    }

    @Test
    public void causesAreFollowedFiveThrowablesDeep() {
        // Depth 4 puts the SDK frame on the fifth throwable, which is still examined; depth 5 puts
        // it on the sixth, past the limit.
        assertTrue(CrashFilter.shouldIgnoreThrowable(causedAtDepth(4, "com.kwad.sdk.Player")));
        assertFalse(CrashFilter.shouldIgnoreThrowable(causedAtDepth(5, "com.kwad.sdk.Player")));
    }

    @Test
    public void emptyIncludeListTakesEveryMessage() {
        // With no include tags, any message counts as matched.
        CrashConfig.getInstance().includeTags = new String[0];
        assertTrue(CrashFilter.isIgnoredString("java.lang.NullPointerException at com.example.App"));

        CrashConfig.getInstance().includeTags = new String[]{"com.kwad."};
        assertTrue(CrashFilter.isIgnoredString("at com.kwad.sdk.Player.run"));
        // A message naming an excluded class is not matched even when it also names an included
        // one.
        assertFalse(CrashFilter.isIgnoredString("at com.kwad.host.Bridge.call via com.kwad.sdk.Player"));
        assertFalse(CrashFilter.isIgnoredString("at com.example.App.run"));
    }
}
