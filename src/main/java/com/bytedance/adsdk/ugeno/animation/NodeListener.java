package com.bytedance.adsdk.ugeno.animation;

/**
 * Told of each layout node as the tree is built.
 */
public interface NodeListener {

    void onCreateNode(LayoutTree.LayoutNode node);

    void onBuildNode(LayoutTree.LayoutNode node);
}
