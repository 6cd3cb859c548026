/*
 * Builds a tree of LayoutNode objects from a widget JSON description. The constructor picks out a
 * root object, a keyed table of child definitions and an attribute block; the attribute block sets
 * the type, the custom flag and the template id shared by the whole tree, and the material and
 * optional extra data are kept for later. getRootNode rebuilds the tree on every call through
 * buildNode, which recurses over each node's children array. Along the way it resolves references
 * into the child table by evaluating an expression against the material, and it can splice
 * extra-data entries in as more children. For a custom widget the tree is wrapped in a canvas node
 * whose attributes come from fixed values, the size given to setSize and the material's meta
 * string.
 */
package com.bytedance.adsdk.ugeno.animation;

import app.codec.Base64DecoderKt;
import app.codec.text.builder.TextBuilder;

import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bytedance.adsdk.ugeno.expr.ExpressionEvaluator;
import com.bytedance.adsdk.ugeno.util.JsonMerger;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutTree {
    /**
     * Root widget object, read from whichever of two decoded keys the widget data has; stays null
     * when the widget data is null.
     */
    private JSONObject rootData;
    /**
     * Child definitions keyed by name; buildNode looks referenced children up here and getChildren
     * builds one tree per entry, and a null table disables both.
     */
    private JSONObject childrenData;

    /**
     * Material used to evaluate each child's index expression and, for custom widgets, to read the
     * meta string.
     */
    private JSONObject dataSource;
    /**
     * Maps ids to JSON strings that appendData parses and adds as extra children; null makes
     * appendData do nothing.
     */
    private JSONObject extraData;
    /**
     * Type shared by the whole tree and copied onto every node, separate from each node's own id.
     */
    private String type;
    /**
     * Set only when the widget data carries a specific decoded key; it switches buildRootNode to
     * the canvas wrapper and changes how node ids are formed.
     */
    private boolean custom;
    /**
     * Written only by setSize; a value of zero or less is left out of the canvas attributes.
     */
    private float width, height;
    private String templateId;

    /**
     * With no extra data, appendData returns at once for every node.
     */
    public LayoutTree(JSONObject widgetData, JSONObject material) {
        this(widgetData, material, null);
    }

    /**
     * A null widgetData leaves every field at its default, so buildRootNode then builds from a
     * null root.
     */
    public LayoutTree(JSONObject widgetData, JSONObject material, JSONObject extraData) {
        if (widgetData != null) {
            if (widgetData.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49))) {
                rootData = widgetData.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
            } else {
                rootData = widgetData.optJSONObject(StringDecoder.decode(new byte[]{}, 2));
            }

            childrenData = widgetData.optJSONObject(StringDecoder.decode(new byte[]{}, 97));

            JSONObject attributesData;
            if (widgetData.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195))) {
                attributesData = widgetData.optJSONObject(StringDecoder.decode(new byte[]{}, 239));
            } else {
                attributesData = widgetData.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
            }
            // Type and template id come only from the attribute block; without it, a widget that
            // still carries the custom marker key gets a fixed type and is flagged custom.
            if (attributesData != null) {
                // The custom flag depends on a key of the widget data, not of the attribute block,
                // and an empty type falls back to a fixed decoded default.
                if (widgetData.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160))) {
                    custom = true;
                    type = attributesData.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145));
                    if (TextUtils.isEmpty(type)) {
                        type = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191);
                    }
                } else {
                    type = attributesData.optString(StringDecoder.decode(new byte[]{}, 105));
                }
                // When the attribute key is absent the template id stays null on every node.
                if (attributesData.has(StringDecoder.decode(new byte[]{}, 116))) {
                    templateId = attributesData.optString(StringDecoder.decode(new byte[]{}, 192));
                }
            } else if (widgetData.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224))) {
                type = StringDecoder.decode(new byte[]{}, 132);
                custom = true;
            }
            this.dataSource = material;
            this.extraData = extraData;
        }
    }

    /**
     * Recursively builds a node and its subtree from one JSON object, giving null for null input,
     * which the loop below treats as a child to skip.
     */
    private LayoutNode buildNode(JSONObject parent, LayoutNode parentNode) {
        if (parent == null) {
            return null;
        }
        String type;
        // The node's own type comes from one of two keys; optString yields an empty string when
        // the chosen key is missing.
        if (parent.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33))) {
            type = parent.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107));
        } else {
            type = parent.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185));
        }
        String tag = parent.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
        // Shallow copy of every key except one decoded key, so nested objects stay shared with the
        // source JSON.
        JSONObject attributes = new JSONObject();
        Iterator<String> it = parent.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!TextUtils.equals(key, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162))) {
                try {
                    attributes.put(key, parent.opt(key));
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
            }
        }
        LayoutNode node = new LayoutNode();
        LayoutNode.setTag(node, tag);
        // Only in a custom tree does a matching type get a decoded suffix in the node id;
        // elsewhere the id is the raw type.
        if (custom && TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), type)) {
            LayoutNode.setNodeId(node, TextBuilder.newBuilder(type).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106)).toString());
        } else {
            LayoutNode.setNodeId(node, type);
        }
        LayoutNode.setAttributes(node, attributes);
        LayoutNode.setParent(node, parentNode);
        // Every node gets the tree-wide type from the constructor, not the per-node type read
        // above.
        LayoutNode.setType(node, this.type);
        LayoutNode.setTemplateId(node, templateId);
        // optJSONObject gives a null style when the value under that key is not an object.
        if (attributes.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173))) {
            JSONObject style = attributes.optJSONObject(StringDecoder.decode(new byte[]{}, 61));
            LayoutNode.setStyle(node, style);
        }

        // appendData runs before the children array is read, so entries it adds to the raw parent
        // JSON are walked by the loop below.
        if (TextUtils.equals(type, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163))) {
            appendData(parent, LayoutNode.getAttributes(node));
        }
        JSONArray childrenNode = parent.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90));
        if (childrenNode != null && childrenNode.length() > 0) {
            // number of children appended at the end or left out, instead of being inserted in place
            int offset = 0;
            // Example: children A, a null result, group G, then B; A is inserted at 0, the null
            // raises offset to 1, G is appended and offset becomes 2, and B goes in at 3-2=1,
            // giving A, B, G. The index i-offset always equals the number of non-group nodes
            // placed so far, so it never exceeds the list size.
            for (int i = 0; i < childrenNode.length(); i++) {
                JSONObject jsonObject = childrenNode.optJSONObject(i);
                LayoutNode nodeItem;
                String childrenType;
                // This reads the parent, not the child, so every child of one parent is handled
                // the same way.
                if (parent.has(StringDecoder.decode(new byte[]{}, 200))) {
                    childrenType = parent.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59));
                } else {
                    childrenType = parent.optString(StringDecoder.decode(new byte[]{}, 241));
                }
                // The index expression is evaluated for every child, even when the child is built
                // directly.
                String index = ExpressionEvaluator.evaluate(jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59)), dataSource);

                // In reference mode the child is replaced by the child-table entry named by the
                // evaluated index, and a missing table or entry skips the child.
                if (TextUtils.equals(childrenType, StringDecoder.decode(new byte[]{}, 83))) {
                    if (childrenData == null) {
                        nodeItem = null;
                    } else {
                        jsonObject = childrenData.optJSONObject(index);
                        nodeItem = buildNode(jsonObject, node);
                    }
                } else {
                    nodeItem = buildNode(jsonObject, node);
                }

                // Both flags are read from the built child's copied attributes.
                if (nodeItem!=null){
                    nodeItem.setSelected(isSpecialNode(nodeItem));
                    nodeItem.setExpanded(isVisibleNode(nodeItem));
                }

                // isGroupNode returns false for null, so a skipped child reaches the last branch.
                if (isGroupNode(nodeItem)) {
                    offset++;
                    node.appendChild(nodeItem);
                }else if(nodeItem != null){
                    node.insertChild(i - offset, nodeItem);
                } else {
                    offset++;
                }

            }
        }
        return node;
    }

    /**
     * Looks up the layer's id in extraData, parses the stored string as a JSON object, overlays
     * the layer's follow object on it, and adds the result to the source's children array. Nothing
     * is added when extra data or the layer is null, the stored string is empty or the follow
     * object is absent, and a string that is not valid JSON is logged and skipped.
     */
    private void appendData(JSONObject src, JSONObject layer) {
        if (extraData == null || layer == null) {
            return;
        }
        String id = layer.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249));
        try {
            String data = extraData.optString(id);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            JSONObject followData = layer.optJSONObject(StringDecoder.decode(new byte[]{}, 66));
            if (followData != null) {
                Iterator<String> iterator = followData.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = followData.opt(key);
                    // One key is merged into the parsed object's existing array through JsonMerger
                    // instead of overwriting it; a non-array value for that key is dropped, and
                    // every other key overwrites.
                    if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 234)) &&
                            jsonObject.has(StringDecoder.decode(new byte[]{}, 44))) {
                        if (value instanceof JSONArray) {
                            JsonMerger.merge(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 22)),
                                    (JSONArray) value);
                        }
                    } else {
                        jsonObject.put(key, value);
                    }
                }
                // An existing array receives the entry directly, while a new array is stored on
                // the source only when it lacks another decoded key.
                JSONArray childrens = src.optJSONArray(StringDecoder.decode(new byte[]{}, 60));
                if (childrens == null) {
                    childrens = new JSONArray();
                }
                childrens.put(jsonObject);
                if (!src.has(StringDecoder.decode(new byte[]{}, 200))) {
                    src.put(StringDecoder.decode(new byte[]{}, 142), childrens);
                }
            }
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
    }

    /**
     * Every node made by buildNode has an attributes object, so this is false only for null or
     * hand-built nodes.
     */
    public static boolean hasAttributes(LayoutNode parent) {
        if (parent == null) {
            return false;
        }
        return LayoutNode.getAttributes(parent) != null;
    }

    /**
     * Builds each child-table entry as its own tree with no parent and no canvas, in key iteration
     * order; entries that are not objects give null and are dropped. Returns null rather than an
     * empty list when there is no child table.
     */
    public List<LayoutNode> getChildren() {
        if (childrenData == null) {
            return null;
        }
        List<LayoutNode> nodeList = new ArrayList<>();
        Iterator<String> iterator = childrenData.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject jsonObject = childrenData.optJSONObject(key);
            LayoutNode layoutNode = buildNode(jsonObject, null);
            if (layoutNode != null) {
                nodeList.add(layoutNode);
            }
        }
        return nodeList;
    }

    /**
     * Non-custom widgets get the plain tree; custom ones get a canvas node whose only child is the
     * tree root, with the root's parent set to the canvas.
     */
    private LayoutNode buildRootNode() {
        if (!isCustom()) {
            return buildNode(rootData, null);
        }
        JSONObject rootAttributes = new JSONObject();
        // Any JSONException, such as a meta string that is not valid JSON, is swallowed, keeping
        // the attributes added so far, and the canvas is still built.
        try {
            rootAttributes.put(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 157));
            rootAttributes.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 63));
            rootAttributes.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 94));
            rootAttributes.put(StringDecoder.decode(new byte[]{}, 27), false);
            rootAttributes.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142));
            rootAttributes.put(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 199));
            // For example, setSize(0, 320) adds only the height attribute.
            if (width > 0) {
                rootAttributes.put(StringDecoder.decode(new byte[]{}, 166), this.width);
            }
            if (height > 0) {
                rootAttributes.put(StringDecoder.decode(new byte[]{}, 37), this.height);
            }

            String meta = dataSource.optString(StringDecoder.decode(new byte[]{}, 35));
            if (!TextUtils.isEmpty(meta)) {
                JSONObject metaObject = new JSONObject(meta);
                // optInt returns 0 for a missing field, so each field is copied only when it is
                // present and positive.
                if (metaObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186)) > 0) {
                    rootAttributes.put(StringDecoder.decode(new byte[]{}, 188), metaObject.optInt(StringDecoder.decode(new byte[]{}, 207)));
                }
                if (metaObject.optInt(StringDecoder.decode(new byte[]{}, 46)) > 0) {
                    rootAttributes.put(StringDecoder.decode(new byte[]{}, 204), metaObject.optInt(StringDecoder.decode(new byte[]{}, 19)));
                }
            }
        } catch (JSONException ignored) {
        }
        LayoutNode canvas = new LayoutNode();
        LayoutNode.setNodeId(canvas, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221));
        LayoutNode.setTag(canvas, StringDecoder.decode(new byte[]{}, 122));
        LayoutNode.setAttributes(canvas, rootAttributes);
        LayoutNode.setParent(canvas, null);
        LayoutNode.setType(canvas, type);
        LayoutNode.setTemplateId(canvas, templateId);
        LayoutNode root = buildNode(rootData, canvas);
        canvas.addChild(root);
        return canvas;
    }

    /**
     * Nothing is cached, so each call builds a new tree and sees the latest setSize values.
     */
    public LayoutNode getRootNode() {
        return buildRootNode();
    }

    /**
     * Affects only the canvas of custom widgets built after this call.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Compares one attribute string with a fixed decoded value; buildNode stores the result as the
     * node's selected flag.
     */
    public boolean isSpecialNode(LayoutNode node) {
        if (node == null) return false;
        JSONObject attribute = node.getData();
        if (attribute == null) return false;
        return TextUtils.equals(attribute.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74)), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176));
    }

    /**
     * buildNode stores the result as the node's expanded flag.
     */
    public boolean isVisibleNode(LayoutNode node) {
        if (node == null) return false;
        JSONObject attribute = node.getData();
        if (attribute == null) return false;
        return TextUtils.equals(attribute.optString(StringDecoder.decode(new byte[]{}, 236)), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97));
    }

    /**
     * Group nodes are appended after all non-group siblings in buildNode.
     */
    public boolean isGroupNode(LayoutNode node) {
        if (node == null) return false;
        JSONObject attribute = node.getData();
        if (attribute == null) return false;
        return TextUtils.equals(attribute.optString(StringDecoder.decode(new byte[]{}, 37)), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85));
    }

    public boolean isCustom() {
        return custom;
    }

    public String getType() {
        return type;
    }

    /**
     * Plain holder for one tree node; the static setters return the value they were given, and the
     * child list is created on first add.
     */
    public static class LayoutNode {
        private String nodeId;
        private String tag;
        private String type;
        private String templateId;
        private JSONObject attributes;
        private JSONObject style;

        private LayoutNode parent;
        private LinkedList<LayoutNode> children;

        private boolean expanded;
        private boolean selected;

        public JSONObject getStyle() {
            return style;
        }

        public String getType() {
            return type;
        }

        public static String setTemplateId(LayoutNode node, String templateId) {
            node.templateId = templateId;
            return templateId;
        }

        public static String setType(LayoutNode node, String type) {
            node.type = type;
            return type;
        }

        public static JSONObject setStyle(LayoutNode node, JSONObject style) {
            node.style = style;
            return style;
        }

        /**
         * Returns the same object as getData.
         */
        public static JSONObject getAttributes(LayoutNode node) {
            return node.attributes;
        }

        public JSONObject getData() {
            return attributes;
        }
        public static LayoutNode setParent(LayoutNode node, LayoutNode parent) {
            node.parent = parent;
            return parent;
        }
        public static JSONObject setAttributes(LayoutNode node, JSONObject attributes) {
            node.attributes = attributes;
            return attributes;
        }

        public String getTag() {
            return tag;
        }

        public static String setTag(LayoutNode node, String tag) {
            node.tag = tag;
            return tag;
        }

        public String getNodeId() {
            return nodeId;
        }

        public static String setNodeId(LayoutNode node, String nodeId) {
            node.nodeId = nodeId;
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public void addChild(LayoutNode child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(child);
        }
        /**
         * LinkedList.add(index, element) throws IndexOutOfBoundsException when index exceeds the
         * current size.
         */
        public void insertChild(int index,LayoutNode child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(index,child);
        }
        public void appendChild(LayoutNode child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.addLast(child);
        }

        /**
         * Returns the live list, or null if no child was ever added.
         */
        public List<LayoutNode> getChildren() {
            return children;
        }

        @Override
        public String toString() {
            // Joins the tag and the node id, each closed by a quote character, with decoded label
            // text between them.
            return TextBuilder.appendAndBuild(new StringBuilder(StringDecoder.decode(new byte[]{}, 186)).append(tag).append('\'')
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95)),
                    nodeId, '\'', '}');
        }
        /**
         * The expanded and selected flags are only written in this class; nothing shown here reads
         * them.
         */
        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
