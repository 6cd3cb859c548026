/*
 * Holds one animation entry as a plain mutable record: the view component it applies to, its JSON
 * description and a count. Links to a next node and a parent node let entries be chained and
 * walked through getNext.
 */
package com.bytedance.adsdk.ugeno.animation;

import app.codec.Base64DecoderKt;

import com.codec.runtime.strings.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import org.json.JSONObject;

/**
 * 动画节点
 */
public class AnimationNode {

    /**
     * Written only through setParent; the shown code has no getter for it.
     */
    private AnimationNode parent;

    private ViewComponent source;

    private AnimationNode next;

    private int count;

    private JSONObject json;

    /**
     * Getters and setters return and assign the stored references directly, with no copying or
     * validation.
     */
    public JSONObject getJson() {
        return this.json;
    }

    public AnimationNode getNext() {
        return this.next;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public String toString() {
        // Builds a one-line summary by placing decoded label strings between the source, count and
        // json values, and closes it with a brace.
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 83))
                .append(this.source)
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16))
                .append(this.count)
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3))
                .append(this.json)
                .append('}')
                .toString();
    }

    public ViewComponent getSource() {
        return this.source;
    }

    public void setParent(AnimationNode node) {
        this.parent = node;
    }

    public void setSource(ViewComponent viewComponent) {
        this.source = viewComponent;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setJson(JSONObject jSONObject) {
        this.json = jSONObject;
    }

    public void setNext(AnimationNode node) {
        this.next = node;
    }
}
