package com.bytedance.sdk.component.adexpress.dynamic.data;

import java.util.List;

/**
 * One laid-out node of a dynamic layout: its frame (dp, from the root's top left), its key (the path of node
 * tags), the width its row left free, the node, its parent and row, and its children row by row (index row + 1).
 */
public class LayoutItem {
    public float left;
    public float top;
    public float width;
    public float height;
    public String key;
    public float spareSpace;
    public LayoutNode node;
    public LayoutItem parent;
    public List<LayoutNode> group;
    public List<List<LayoutItem>> rows;
}
