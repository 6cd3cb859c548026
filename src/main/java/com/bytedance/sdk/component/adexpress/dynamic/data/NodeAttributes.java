package com.bytedance.sdk.component.adexpress.dynamic.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The style of one node of a dynamic layout: its widget type, value, colour, extra text and the ad info it
 * shows (with the ad's own override, or the same object when nothing is overridden).
 */
public class NodeAttributes {

    /** Widget type names to view type codes (the names are hidden strings in the tree, so it starts empty). */
    public static final Map<String, Integer> TYPE_MAP = new HashMap<>();

    private String type;
    private String value;
    private String color;
    private String extra;
    private DynamicAdInfo adInfo;
    private DynamicAdInfo overrideAdInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public DynamicAdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(DynamicAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public DynamicAdInfo getOverrideAdInfo() {
        return overrideAdInfo;
    }

    public void setOverrideAdInfo(DynamicAdInfo overrideAdInfo) {
        this.overrideAdInfo = overrideAdInfo;
    }

    /** What the node shows (its value: text, or an image's address), as the size calculator reads it. */
    public String getContent() {
        return value;
    }

    // The widget props' names for the same values: the view code its type maps to (-1 when unknown), the value
    // as the text, the colour value as the label, the extra as the source key, the ad info and its override
    // as the primary and alternate styles.
    public int getViewType() {
        Integer code = type == null ? null : TYPE_MAP.get(type);
        return code == null ? -1 : code;
    }

    public String getText() {
        return value;
    }

    public String getLabel() {
        return color;
    }

    public String getSourceKey() {
        return extra;
    }

    public DynamicAdInfo getPrimaryStyle() {
        return adInfo;
    }

    public DynamicAdInfo getAlternateStyle() {
        return overrideAdInfo;
    }

    /** The widget props over these attributes. */
    public DynamicProps getProps() {
        return new DynamicProps(this);
    }
}
