package com.bytedance.sdk.component.adexpress.dynamic.json;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicAdInfo;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutItem;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.data.NodeAttributes;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The template's keys are hidden strings, so the tree is built here as the builder would leave it; the layout
// math then runs as the tree builder calls it. LayoutNode keeps a frame as (bottom=left, height=top, width, right=height).
@RunWith(RobolectricTestRunner.class)
public class DynamicLayoutTest {

    private static LayoutNode node(String tag, float width, float height) {
        NodeAttributes attrs = new NodeAttributes();
        attrs.setType(tag);
        attrs.setValue(tag);
        attrs.setAdInfo(new DynamicAdInfo());
        LayoutNode node = new LayoutNode();
        node.setTag(tag);
        node.setStyle(attrs);
        node.setWidth(width);
        node.setRight(height);
        return node;
    }

    @Test
    public void childrenArePlacedAlongTheirRowAndRowsStackDown() {
        final Context context = RuntimeEnvironment.getApplication();
        AdContextHolder.getInstance().setContextProvider(() -> context);
        LayoutNode root = node("root", 320, 100);
        LayoutNode title = node("title", 100, 30);
        LayoutNode button = node("button", 80, 30);
        LayoutNode body = node("body", 200, 40);
        List<List<LayoutNode>> lines = Arrays.asList(Arrays.asList(title, button), Collections.singletonList(body));
        root.setLines(lines);
        root.setChildren(Arrays.asList(title, button, body));
        for (LayoutNode child : root.getChildren()) {
            child.setParent(root);
        }

        LayoutCalculator calculator = new LayoutCalculator(360, 1, 2.0, "zh",
                new RenderRequest("dynamic", true, 1000, null, null));
        LayoutCalculator.Bounds bounds = new LayoutCalculator.Bounds();
        bounds.left = 320;
        calculator.setContainerSize(bounds);
        calculator.layout(root, 0, 0);

        LayoutItem frame = calculator.frame;
        assertEquals(320f, frame.width, 0.01f);
        assertEquals(100f, frame.height, 0.01f);
        assertEquals(0f, title.getBottom(), 0.01f);
        assertEquals(0f, title.getHeight(), 0.01f);
        assertEquals(100f, button.getBottom(), 0.01f);
        assertEquals(0f, button.getHeight(), 0.01f);
        assertEquals(80f, button.getWidth(), 0.01f);
        assertEquals(0f, body.getBottom(), 0.01f);
        assertEquals(30f, body.getHeight(), 0.01f);
        assertEquals(200f, body.getWidth(), 0.01f);
        assertEquals(40f, body.getRight(), 0.01f);
        assertEquals(2, frame.rows.get(1).size());
    }
}
