/*
 * Lays out a small node tree with LayoutCalculator and then renders it into widgets with
 * DynamicRootView. layOut builds a 320 by 100 root holding two rows, with title and button side by
 * side and body below, links each child to the root, and runs the layout from the origin. The
 * first test reads the placed frames back from the nodes. The second maps the tags to widget types
 * and checks each widget's kind, text and pixel margins. Both tests read the root and child fields
 * that layOut fills in.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicAdInfo;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutItem;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.data.NodeAttributes;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicButton;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRoot;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicTextView;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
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

    /**
     * Type, value and tag all carry the same string, so a text widget made from this node shows
     * the tag as its text. The height goes into the right field, following the frame layout noted
     * above.
     */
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

    private LayoutNode root;
    private LayoutNode title;
    private LayoutNode button;
    private LayoutNode body;

    private LayoutCalculator layOut(Context context) {
        // The shared holder is pointed at the test's context before any layout or rendering runs.
        AdContextHolder.getInstance().setContextProvider(() -> context);
        root = node("root", 320, 100);
        title = node("title", 100, 30);
        button = node("button", 80, 30);
        body = node("body", 200, 40);
        // Each inner list is one row: title then button on the first, body alone on the second.
        // The children list keeps the same order, which the render test relies on for child
        // indexes 0, 1 and 2.
        List<List<LayoutNode>> lines = Arrays.asList(Arrays.asList(title, button), Collections.singletonList(body));
        root.setLines(lines);
        root.setChildren(Arrays.asList(title, button, body));
        for (LayoutNode child : root.getChildren()) {
            // Every child gets its parent link before layout, so placement can be made relative to
            // the root.
            child.setParent(root);
        }
        LayoutCalculator calculator = new LayoutCalculator(360, 1, 2.0, "zh",
                new RenderRequest("dynamic", true, 1000, null, null));
        LayoutCalculator.Bounds bounds = new LayoutCalculator.Bounds();
        bounds.left = 320;
        // The container size has only its left field set, to 320, the same as the root node's
        // width; its other fields stay at zero.
        calculator.setContainerSize(bounds);
        // Lays the whole tree out starting at position (0, 0).
        calculator.layout(root, 0, 0);
        return calculator;
    }

    @Test
    public void childrenArePlacedAlongTheirRowAndRowsStackDown() {
        LayoutCalculator calculator = layOut(RuntimeEnvironment.getApplication());

        LayoutItem frame = calculator.frame;
        assertEquals(320f, frame.width, 0.01f);
        assertEquals(100f, frame.height, 0.01f);
        // Trace: title starts its row at x 0, y 0. Button follows it on the same row, so its x is
        // the title's width, 100. Body opens the next row at x 0 and y 30, the first row's height,
        // and keeps its own 200 by 40 size.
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

    @Test
    public void theLaidOutTreeIsRenderedIntoWidgetsAtTheirFrames() {
        Context context = RuntimeEnvironment.getApplication();
        // The widget type names are hidden strings, so the host's names are mapped here.
        NodeAttributes.TYPE_MAP.put("root", 8);
        NodeAttributes.TYPE_MAP.put("title", 0);
        NodeAttributes.TYPE_MAP.put("button", 2);
        NodeAttributes.TYPE_MAP.put("body", 1);
        // Layout runs after the mapping so the rendered tree picks up these types.
        layOut(context);

        DynamicRootView rootView = new DynamicRootView(context, new RenderRequest("dynamic", true, 1000, null, null));
        // render walks the laid-out tree and builds one widget per node, with the children added
        // in list order.
        DynamicBaseWidget rootWidget = rootView.render(root);

        assertTrue(rootWidget instanceof DynamicRoot);
        assertEquals(3, rootWidget.getChildCount());
        DynamicTextView titleWidget = (DynamicTextView) rootWidget.getChildAt(0);
        assertEquals("title", ((TextView) titleWidget.getContentView()).getText().toString());
        DynamicBaseWidget buttonWidget = (DynamicBaseWidget) rootWidget.getChildAt(1);
        assertTrue(buttonWidget instanceof DynamicButton);
        FrameLayout.LayoutParams buttonFrame = (FrameLayout.LayoutParams) buttonWidget.getLayoutParams();
        // Frame values are in dp and become pixels through dpToPxRounded: the button's left margin
        // is 100 dp and its width 80 dp, and the body's top margin is 30 dp.
        assertEquals((int) DisplayUtils.dpToPxRounded(context, 100), buttonFrame.leftMargin);
        assertEquals((int) DisplayUtils.dpToPxRounded(context, 80), buttonFrame.width);
        DynamicImageView bodyWidget = (DynamicImageView) rootWidget.getChildAt(2);
        assertTrue(bodyWidget.getContentView() instanceof ImageView);
        assertEquals((int) DisplayUtils.dpToPxRounded(context, 30),
                ((FrameLayout.LayoutParams) bodyWidget.getLayoutParams()).topMargin);
    }
}
