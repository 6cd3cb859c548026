package com.bytedance.adsdk.ugeno.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.layout.FlexContainer;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.widget.drawabletext.DrawableTextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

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
        ComponentRegistry.register("", FlexContainer::new);
        ComponentRegistry.register("label", c -> (ViewComponent) new DrawableTextView(c));
    }

    @Test
    public void templateBecomesAFrameHoldingATextView() throws Exception {
        JSONObject template = new JSONObject().put("", new JSONObject().put("", "label").put("color", "#ff0000"));

        NodeTreeBuilder builder = new NodeTreeBuilder(context);
        ViewComponent<View> root = builder.render(template, new JSONObject(), null);

        assertTrue(root instanceof FlexContainer);
        FrameLayout frame = (FrameLayout) root.getView();
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof TextView);

        ViewComponent<View> label = ((FlexContainer<?>) root).applyTransforms().get(0);
        assertTrue((Object) label instanceof DrawableTextView);
        assertSame(root, label.getParent());
        assertSame(frame.getChildAt(0), label.getView());
        assertEquals("#ff0000", label.properties.get("color"));
        assertTrue(frame.getChildAt(0).getLayoutParams() instanceof FrameLayout.MarginLayoutParams);
        assertEquals(null, builder.getMissingTemplates());
    }

    @Test
    public void nodeWithoutAComponentIsRecordedAndBuiltWithTheFallback() throws Exception {
        JSONObject template = new JSONObject().put("", new JSONObject().put("", "no-such-widget"));

        NodeTreeBuilder builder = new NodeTreeBuilder(context);
        ViewComponent<View> root = builder.render(template, new JSONObject(), null);

        assertTrue(builder.hasMissingTemplates());
        assertEquals(Collections.singletonList("no-such-widget"), builder.getMissingTemplates());
        ViewComponent<View> fallback = ((FlexContainer<?>) root).applyTransforms().get(0);
        assertTrue(fallback instanceof FlexContainer);
        assertEquals("", fallback.getName());
    }
}
