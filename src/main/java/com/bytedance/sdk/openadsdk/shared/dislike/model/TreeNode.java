package com.bytedance.sdk.openadsdk.shared.dislike.model;

import java.util.List;

/**
 * One option of the dislike tree: a label and value, whether it is chosen, and the options under it
 */
public abstract class TreeNode {
    protected final TreeNode parent;

    public TreeNode(TreeNode parent) {
        this.parent = parent;
    }

    public abstract boolean isValid();

    public abstract String getLabel();

    public abstract String getValue();

    public abstract boolean isSelected();

    public abstract void setSelected(boolean selected);

    public abstract List<TreeNode> getChildren();

    public abstract boolean hasChildren();

    public abstract void addChild(TreeNode child);
}
