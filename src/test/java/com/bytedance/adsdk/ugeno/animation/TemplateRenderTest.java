/*
 * Checks the template renderer and two gesture helpers of the animation package. Before each test,
 * component factories are registered by type name in ComponentRegistry, so NodeTreeBuilder.render
 * can turn a JSON template into a tree of ViewComponents backed by real Android views; a type with
 * no factory is recorded and built with a fallback. The remaining tests cover a fresh
 * ExposureTracker and TouchClickHandler's rule that a click needs a down followed by an up.
 */
package com.bytedance.adsdk.ugeno.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.adsdk.ugeno.layout.FlexContainer;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.model.gesture.TouchClickHandler;
import com.bytedance.adsdk.ugeno.widget.drawabletext.DrawableTextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A template rendered into views by the tree builder. The template's key names are hidden strings (they
 * decode to ""), so the template below names its root under "" and its node type under "".
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateRenderTest {

    private Context context;

    @Before
    public void registerComponents() {
        context = RuntimeEnvironment.getApplication();
        // FlexContainer is registered under the empty name; both render tests expect the root, and
        // the fallback node, to be of this class.
        ComponentRegistry.register("", FlexContainer::new);
        // The cast fits DrawableTextView's constructor to the registry's ViewComponent factory;
        // "label" is the type the first template's node asks for.
        ComponentRegistry.register("label", c -> (ViewComponent) new DrawableTextView(c));
    }

    @Test
    public void templateBecomesAFrameHoldingATextView() throws Exception {
        // The single node names the type "label" and carries a color property, which must reach
        // the built component unchanged.
        JSONObject template = new JSONObject().put("", new JSONObject().put("", "label").put("color", "#ff0000"));

        NodeTreeBuilder builder = new NodeTreeBuilder(context);
        ViewComponent<View> root = builder.render(template, new JSONObject(), null);

        assertTrue(root instanceof FlexContainer);
        // The container's view is a FrameLayout, and the label's TextView must be its only child.
        FrameLayout frame = (FrameLayout) root.getView();
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof TextView);

        // The list applyTransforms returns holds the container's children; index 0 is the
        // component built for the template's node.
        ViewComponent<View> label = ((FlexContainer<?>) root).applyTransforms().get(0);
        assertTrue((Object) label instanceof DrawableTextView);
        // The child keeps a back reference to its container, and its view is the very TextView the
        // frame holds.
        assertSame(root, label.getParent());
        assertSame(frame.getChildAt(0), label.getView());
        assertEquals("#ff0000", label.properties.get("color"));
        // The child's layout params are FrameLayout's margin params, matching the container that
        // holds it.
        assertTrue(frame.getChildAt(0).getLayoutParams() instanceof FrameLayout.MarginLayoutParams);
        // When every type has a factory, the list of missing templates stays null rather than
        // empty.
        assertEquals(null, builder.getMissingTemplates());
    }

    @Test
    public void nodeWithoutAComponentIsRecordedAndBuiltWithTheFallback() throws Exception {
        // "no-such-widget" is never registered, so rendering must fall back.
        JSONObject template = new JSONObject().put("", new JSONObject().put("", "no-such-widget"));

        NodeTreeBuilder builder = new NodeTreeBuilder(context);
        ViewComponent<View> root = builder.render(template, new JSONObject(), null);

        assertTrue(builder.hasMissingTemplates());
        // The unknown type name is recorded exactly once, so a caller can report which components
        // had no factory.
        assertEquals(Collections.singletonList("no-such-widget"), builder.getMissingTemplates());
        ViewComponent<View> fallback = ((FlexContainer<?>) root).applyTransforms().get(0);
        assertTrue(fallback instanceof FlexContainer);
        // The fallback carries the empty name, the name FlexContainer is registered under above.
        assertEquals("", fallback.getName());
    }

    @Test
    public void aNewExposureTrackerCountsFromNothing() {
        ExposureTracker tracker = new ExposureTracker();
        // A tracker started with no earlier events has nothing pending and a threshold of 0.
        tracker.onStart();
        assertFalse(tracker.hasPending());
        assertEquals(0, tracker.computeThreshold());
    }

    @Test
    public void onlyAReleaseAfterItsDownIsAClick() {
        List<String> clicks = new ArrayList<>();
        ClickListener listener = new ClickListener() {
            @Override
            public void dispatch(AnimationNode node, ViewComponent source, ViewComponent target) {
                clicks.add("click");
            }

            @Override
            public void dispatch(ViewComponent view, String key, ComponentInfo.ComponentData value) {
            }
        };
        // No view is given and both flags are false; only the sequence of events decides whether a
        // click is dispatched.
        TouchClickHandler handler = new TouchClickHandler(context, null, false, false);
        handler.onTouch(listener, null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0), false);
        // A cancel after a down ends the gesture with no click, so the count stays 0.
        handler.onTouch(listener, null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5, 5, 0), false);
        assertEquals(0, clicks.size());
        handler.onTouch(listener, null, MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 5, 5, 0), false);
        // A down at 20 ms and an up at 30 ms at the same point make one click, sent through the
        // first dispatch overload.
        handler.onTouch(listener, null, MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 5, 5, 0), false);
        assertEquals(1, clicks.size());
        // a release with no down before it is no click either
        handler.onTouch(listener, null, MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 5, 5, 0), false);
        // The count stays 1: the earlier up already used up its down.
        assertEquals(1, clicks.size());
    }
}
