/*
 * Holds one node of a layout tree: its tag, style, box edges and size, parent and child links,
 * visibility, grouped lines of nodes, text, texts keyed by integer and free-form string
 * properties. Many derived values are read from style.getAdInfo(), and those methods dereference
 * style without a null check, so setStyle must run before getOuterWidth, getOuterHeight,
 * hasNegativeSize, getIfId, setStyleName or buildCacheKey. Parent and children are set through
 * separate setters, and neither updates the other. buildCacheKey turns the style type, tag, ad
 * info and a caller-supplied index into one string.
 */
package com.bytedance.sdk.component.adexpress.dynamic.data;

import app.strings.codec.runtime.decode.StringTable;

import android.text.TextUtils;

import com.codec.strings.decode.StringDecoder;
import app.strings.builder.append.TextBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayoutNode {
    private String tag;
    private NodeAttributes style;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float width;
    private float height;
    private List<LayoutNode> children;
    private LayoutNode parent;
    private boolean visible;
    /**
     * Groups of nodes; removeEmptyLines drops null or empty groups from this list.
     */
    private List<List<LayoutNode>> lines;
    private String text;
    /**
     * Keyed by the integer each entry read in parseTexts carries; a later entry with the same
     * integer replaces the earlier text.
     */
    private Map<Integer, String> attrTexts = new HashMap<Integer, String>();
    private float paddingLeft;
    private int layer;
    private Map<String, String> properties = new HashMap<String, String>();

    public NodeAttributes getStyle() {
        return style;
    }

    /**
     * Compares the ad info landing type with one constant string; throws if style or its ad info
     * is null.
     */
    public boolean isMatchingKind() {
        return TextUtils.equals(style.getAdInfo().getLandingType(), StringTable.decodeAndDecrypt(new byte[]{}, 11));
    }

    /**
     * Replaces the list with a new ArrayList instead of editing it in place, so a caller holding
     * the old list still sees the empty groups; a null or empty list is left as it is.
     */
    public void removeEmptyLines() {
        if (lines != null && lines.size() > 0) {
            ArrayList<List<LayoutNode>> nonEmptyLines = new ArrayList<List<LayoutNode>>();
            for (List<LayoutNode> line : lines) {
                if (line != null && line.size() > 0) {
                    nonEmptyLines.add(line);
                }
            }
            lines = nonEmptyLines;
        }
    }

    public float getTop() {
        return top;
    }

    /**
     * Sum of the horizontal space, ratioX, widthRatio and twice the volume; with loop count 4, tap
     * area 6, ratioX 2, widthRatio 3 and volume 1 this gives 10 + 2 + 3 + 2 = 17.
     */
    public float getOuterWidth() {
        DynamicAdInfo info = style.getAdInfo();
        return getHorizontalSpace() + info.getRatioX() + info.getWidthRatio() + info.getVolume() * 2.0F;
    }

    public float getWidth() {
        return width;
    }

    public List<LayoutNode> getChildren() {
        return children;
    }

    /**
     * Integer sum of click area and wait time, used as the base of getOuterHeight.
     */
    public int getVerticalSpace() {
        DynamicAdInfo info = style.getAdInfo();
        return info.getClickArea() + info.getWaitTime();
    }

    /**
     * True when any one of the four ad info values is below zero; zero counts as valid.
     */
    public boolean hasNegativeSize() {
        return style.getAdInfo().getSourceType() < 0 || style.getAdInfo().getSortOrder() < 0 || style.getAdInfo().getTimeout() < 0
                || style.getAdInfo().getClickCount() < 0;
    }

    /**
     * Reads the call-to-action field, the same one setStyleName writes.
     */
    public String getIfId() {
        return style.getAdInfo().getCallToAction();
    }

    public List<List<LayoutNode>> getLines() {
        return lines;
    }

    public String getTag() {
        return tag;
    }

    public LayoutNode getParent() {
        return parent;
    }

    public int getHorizontalSpace() {
        DynamicAdInfo info = style.getAdInfo();
        return info.getLoopCount() + info.getTapArea();
    }

    /**
     * Built like getOuterWidth: with click area 5, wait time 5, alpha 1, speed 2 and volume 1 the
     * result is 10 + 1 + 2 + 2 = 15.
     */
    public float getOuterHeight() {
        DynamicAdInfo info = style.getAdInfo();
        return getVerticalSpace() + info.getAlpha() + info.getSpeed() + info.getVolume() * 2.0F;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public Map<Integer, String> getAttrTexts() {
        return attrTexts;
    }

    /**
     * Prints the children list, which calls each child's toString in turn; the parent link is left
     * out, so printing does not cycle back up the tree.
     */
    @Override
    public String toString() {
        return StringTable.decodeAndDecrypt(new byte[]{}, 208) + tag + '\'' +
                StringDecoder.decodeAndDecrypt(new byte[]{}, 93) + bottom
                + StringTable.decodeAndDecrypt(new byte[]{}, 144) + height +
                StringTable.decodeAndDecrypt(new byte[]{}, 251) + width +
                StringTable.decodeAndDecrypt(new byte[]{}, 67) + right +
                StringTable.decodeAndDecrypt(new byte[]{}, 90) + left +
                StringTable.decodeAndDecrypt(new byte[]{}, 121) + style +
                StringTable.decodeAndDecrypt(new byte[]{}, 34) + children +
                '}';
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getHeight() {
        return height;
    }

    public float getRight() {
        return right;
    }

    public String getText() {
        return text;
    }

    public float getBottom() {
        return bottom;
    }

    /**
     * A null list and an empty list both count as having no children.
     */
    public boolean hasNoChildren() {
        return children == null || children.size() <= 0;
    }

    public void setWidth(float width) {
        this.width = width;
    }


    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRight(float right) {
        this.right = right;
    }

    /**
     * Writes into the style's ad info rather than a field of this node, so style and its ad info
     * must be non-null.
     */
    public void setStyleName(String styleName) {
        style.getAdInfo().setCallToAction(styleName);
    }

    public void setTop(float top) {
        this.top = top;
    }

    /**
     * Each element is an object with an integer and a string; a missing integer reads as 0 and a
     * missing string as an empty string. Any exception, such as a non-object element making t
     * null, is swallowed and ends the loop, keeping the entries already added.
     */
    public void parseTexts(JSONArray texts) {
        try {
            if (texts == null || texts.length() == 0) {
                return;
            }
            for (int i = 0; i < texts.length(); i++) {
                JSONObject t = texts.optJSONObject(i);
                int width = t.optInt(StringTable.decodeAndDecrypt(new byte[]{}, 109));
                String text = t.optString(StringTable.decodeAndDecrypt(new byte[]{}, 142));
                attrTexts.put(width, text);
            }
        } catch (Throwable ignored) {
        }
    }

    public void setLines(List<List<LayoutNode>> lines) {
        this.lines = lines;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setStyle(NodeAttributes style) {
        this.style = style;
    }

    public void setChildren(List<LayoutNode> children) {
        this.children = children;
    }

    public void setParent(LayoutNode parent) {
        this.parent = parent;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void putProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Builds the key as style type, separator, tag, then orientation when ad info exists, then the
     * index, then a numeric flag from the video path. style must be non-null here, although a null
     * ad info is allowed.
     */
    public String buildCacheKey(int index) {
        StringBuilder sb = new StringBuilder();
        sb.append(style.getType());
        sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
        sb.append(tag);
        if (style.getAdInfo() != null) {
            sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 122));
            sb.append(style.getAdInfo().getOrientation());
        }
        TextBuilder.appendInt(new byte[]{74}, 78, sb, index);
        if (style.getAdInfo() != null) {
            sb.append(StringTable.decodeAndDecrypt(new byte[]{}, 51));
            // Each matching group of the video path adds one digit to the flag
            int flag = 0;
            // Requires a non-null video path when ad info exists. With no match the flag is 0, a
            // match only in the second group gives 2, and a match only in the third gives 3.
            String videoPath = style.getAdInfo().getVideoPath();
            if (videoPath.equals(StringTable.decodeAndDecrypt(new byte[]{}, 235))
                    || videoPath.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 13))
                    || videoPath.equals(StringTable.decodeAndDecrypt(new byte[]{}, 163))) {
                flag = 1;
            }
            videoPath = style.getAdInfo().getVideoPath();
            if (videoPath.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 30))
                    || videoPath.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 232))) {
                flag = flag * 10 + 2;
            }
            videoPath = style.getAdInfo().getVideoPath();
            if (videoPath.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 167))
                    || videoPath.equals(StringTable.decodeAndDecrypt(new byte[]{}, 226))
                    || videoPath.equals(StringTable.decodeAndDecrypt(new byte[]{}, 54))
                    || videoPath.equals(StringTable.decodeAndDecrypt(new byte[]{}, 94))
                    || videoPath.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 222))
                    || videoPath.equals(StringTable.decodeAndDecrypt(new byte[]{}, 125))
                    || videoPath.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 155))
                    || videoPath.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 4))
                    || videoPath.equals(StringTable.decodeAndDecrypt(new byte[]{}, 24))) {
                flag = flag * 10 + 3;
            }
            sb.append(flag);
        }
        return sb.toString();
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    /** A button node: its type maps to the button's view code (2, as the widget factory reads codes). */
    public boolean isButton() {
        if (style == null || style.getType() == null) {
            return false;
        }
        // A null style, a null type or a type missing from TYPE_MAP all yield false; the
        // comparison unboxes the Integer, so it checks the value rather than identity.
        Integer code = NodeAttributes.TYPE_MAP.get(style.getType());
        return code != null && code == 2;
    }
}
