package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.factory.DynamicWidgetFactory;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;

/**
 * The view a dynamic layout renders into: each node of the laid-out tree gets its widget from the factory,
 * placed at its frame inside its parent's widget.
 */
public class DynamicRootView extends FrameLayout {
    private final RenderRequest renderRequest;

    public DynamicRootView(Context context, RenderRequest renderRequest) {
        super(context);
        this.renderRequest = renderRequest;
    }

    public RenderRequest getRenderRequest() {
        return renderRequest;
    }

    /** Builds the widgets of a laid-out tree into this view; the root's widget, or null when its type has none. */
    public DynamicBaseWidget render(LayoutNode root) {
        removeAllViews();
        DynamicBaseWidget widget = build(root);
        if (widget != null) {
            addView(widget, widget.getFrameParams());
        }
        return widget;
    }

    private DynamicBaseWidget build(LayoutNode node) {
        DynamicBaseWidget widget = DynamicWidgetFactory.createWidget(getContext(), this, node);
        if (widget == null || node.getChildren() == null) {
            return widget;
        }
        for (LayoutNode child : node.getChildren()) {
            DynamicBaseWidget childWidget = build(child);
            if (childWidget != null) {
                widget.addView(childWidget, childWidget.getFrameParams());
            }
        }
        return widget;
    }
}
