package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicProps;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;

/**
 * The frame every widget of a dynamic-render layout sits in: placed at its node's laid-out frame (dp, relative
 * to the parent node's frame), with the node's background colour; its animations reveal it.
 */
public class DynamicBaseWidget extends FrameLayout {
    protected final DynamicRootView rootView;
    protected final LayoutNode node;
    protected final DynamicProps props;
    protected boolean canUseSensor;

    public DynamicBaseWidget(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context);
        this.rootView = rootView;
        this.node = node;
        this.props = node.getStyle().getProps();
        setTag(node.getTag());
        String background = props.getBackgroundColor();
        if (!TextUtils.isEmpty(background)) {
            setBackgroundColor(DynamicProps.parseColor(background));
        }
    }

    public void setCanUseSensor(boolean canUseSensor) {
        this.canUseSensor = canUseSensor;
    }

    public LayoutNode getNode() {
        return node;
    }

    /** The frame's layout params: the node's size, offset from its parent node (frames are kept as left=bottom, top=height, width, height=right). */
    public LayoutParams getFrameParams() {
        float left = node.getBottom();
        float top = node.getHeight();
        LayoutNode parent = node.getParent();
        if (parent != null) {
            left -= parent.getBottom();
            top -= parent.getHeight();
        }
        LayoutParams params = new LayoutParams(dp(node.getWidth()), dp(node.getRight()));
        params.leftMargin = dp(left);
        params.topMargin = dp(top);
        return params;
    }

    protected int dp(float value) {
        return (int) DisplayUtils.dpToPxRounded(getContext(), value);
    }
}
